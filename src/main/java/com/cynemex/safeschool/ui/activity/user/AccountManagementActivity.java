/*
 * Displays the signed-in user's account details, read from the base activity's userInfo, and makes
 * the title's back icon close the screen. initView calls bindEvent after the base setup, so
 * userInfo and the bound views must be ready by then.
 */
package com.cynemex.safeschool.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;

public class AccountManagementActivity extends BaseExtendActivity {

	@BindView(R.id.title_left)
	ImageView titleLeft;
	@BindView(R.id.title_text)
	TextView titleText;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_email)
	EditText tvEmail;
	@BindView(R.id.tv_password)
	TextView tvPassword;
	@BindView(R.id.tv_phone_num)
	EditText tvPhoneNum;
	@BindView(R.id.tv_identity_number)
	EditText tvIdentityNumber;
	@BindView(R.id.tv_department)
	TextView tvDepartment;
	@BindView(R.id.tv_role)
	TextView tvRole;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_account_management;
	}

	@Override
	protected void initView() {
		super.initView();
		bindEvent();
	}

	/**
	 * Email and department are shown blank and the password as a fixed mask rather than any stored
	 * value. getPower_info() must return non-null for the role line to be filled.
	 */
	private void bindEvent() {
		titleLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleText.setText("账号管理");
		tvName.setText(userInfo.getReal_name());
		tvEmail.setText("");
		tvPassword.setText("*******");
		tvPhoneNum.setText(userInfo.getMobile());
		tvIdentityNumber.setText(userInfo.getId_no());
		tvDepartment.setText("");
		tvRole.setText(String.valueOf(userInfo.getPower_info().getRole()));
	}
}
