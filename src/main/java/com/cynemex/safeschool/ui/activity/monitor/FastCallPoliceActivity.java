/*
 * Screen that sets its header title and makes the left header button close it. Its layout is
 * activity_fast_call_police.
 */
package com.cynemex.safeschool.ui.activity.monitor;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;

public class FastCallPoliceActivity extends BaseExtendActivity {

    Context mContext;


    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;
    @BindView(R.id.title_name)
    TextView textTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fast_call_police;
    }

    @Override
    protected void initView() {
        super.initView();

        mContext = this;
        textTitle.setText("一键报警");
        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Messages sent to this screen's handler hook are ignored.
     */
    @Override
    protected void handler(Message msg) {

    }
}
