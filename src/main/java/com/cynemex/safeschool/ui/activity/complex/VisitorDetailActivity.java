/*
 * Shows a visitor record passed in the VISITOR_INFO extra and, when allowed, lets the user act on
 * it. initView reads the extra, fills the labels and head image, and picks the visible buttons
 * from the LEAVE_SOURCE_EDIT flag and the record's state; each button asks for confirmation, then
 * calls request with its own API path. request posts the record's sid, shows a loading state, and
 * on success broadcasts a refresh event and closes the screen; on failure the screen stays open
 * with the error shown.
 */
package com.cynemex.safeschool.ui.activity.complex;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.OnTipDialogClickListener;
import com.cynemex.safeschool.interfaces.OnTipSubmitListener;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.view.TipDialogUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 访客详情: one visitor who booked the current user. With edit rights (LEAVE_SOURCE_EDIT) a
 * pending visit (state 1) can be accepted or refused, any other one deleted.
 */
public class VisitorDetailActivity extends BaseExtendActivity {

    /**
     * Set to this activity in initView; the click and HTTP listeners use it as their Context.
     */
    Context mContext;
    /**
     * The record from the launching intent; request reads its sid, so it must be non-null whenever
     * a button is clicked.
     */
    VisitorInfo visitorInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visitor_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        ((TextView) findViewById(R.id.title_name)).setText("访客详情");
        findViewById(R.id.ll_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        visitorInfo = (VisitorInfo) getIntent().getSerializableExtra("VISITOR_INFO");
        // Without a record the screen shows an error and stops here: the labels stay empty and no
        // button gets a listener.
        if (visitorInfo == null) {
            TipDialogUtil.showErrorTip(this, "信息异常");
            return;
        }
        ((TextView) findViewById(R.id.text_value_1)).setText(visitorInfo.getVisitor_name());
        ((TextView) findViewById(R.id.text_value_2)).setText(visitorInfo.getVisitor_phone());
        ((TextView) findViewById(R.id.text_value_3)).setText(visitorInfo.getVisitor_dw());
        ((TextView) findViewById(R.id.text_value_4)).setText(visitorInfo.getVisit_begintime());
        ((TextView) findViewById(R.id.text_value_5)).setText(visitorInfo.getVisit_purpose());
        ((TextView) findViewById(R.id.text_value_6)).setText(String.valueOf(visitorInfo.getVisit_number()));
        ((TextView) findViewById(R.id.text_value_7)).setText(visitorInfo.getCpdj() == null ? "" : visitorInfo.getCpdj());
        ((TextView) findViewById(R.id.text_value_8)).setText(visitorInfo.getStateStr());
        // The image is loaded only when a path exists; backslashes in it become slashes, so a
        // stored path like dir\a.jpg is fetched from BASE_URL + /uploadfile/dir/a.jpg.
        if (visitorInfo.getVisitor_zp_path() != null) {
            Glide.with(mContext).asBitmap()
                    .load(Api.BASE_URL + "/uploadfile/" + visitorInfo.getVisitor_zp_path().replaceAll("\\\\", "/"))
                    .into((ImageView) findViewById(R.id.img_visitor_head));
        }

        // Defaults to false, so callers that omit the extra get a read-only screen.
        boolean canEdit = getIntent().getBooleanExtra("LEAVE_SOURCE_EDIT", false);
        boolean pending = visitorInfo.getState() == 1;
        LinearLayout llVisitorBtns = findViewById(R.id.ll_visitor_btns);
        TextView textAccept = findViewById(R.id.text_visitor_accept);
        TextView textRefuse = findViewById(R.id.text_visitor_refuse);
        TextView textDelete = findViewById(R.id.text_visitor_delete);
        // The container hides all three buttons when editing is off; inside it the state decides.
        // Example: canEdit true with state 2 shows only delete, with state 1 only accept and
        // refuse.
        llVisitorBtns.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        textAccept.setVisibility(pending ? View.VISIBLE : View.GONE);
        textRefuse.setVisibility(pending ? View.VISIBLE : View.GONE);
        textDelete.setVisibility(pending ? View.GONE : View.VISIBLE);

        textAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepting sends no cause, so request adds only sid.
                TipDialogUtil.showTextDialog(mContext, "确定接收该访客?", new OnTipDialogClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        request(Api.VISITOR_ACCEPT, null);
                    }

                    @Override
                    public void onCancel(View view) {

                    }
                });
            }
        });
        textRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed reason travels as refusal_cause; the dialog is dismissed here before
                // the request shows its own loading indicator.
                TipDialogUtil.showEditTipDialog(mContext, "拒绝原因", new OnTipSubmitListener<String>() {
                    @Override
                    public void onConfirm(View view, String cause) {
                        TipDialogUtil.dismiss();
                        request(Api.VISITOR_REFUSE, cause);
                    }

                    @Override
                    public void onCancel(View view) {

                    }
                });
            }
        });
        textDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete, like accept, posts only the sid, here to the delete path.
                TipDialogUtil.showTextDialog(mContext, "确定要删除该记录?", new OnTipDialogClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        request(Api.VISITOR_DELETE, null);
                    }

                    @Override
                    public void onCancel(View view) {

                    }
                });
            }
        });
    }

    /**
     * Sends the visit's sid (and the refusal cause, if any) to path; on success the visitor lists
     * reload and this screen closes.
     */
    private void request(String path, String cause) {
        // A fresh map per call; sid is sent as decimal text, e.g. sid 42 gives sid=42.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("sid", String.valueOf(visitorInfo.getSid()));
        // Only the refuse path passes a non-null cause; an empty string is still non-null and is
        // sent.
        if (cause != null) {
            paramMap.put("refusal_cause", cause);
        }
        // Both callback branches call hidLoading, so the indicator is cleared whether the call
        // succeeds or fails.
        showLoading("操作中...");
        HttpUtil.requestVisitorData(Api.getRequestUrlAPI(path), paramMap, new HttpCallBack() {
            @Override
            public void onSuccess(String objStr) {
                hidLoading();
                ToastUtil.showShort(mContext, "操作成功");
                // Subscribers listening for this exact string reload their visitor lists; the
                // event is posted before finish closes the screen.
                EventBus.getDefault().post("REFRESH_VISITOR_DATA");
                finish();
            }

            @Override
            public void onFail(String errorMsg) {
                hidLoading();
                // The error text from HttpUtil is shown as is, and the screen stays open so the
                // user can try again.
                ToastUtil.showShort(mContext, errorMsg);
            }
        });
    }

    /**
     * No messages are handled here.
     */
    @Override
    protected void handler(Message msg) {

    }
}
