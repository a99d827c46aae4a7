/*
 * Callback that returns a result of type T together with a LinearLayout.
 */
package com.cynemex.safeschool.ui.activity.rtc;

import android.widget.LinearLayout;

public interface OnGroupCompleteCallback<T> {
    void onComplete(T result, LinearLayout selectLayout);
}
