/*
 * Copies the web_view and multiStateView views from the fragment's root into its fields, throwing
 * if either id is missing or holds the wrong type. unbind clears both fields, and a second unbind
 * throws IllegalStateException because target has already been nulled.
 */
package com.cynemex.safeschool.ui.activity.safetyManagement;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.kennyc.view.MultiStateView;

public class SafeDataFragment_ViewBinding implements Unbinder {
    private SafeDataFragment target;

    public SafeDataFragment_ViewBinding(SafeDataFragment target, View source) {
        this.target = target;

        target.safeDataWeb = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'safeDataWeb'", WebView.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    }

    @Override
    public void unbind() {
        SafeDataFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.safeDataWeb = null;
        target.multiStateView = null;
    }
}
