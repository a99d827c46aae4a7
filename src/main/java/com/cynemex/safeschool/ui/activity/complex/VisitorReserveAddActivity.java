/*
 * Lets a user fill in a visitor reservation form and submit it to the server. The visitor photo is
 * picked from the gallery and uploaded through HttpUploader, and the server id that comes back is
 * kept in picId. The visited person is picked in PersonPickActivity, and their sid is kept in
 * bfrId. Upload callbacks are wrapped as Messages and handled by MainHandler, which updates the
 * loading dialog, the thumbnail and picId. Submitting checks the fields in order, posts them with
 * both ids and the user's school and user sids, then broadcasts a refresh string over EventBus and
 * closes.
 */
package com.cynemex.safeschool.ui.activity.complex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.cynemex.base.utils.HttpUploader;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.PickPersonInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.ui.PersonPickActivity;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.utils.DateUtil;
import com.cynemex.safeschool.utils.PickUtils;
import com.cynemex.safeschool.view.RoundImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VisitorReserveAddActivity extends BaseExtendActivity {

    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;
    @BindView(R.id.title_name)
    TextView textTitle;

    @BindView(R.id.edit_visitor_name)
    EditText editVisitorName;
    @BindView(R.id.edit_visitor_phone)
    EditText editVisitorPhone;
    @BindView(R.id.edit_visitor_unit)
    EditText editVisitorUnit;
    @BindView(R.id.ll_visitor_date)
    LinearLayout llVisitorDate;
    @BindView(R.id.text_visitor_date)
    TextView textVisitorDate;
    @BindView(R.id.img_visitor_head)
    RoundImageView imgVisitor;
    @BindView(R.id.edit_visitor_desc)
    EditText editVisitorDesc;
    @BindView(R.id.edit_visitor_count)
    EditText editVisitorCount;
    @BindView(R.id.edit_visitor_car)
    EditText editVisitorCar;
    @BindView(R.id.ll_bfr_name)
    LinearLayout llBfrName;
    @BindView(R.id.text_bfr_name)
    TextView textBfrName;
    @BindView(R.id.edit_bfr_phone)
    EditText editBfrPhone;
    @BindView(R.id.text_visitor_submit)
    TextView textVisitorSubmit;


    /**
     * Receives upload callbacks as Messages. what 1 carries the server response, 2 carries an
     * error text and 3 carries a progress value.
     */
    MainHandler mainHandler;
    Context mContext;

    /**
     * Server id of the uploaded photo. 0 means no photo has been uploaded yet, and it blocks
     * submission. Only MainHandler sets it, from a parsed upload response.
     */
    int picId = 0;
    /**
     * sid of the visited person returned by the picker. It is never checked before submit, so it
     * is sent as 0 if no pick has come back and the name and phone were filled some other way.
     */
    int bfrId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visitor_reserve_add;
    }

    @Override
    protected void initView() {
        super.initView();
        // The anonymous listeners and MainHandler all use mContext, so it is set before any of
        // them can run.
        this.mContext = this;
        // The no-argument Handler constructor binds to the Looper of the thread running initView,
        // so upload results are handled on that thread rather than on the uploader's.
        this.mainHandler = new MainHandler();
        textTitle.setText("预约登记");
        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Preset to the current time, so the time check in submit passes even if the picker is
        // never opened. A pick replaces it with whatever string the picker returns.
        textVisitorDate.setText(DateUtil.dateToStrYMDHME(new Date()));
        llVisitorDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickUtils.showAfterTimeSelect(mContext, new ItemClickCallback<String>() {
                    @Override
                    public void onClick(View view, String obj) {
                        textVisitorDate.setText(obj);
                    }
                });
            }
        });
        llBfrName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 99 is sent as PICK_PERSON_TYPE and must come back unchanged, because
                // onActivityResult only applies a pick whose echoed type is 99.
                pickPerson(99);
            }
        });
        imgVisitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a single-image gallery pick without cropping. Request code 188 is what
                // onActivityResult matches to start the upload.
                PictureSelector.create(VisitorReserveAddActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .enableCrop(false)
                        .forResult(188);
            }
        });
        textVisitorSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Required fields are checked in form order, and the first empty one stops the
                // submit with a toast. The photo is checked through picId rather than the image
                // view. equalsIgnoreCase("") matches only the empty string, so input made only of
                // spaces passes.
                String visitor_name = editVisitorName.getText().toString();
                if (visitor_name.equalsIgnoreCase("")) {
                    ToastUtil.showShort(mContext, "请输入访客姓名");
                    return;
                }
                String visitor_phone = editVisitorPhone.getText().toString();
                if (visitor_phone.equalsIgnoreCase("")) {
                    ToastUtil.showShort(mContext, "请输入访客电话");
                    return;
                }
                String visitor_unit = editVisitorUnit.getText().toString();
                if (visitor_unit.equalsIgnoreCase("")) {
                    ToastUtil.showShort(mContext, "请输入访客单位");
                    return;
                }
                String visitor_time = textVisitorDate.getText().toString();
                if (visitor_time.equalsIgnoreCase("")) {
                    ToastUtil.showShort(mContext, "请选择访问时间");
                    return;
                }
                if (picId == 0) {
                    ToastUtil.showShort(mContext, "请选择照片");
                    return;
                }
                String visitor_desc = editVisitorDesc.getText().toString();
                if (visitor_desc.equalsIgnoreCase("")) {
                    ToastUtil.showShort(mContext, "请输入来访目的");
                    return;
                }
                String visitor_count = editVisitorCount.getText().toString();
                if (visitor_count.equalsIgnoreCase("")) {
                    ToastUtil.showShort(mContext, "请输入来访人数");
                    return;
                }

                // The car field is the only optional input, and an empty value is still sent as
                // cpdj.
                String visitor_car = editVisitorCar.getText().toString();
                String bfr_name = textBfrName.getText().toString();
                if (bfr_name.equalsIgnoreCase("")) {
                    ToastUtil.showShort(mContext, "请选择被访人");
                    return;
                }
                String bfr_phone = editBfrPhone.getText().toString();
                if (bfr_phone.equalsIgnoreCase("")) {
                    ToastUtil.showShort(mContext, "请输入被访人电话");
                    return;
                }

                // The server keys differ from the field names: the unit goes as visitor_dw, the
                // photo id as visitor_zp and the car as cpdj. Both int ids are sent as decimal
                // strings. userInfo is inherited and must already be loaded.
                HashMap<String, String> paramMap = new HashMap<>();
                paramMap.put("visitor_name", visitor_name);
                paramMap.put("visitor_phone", visitor_phone);
                paramMap.put("visitor_dw", visitor_unit);
                paramMap.put("visitor_zp", String.valueOf(picId));
                paramMap.put("visit_begintime", visitor_time);
                paramMap.put("visit_purpose", visitor_desc);
                paramMap.put("visit_number", visitor_count);
                paramMap.put("cpdj", visitor_car);
                paramMap.put("bfr_name", bfr_name);
                paramMap.put("bfr_phone", bfr_phone);
                paramMap.put("bfr_sid", String.valueOf(bfrId));
                paramMap.put("school_sid", userInfo.getSchool_sid());
                paramMap.put("user_sid", userInfo.getSid());

                String url = Api.getRequestUrlAPI("/Visitor/SaveMyVisitor");
                showLoading("预约中...");
                HttpUtil.requestVisitorData(url, paramMap, new HttpCallBack() {
                    @Override
                    public void onSuccess(String objStr) {
                        hidLoading();
                        ToastUtil.showShort(mContext, "预约成功" );
                        // Broadcasts the refresh string on the default EventBus before closing.
                        // The detail screen posts the same string after a cancel.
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
        });
    }

    /**
     * Request code 276 is paired with result code 277 in onActivityResult. A result with any other
     * pair of codes is ignored, so the two must change together.
     */
    public void pickPerson(int type) {
        Intent intent = new Intent(mContext, PersonPickActivity.class);
        intent.putExtra("PICK_PERSON_TYPE", type);
        startActivityForResult(intent, 276);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A person pick is recognised by result code 277, not RESULT_OK. The extras must carry the
        // pick under PICK_PERSON_INFO and echo PICK_PERSON_TYPE.
        if (resultCode == 277 && requestCode == 276) {
            Bundle bundle = data.getExtras();
            PickPersonInfo pickPersonInfo = (PickPersonInfo) bundle.getSerializable("PICK_PERSON_INFO");
            int type = bundle.getInt("PICK_PERSON_TYPE");

            // Fills both name and phone from the pick. The phone field stays editable, so the user
            // can change it before submitting.
            if (type == 99 && pickPersonInfo != null) {
                textBfrName.setText(pickPersonInfo.getReal_name());
                editBfrPhone.setText(pickPersonInfo.getMobile());
                bfrId = pickPersonInfo.getSid();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            // Only the first selected item is used, which matches the SINGLE selection mode. A
            // non-empty getAndroidQToPath is preferred over getPath.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            LocalMedia localMedia = selectList.get(0);
            String realPath = "";
            if (!TextUtils.isEmpty(localMedia.getAndroidQToPath()))
                realPath = localMedia.getAndroidQToPath();
            else
                realPath = localMedia.getPath();
            uploadFile(realPath);
        }
    }

    /**
     * Shows a loading dialog and starts the upload. Each callback is wrapped in a Message and sent
     * to mainHandler instead of touching views directly, and the response JSON is parsed only in
     * MainHandler case 1.
     */
    private void uploadFile(String path) {
        showLoading("附件上传中请稍后...");
        HttpUploader httpUploader = new HttpUploader(Api.getUploadImagePartAPI(), path, "17");
        httpUploader.setUploadProgress(new HttpUploader.UploadProgress() {
            @Override
            public void onSucess(String obj) {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = obj;
                mainHandler.sendMessage(message);
                // After the success message is queued, the selector's image cache directory is
                // cleared.
                PictureFileUtils.deleteCacheDirFile(mContext, PictureMimeType.ofImage());
            }

            @Override
            public void onProgress(long progress) {
                Message message = Message.obtain();
                message.what = 3;
                message.obj = String.valueOf(progress);
                mainHandler.sendMessage(message);
            }

            @Override
            public void onFial(String obj) {
                Message message = Message.obtain();
                message.what = 2;
                message.obj = obj;
                mainHandler.sendMessage(message);
            }
        });
        httpUploader.start();
    }

    /**
     * Overrides the inherited hook with an empty body. Upload messages go to MainHandler instead.
     */
    @Override
    protected void handler(Message msg) {

    }

    /**
     * On success or failure it dismisses the loading dialog. On progress it only rewrites the
     * dialog title, so the dialog stays up until message 1 or 2 arrives.
     */
    private class MainHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hidLoading();
                    String strResult = msg.obj.toString();
                    try {
                        JSONObject jsonObject = JSON.parseObject(strResult);
                        // A response is accepted when it has both the State and Message keys;
                        // their values are never checked. Data is itself a JSON string and is
                        // parsed a second time, giving head_icon for the preview URL and Sid for
                        // picId. Any exception along the way ends in the catch and shows a failure
                        // toast.
                        if (jsonObject.containsKey("State") && jsonObject.containsKey("Message")) {
                            String data = jsonObject.getString("Data");
                            JSONObject objData = JSON.parseObject(data);
                            String head_icon = objData.getString("head_icon");
                            // picId is assigned before the image loads, so a preview that fails
                            // and shows the fallback icon still leaves the form ready to submit.
                            picId = objData.getInteger("Sid");
                            Glide.with(mContext).asBitmap()
                                    .placeholder(R.mipmap.icon_default_nopic)
                                    .error(R.mipmap.icon_default_nopic)
                                    .load(Api.BASE_URL + head_icon)
                                    .into(imgVisitor);
                            ToastUtil.showShort(mContext, "文件上传成功！");
                        } else {
                            ToastUtil.showShort(mContext, "文件上传失败！");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ToastUtil.showShort(mContext, "文件上传失败！");
                    }
                    break;
                case 2:
                    hidLoading();
                    String errorMsg = msg.obj.toString();
                    ToastUtil.showShort(mContext, errorMsg);
                    break;
                case 3:
                    String progress = msg.obj.toString();
                    // The received value is shown unchanged with a percent sign after it.
                    mLoadingDialog.setTitle("附件已上传" + progress + "%");
                    break;
            }
        }
    }
}
