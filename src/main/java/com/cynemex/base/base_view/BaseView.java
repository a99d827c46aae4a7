package com.cynemex.base.base_view;

/**
 * A screen that can show and hide a blocking loading dialog.
 */
public interface BaseView {
    void showLoading(String text);

    void hidLoading();
}
