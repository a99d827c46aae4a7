// Stand-in for the EZVIZ open SDK's CheckTextButton (com.videogo, not served): a TextView button;
// callers only declare fields of this type.
package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CheckTextButton extends TextView {
    public CheckTextButton(Context context) {
        super(context);
    }

    public CheckTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
