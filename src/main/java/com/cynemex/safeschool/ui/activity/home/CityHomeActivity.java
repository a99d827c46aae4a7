/*
 * Activity that only supplies its layout resource to BaseActivity; its message handler and view
 * setup do nothing.
 */
package com.cynemex.safeschool.ui.activity.home;

import android.os.Message;

import com.cynemex.base.base_activity.BaseActivity;
import com.cynemex.safeschool.R;

public class CityHomeActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_home;
    }

    /**
     * Any message passed to this handler is dropped without effect.
     */
    @Override
    protected void handler(Message msg) {

    }

    @Override
    protected void initView() {

    }
}
