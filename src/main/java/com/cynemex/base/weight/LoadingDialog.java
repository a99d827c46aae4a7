/*
 * Builds a titleless dialog from layout_loading_dialog on a transparent window;
 * BaseFragment.showLoading creates one and reuses it through setTitle.
 */
package com.cynemex.base.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.cynemex.safeschool.R;

/**
 * Small blocking dialog with a spinner and a message. setTitle changes the message.
 */
public class LoadingDialog extends Dialog {
    private final TextView textMessage;

    public LoadingDialog(Context context, String text, boolean cancelable) {
        super(context);
        // Requested before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_loading_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        textMessage = findViewById(R.id.text_loading_message);
        textMessage.setText(text);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Overridden so new text goes into the message view instead of the hidden window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        textMessage.setText(title);
    }
}
