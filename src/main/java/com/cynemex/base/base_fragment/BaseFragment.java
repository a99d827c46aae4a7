package com.cynemex.base.base_fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cynemex.base.weight.LoadingDialog;
import com.kennyc.view.MultiStateView;

import butterknife.ButterKnife;

/**
 * Base of every page fragment: inflates getLayoutRes(), binds the ButterKnife views and calls
 * initView(view). Messages sent to mHandler go to handler(). Visibility callbacks work for pages
 * of a ViewPager (user visible hint or resumed-only pages), for show/hide and for a plain
 * replace: onFragmentFirstVisible() once per view, then onFragmentResume() each time the page
 * comes into view and onFragmentPause() when it leaves.
 */
public abstract class BaseFragment extends Fragment {

    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            handler(msg);
        }
    };

    private LoadingDialog mLoadingDialog;
    private boolean isFirstVisible = true;
    private boolean isPageVisible;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    public abstract int getLayoutRes();

    protected abstract void initView(View view);

    protected abstract void handler(Message msg);

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            dispatchVisible(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchVisible(!hidden);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view gets its first-visible call again.
        isFirstVisible = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    private void dispatchVisible(boolean visible) {
        if (visible == isPageVisible) {
            return;
        }
        isPageVisible = visible;
        if (visible) {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFragmentFirstVisible();
            }
            onFragmentResume();
        } else {
            onFragmentPause();
        }
    }

    /**
     * First time the page is seen after its view was created; the place for the first load.
     */
    protected void onFragmentFirstVisible() {
    }

    protected void onFragmentResume() {
    }

    protected void onFragmentPause() {
    }

    public void showLoading(String text) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity(), text, false);
        } else {
            mLoadingDialog.setTitle(text);
        }
        mLoadingDialog.show();
    }

    public void hidLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public void showLoding(MultiStateView multiStateView) {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    public void showComp(MultiStateView multiStateView) {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    public void showEmpty(MultiStateView multiStateView) {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }

    public void showError(MultiStateView multiStateView) {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }
}
