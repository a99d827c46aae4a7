/*
 * A RecyclerView subclass with only the code and XML constructors; layout manager, orientation and
 * paging all come from whoever configures it.
 */
package com.cynemex.safeschool.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal list of exam questions, one page per question.
 */
public class QuestionRecyclerView extends RecyclerView {
    public QuestionRecyclerView(Context context) {
        super(context);
    }

    public QuestionRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
