/*
 * Declares a RecyclerView adapter for question items with a ViewHolder meant to hold one item's
 * number text, title text and answer radio group; the holder constructor looks up only the number
 * text, by its id, in the item view.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.R;

public class SafeTestQuestionAdapter extends RecyclerView.Adapter<SafeTestQuestionAdapter.ViewHolder> {
    Context mContext;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textQuestionNum;
        TextView textQuestionTitle;
        RadioGroup questionAnswerGroup;

        public ViewHolder(View itemView) {
            super(itemView);
            textQuestionNum = itemView.findViewById(R.id.text_question_number);
        }
    }
}
