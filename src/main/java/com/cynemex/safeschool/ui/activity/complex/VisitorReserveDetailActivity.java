/*
 * Shows one visitor reservation, passed in the intent under VISITOR_INFO, and lets the user cancel
 * it. initView fills nine text rows and loads the visitor photo from the server. The cancel button
 * is visible for states 1 and 2 and hidden for 3 and 4; any other state keeps the layout's
 * default. Confirming the dialog sends the reservation sid to the server, then posts the same
 * refresh string the add screen uses and closes.
 */
package com.cynemex.safeschool.ui.activity.complex;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.OnTipDialogClickListener;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.view.RoundImageView;
import com.cynemex.safeschool.view.TipDialogUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class VisitorReserveDetailActivity extends BaseExtendActivity {

    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;
    @BindView(R.id.title_name)
    TextView textTitle;

    @BindView(R.id.text_value_1)
    TextView textValue1;
    @BindView(R.id.text_value_2)
    TextView textValue2;
    @BindView(R.id.text_value_3)
    TextView textValue3;
    @BindView(R.id.text_value_4)
    TextView textValue4;
    @BindView(R.id.text_value_5)
    TextView textValue5;
    @BindView(R.id.text_value_6)
    TextView textValue6;
    @BindView(R.id.text_value_7)
    TextView textValue7;
    @BindView(R.id.text_value_8)
    TextView textValue8;
    @BindView(R.id.text_value_9)
    TextView textValue9;

    @BindView(R.id.img_visitor_head)
    RoundImageView imgVisitorPhoto;
    @BindView(R.id.text_visitor_cancel)
    TextView textVisitorCancel;

    Context mContext;
    /**
     * The reservation shown, read once from the intent. The cancel request reads its sid.
     */
    VisitorInfo visitorInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visitor_reserve_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        textTitle.setText("预约详情");
        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // If the extra is missing, an error tip is shown and initView returns early. The rows stay
        // empty and the cancel button gets no listener.
        visitorInfo = (VisitorInfo) getIntent().getSerializableExtra("VISITOR_INFO");
        if (visitorInfo == null) {
            TipDialogUtil.showErrorTip(this, "信息异常");
            return;
        }
        textValue1.setText(visitorInfo.getVisitor_name());
        textValue2.setText(visitorInfo.getVisitor_phone());
        textValue3.setText(visitorInfo.getVisitor_dw());
        textValue4.setText(visitorInfo.getVisit_begintime());
        textValue5.setText(visitorInfo.getVisit_purpose());
        // If getVisit_number returns an int, passing it straight to setText would pick the
        // resource-id overload, so it is turned into text first.
        textValue6.setText(String.valueOf(visitorInfo.getVisit_number()));
        // The car plate may be null and is shown as empty text in that case.
        textValue7.setText(visitorInfo.getCpdj() == null ? "" : visitorInfo.getCpdj());
        textValue8.setText(visitorInfo.getBfr_name());
        textValue9.setText(visitorInfo.getBfr_phone());
        // The stored photo path is appended after /uploadfile/, with each backslash replaced by a
        // forward slash; the regex "\\\\" matches one literal backslash. For example, a path
        // a\b.jpg becomes BASE_URL/uploadfile/a/b.jpg.
        String url = Api.BASE_URL + "/uploadfile/" + visitorInfo.getVisitor_zp_path().replaceAll("\\\\", "/");
        Glide.with(mContext).asBitmap().error(R.mipmap.icon_default_nopic)
                .placeholder(R.mipmap.icon_default_nopic)
                .load(url).into(imgVisitorPhoto);

        if (visitorInfo.getState() == 1) {
            textVisitorCancel.setVisibility(View.VISIBLE);
        } else if (visitorInfo.getState() == 2) {
            textVisitorCancel.setVisibility(View.VISIBLE);
        } else if (visitorInfo.getState() == 3) {
            textVisitorCancel.setVisibility(View.GONE);
        } else if (visitorInfo.getState() == 4) {
            textVisitorCancel.setVisibility(View.GONE);
        }

        textVisitorCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling needs a confirmation dialog. onCancel does nothing, so dismissing it
                // leaves the record untouched.
                TipDialogUtil.showTextDialog(mContext, "确定要删除该记录?", new OnTipDialogClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        HashMap<String, String> paramMap = new HashMap<>();
                        // Only the reservation sid is sent. The state and other fields shown on
                        // this screen are not part of the request.
                        paramMap.put("sid", String.valueOf(visitorInfo.getSid()));
                        String url = Api.getRequestUrlAPI("/Visitor/FinishMyVisitor");
                        showLoading("操作中...");
                        HttpUtil.requestVisitorData(url, paramMap, new HttpCallBack() {
                            @Override
                            public void onSuccess(String objStr) {
                                hidLoading();
                                ToastUtil.showShort(mContext, "操作成功" );
                                // Posted before finish, so anything subscribed to this string on
                                // the default EventBus can reload before this screen closes. On
                                // failure the screen stays open and the user can confirm again.
                                EventBus.getDefault().post("REFRESH_VISITOR_DATA");
                                finish();
                            }

                            @Override
                            public void onFail(String errorMsg) {
                                hidLoading();
                                ToastUtil.showShort(mContext, errorMsg);
                            }
                        });
                    }

                    @Override
                    public void onCancel(View view) {

                    }

                });
            }
        });
    }

    /**
     * Empty override of the inherited message hook; this screen sends no Messages of its own.
     */
    @Override
    protected void handler(Message msg) {

    }
}
