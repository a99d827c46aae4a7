// Stand-in for MultiStateView 1.x (com.kennyc.view, not served): a FrameLayout that inflates the
// msv_loadingView / msv_emptyView / msv_errorView layouts, treats its XML child as the content view
// and shows only the view of the current state (1.x int states).
package com.kennyc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cynemex.safeschool.R;

public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_UNKNOWN = -1;
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private View contentView, loadingView, errorView, emptyView;
    private int viewState;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        loadingView = inflateState(a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0));
        emptyView = inflateState(a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0));
        errorView = inflateState(a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0));
        viewState = a.getInt(R.styleable.MultiStateView_msv_viewState, VIEW_STATE_CONTENT);
        a.recycle();
        applyState();
    }

    private View inflateState(int layout) {
        if (layout == 0) return null;
        View v = LayoutInflater.from(getContext()).inflate(layout, this, false);
        super.addView(v, -1, v.getLayoutParams());
        return v;
    }

    /** Any child added other than the state views is the content view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Each later child that is not a state view replaces contentView here, and the child it
        // replaces is no longer shown or hidden by state; the library keeps the first content
        // view.
        if (child != loadingView && child != emptyView && child != errorView) contentView = child;
        super.addView(child, index, params);
        applyState();
    }

    public View getView(int state) {
        switch (state) {
            case VIEW_STATE_CONTENT: return contentView;
            case VIEW_STATE_ERROR: return errorView;
            case VIEW_STATE_EMPTY: return emptyView;
            case VIEW_STATE_LOADING: return loadingView;
            default: return null;
        }
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        if (state != viewState) {
            viewState = state;
            applyState();
        }
    }

    private void applyState() {
        for (int s = VIEW_STATE_CONTENT; s <= VIEW_STATE_LOADING; s++) {
            View v = getView(s);
            if (v != null) v.setVisibility(s == viewState ? View.VISIBLE : View.GONE);
        }
    }
}
