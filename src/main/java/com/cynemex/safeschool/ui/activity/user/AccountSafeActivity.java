/*
 * Account security screen: it sets its title, closes when the back row is tapped, and opens
 * PwdEditActivity through ActivityIntent when the password row is tapped. Everything is wired once
 * in initView, after the base setup has bound the views.
 */
package com.cynemex.safeschool.ui.activity.user;

import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.common.ActivityIntent;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;

public class AccountSafeActivity extends BaseExtendActivity {
    @BindView(R.id.title_name)
    TextView textTitle;
    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;
    @BindView(R.id.ll_pwd_edit)
    LinearLayout llPwdEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected void initView() {
        super.initView();
        textTitle.setText("账号安全");

        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        llPwdEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The outer instance is passed because inside the anonymous listener, this refers
                // to the listener.
                ActivityIntent.startAction(AccountSafeActivity.this, PwdEditActivity.class);
            }
        });
    }

    /**
     * Messages reaching this handler are ignored.
     */
    @Override
    protected void handler(Message msg) {

    }
}
