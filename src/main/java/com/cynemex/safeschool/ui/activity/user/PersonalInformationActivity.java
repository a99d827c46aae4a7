/*
 * Shows the signed-in user's profile from userInfo and lets the user edit email, ID number and
 * phone, change the avatar, or open the password screen. An avatar change runs from a picker
 * dialog to PictureSelector, back through onActivityResult to uploadFile. The uploader's callbacks
 * post numbered messages to mHandler, and handler then updates the view, the stored user record
 * and any listeners. Saving sends the three edited fields to the server and, only after success,
 * copies them into userInfo and the MMKV entry CURR_USER_INFO before closing. userInfo is shared
 * state that each success path both changes and re-serializes.
 */
package com.cynemex.safeschool.ui.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cynemex.base.utils.HttpUploader;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.base.weight.LoadingDialog;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.EventBusData;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class PersonalInformationActivity extends BaseExtendActivity implements View.OnClickListener {

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.iv_head)
    SimpleDraweeView ivHead;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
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
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Latest picker dialog built by the avatar tap; each tap replaces it, and the cancel, camera
     * and gallery cases dismiss whichever one is current.
     */
    private Dialog dialog;
    /**
     * Set to this in initView and used as the context for toasts, dialogs and the picker, so those
     * paths rely on initView having run.
     */
    PersonalInformationActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_information;
    }

    @Override
    protected void handler(Message msg) {
        super.handler(msg);
        String content = "";
        switch (msg.what) {
            case 1:
                hidLoading();
                content = msg.obj.toString();
                try {
                    JSONObject object = JSON.parseObject(content);
                    // The body counts as success only if it has both State and Message keys and
                    // State is 0; otherwise, or if any parsing throws, a failure toast is shown.
                    if (object.containsKey("State") && object.containsKey("Message")) {
                        object.getString("Message");
                        if (object.getInteger("State") == 0) {
                            LogUtil.e("头像:" + content);
                            // Data is itself a JSON string. Its head_icon is a relative path
                            // joined to Api.BASE_URL for display, and its Sid is sent with the
                            // user's Sid to updateHeadImg.
                            JSONObject fileData = JSON.parseObject(object.getString("Data"));
                            ivHead.setImageURI(Api.BASE_URL + fileData.getString("head_icon"));
                            userInfo.setHead_icon(fileData.getString("head_icon"));
                            // Persisting right after changing userInfo keeps the stored copy under
                            // CURR_USER_INFO in step with the new avatar.
                            MMKV.defaultMMKV().putString("CURR_USER_INFO", JSON.toJSONString(userInfo));
                            HttpUtil.updateHeadImg(userInfo.getSid(),fileData.getInteger("Sid"));
                            // Broadcasts the new relative icon path with action HEAD_ICON_UPDATE
                            // for any EventBus subscriber.
                            EventBusData eventBusData = new EventBusData();
                            eventBusData.setAction("HEAD_ICON_UPDATE");
                            eventBusData.setData(fileData.getString("head_icon"));
                            EventBus.getDefault().post(eventBusData);
                            ToastUtil.showShort(mActivity, "头像上传成功！");
                        } else {
                            ToastUtil.showShort(mActivity, "头像上传失败！");
                        }
                    } else {
                        ToastUtil.showShort(mActivity, "头像上传失败！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort(mActivity, "头像上传失败！");
                }

                break;
            case 2:
                hidLoading();
                content = msg.obj.toString();
                ToastUtil.showShort(mActivity, content);
                break;
            // Progress does not hide the dialog; it rewrites its title. For example, a value of 40
            // shows the text followed by 40 and a percent sign.
            case 3:
                content = msg.obj.toString();
                mLoadingDialog.setTitle("附件已上传" + content + "%");
                break;
            // Reached only after savePersonalInfo succeeds. The fields are read again here, so the
            // values stored are what the inputs hold when the message is handled.
            case 4:
                String email = tvEmail.getText().toString();
                String idNo = tvIdentityNumber.getText().toString();
                String phone = tvPhoneNum.getText().toString();
                userInfo.setEmail(email);
                userInfo.setId_no(idNo);
                userInfo.setMobile(phone);
                MMKV.defaultMMKV().putString("CURR_USER_INFO", JSON.toJSONString(userInfo));
                finish();
                break;
        }

    }

    @Override
    protected void initView() {
        super.initView();
        mActivity = this;
        bindEvent();
    }

    /**
     * Fills the views from userInfo once at start and routes clicks on four views to onClick; the
     * password is never shown, only a fixed mask.
     */
    private void bindEvent() {
        titleText.setText("个人资料");
        ivHead.setImageURI(Api.BASE_URL + userInfo.getHead_icon());
        tvNickname.setText(userInfo.getSchool_name());
        tvName.setText(userInfo.getReal_name());
        tvEmail.setText(userInfo.getEmail());
        tvPassword.setText("******");
        tvPhoneNum.setText(userInfo.getMobile());
        tvIdentityNumber.setText(userInfo.getId_no());
        String depName = "";
        // Department falls back to the school name: with an empty orgname the school name is
        // shown, otherwise orgname.
        if (userInfo.getOrgname().isEmpty()) {
            depName = userInfo.getSchool_name();
        } else {
            depName = userInfo.getOrgname();
        }
        tvDepartment.setText(depName);
        tvRole.setText(userInfo.getRolename());
        titleLeft.setOnClickListener(this);
        ivHead.setOnClickListener(this);
        tvPassword.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head://修改头像
                View inflate = LayoutInflater.from(mActivity).inflate(R.layout.dialog_view, null, false);
                TextView openGallery = inflate.findViewById(R.id.openGallery);
                TextView openCamera = inflate.findViewById(R.id.openCamera);
                TextView cancel = inflate.findViewById(R.id.cancel);
                openGallery.setOnClickListener(this);
                openCamera.setOnClickListener(this);
                cancel.setOnClickListener(this);
                dialog = new Dialog(mActivity);
                dialog.setContentView(inflate);
                dialog.show();
                break;

            case R.id.tv_password://修改密码
                startActivity(new Intent(this, PwdEditActivity.class));
                break;

            case R.id.cancel://取消
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;

            case R.id.openCamera://打开相机
                if (dialog != null) {

                    dialog.dismiss();
                }
                // Camera results come back with request code 909, one of the two codes
                // onActivityResult accepts.
                PictureSelector.create(mActivity)
                        .openCamera(PictureMimeType.ofImage())
                        .forResult(909);
                break;

            case R.id.openGallery://打开图库
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Single selection with cropping off, so one uncropped image comes back.
                PictureSelector.create(mActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .enableCrop(false)
                        .forResult(188);

                break;

            case R.id.title_left://返回
                finish();
                break;

            case R.id.btn_save:
                //保存个人信息
                String tvEmailStr = tvEmail.getText().toString();
                String tvIdentityNumberStr = tvIdentityNumber.getText().toString();
                String tvPhoneNumStr = tvPhoneNum.getText().toString();
                // Only the phone is required, and only an exactly empty string is refused. Email
                // and ID number may be blank, and the text is not trimmed, so a phone of spaces
                // passes.
                if (tvPhoneNumStr.equalsIgnoreCase("")) {
                    ToastUtil.showShort(mActivity, "电话号码不能为空");
                    return;
                }
                // The server reply is toasted either way; the local record changes only through
                // message 4 on success.
                HttpUtil.savePersonalInfo(userInfo.getSid(), tvEmailStr, tvIdentityNumberStr, tvPhoneNumStr, new HttpCallBack() {
                    @Override
                    public void onSuccess(String content) {
                        ToastUtil.showShort(PersonalInformationActivity.this, content);
                        mHandler.sendEmptyMessage(4);
                    }

                    @Override
                    public void onFail(String content) {
                        ToastUtil.showShort(PersonalInformationActivity.this, content);
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored; otherwise only the first chosen item is uploaded.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == 909) {
                //图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                LocalMedia localMedia = selectList.get(0);
                String filePath = "";
                // Prefers the Android Q copy path when it is non-empty, else the item's own path.
                if (!TextUtils.isEmpty(localMedia.getAndroidQToPath())){
                    filePath = localMedia.getAndroidQToPath();
                }else {
                    filePath = localMedia.getPath();
                }
                uploadFile(filePath);
            }
        }
    }

    /**
     * Shows the loading dialog, then starts an upload of the file to the image-upload API with the
     * user's safe key. The callbacks touch no views; they forward results as messages 1, 2 and 3
     * to handler.
     */
    private void uploadFile(String filePath) {
        showLoading("头像上传中请稍后...");
        HttpUploader upload = new HttpUploader(Api.getUploadImagePartAPI(), filePath, "42", userInfo.getSafe_key());

        upload.setUploadProgress(new HttpUploader.UploadProgress() {
            @Override
            public void onSucess(String s) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = s;
                mHandler.sendMessage(msg);
                // The picker's image cache is cleared only on success, after the result is posted;
                // on failure it stays.
                PictureFileUtils.deleteCacheDirFile(mActivity, PictureMimeType.ofImage());
            }

            @Override
            public void onProgress(long l) {
                Message msg = Message.obtain();
                msg.what = 3;
                msg.obj = String.valueOf(l);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFial(String s) {
                Message msg = Message.obtain();
                msg.what = 2;
                msg.obj = s;
                mHandler.sendMessage(msg);
            }
        });
        upload.start();

    }

    /**
     * Created lazily by showLoading and reused for the life of the activity; case 3 changes its
     * title in place.
     */
    public LoadingDialog mLoadingDialog;

    @Override
    public void showLoading(String type) {
        // The dialog is built once, so only the first call's text is used. Later calls reopen the
        // same dialog with whatever title it last had.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, type, false);
        }
        mLoadingDialog.show();
    }

    @Override
    public void hidLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
