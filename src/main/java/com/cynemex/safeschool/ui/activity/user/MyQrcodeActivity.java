/*
 * Shows a QR code built from a member detail page address. On startup it sets the title and back
 * button. It then asks the server, through HttpUtil.createQrCode, for a code encoding that page at
 * Api.BASE_URL, with the Sid read from the default MMKV store under SAFE_KEY. The reply is an
 * image path relative to BASE_URL, which Glide loads into myQrCodeImg; a failure shows the error
 * text as a toast. The loading dialog is hidden on both outcomes.
 */
package com.cynemex.safeschool.ui.activity.user;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.base.weight.LoadingDialog;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.tencent.mmkv.MMKV;

public class MyQrcodeActivity extends BaseExtendActivity {
    @BindView(R.id.title_name)
    TextView textTitle;
    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;
    @BindView(R.id.img_qr_code)
    ImageView myQrCodeImg;
    /**
     * Set to this activity in initView; the HTTP callbacks use it for Glide and the toast.
     */
    Context mContext;
    public LoadingDialog mLoadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_qrcode;
    }

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        textTitle.setText("我的二维码");
        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getQrCodeImg();
    }

    private void getQrCodeImg() {
        showLoading("加载中...");
        HttpUtil.createQrCode(Api.BASE_URL + "/Content/mobile/mobilePage/user/memberDetail.aspx?Sid=" + MMKV.defaultMMKV().getString("SAFE_KEY", ""), new HttpCallBack() {
            @Override
            public void onSuccess(String imgUrl) {
                hidLoading();
                LogUtil.d("二维码地址:" + imgUrl);
                // Glide refuses to start a load for a destroyed activity, so a reply that arrives
                // after the screen has closed is dropped.
                if (MyQrcodeActivity.this.isFinishing() || MyQrcodeActivity.this.isDestroyed()) {
                    return;
                }
                Glide.with(mContext).asBitmap().load(Api.BASE_URL + imgUrl).into(myQrCodeImg);
            }

            @Override
            public void onFail(String errorInfo) {
                hidLoading();
                ToastUtil.showShort(mContext, errorInfo);
            }
        });
    }
    /**
     * Nothing posts messages to this activity's handler, so it has nothing to do.
     */
    @Override
    protected void handler(Message msg) {

    }
}
