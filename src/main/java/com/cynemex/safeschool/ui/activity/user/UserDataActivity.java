/*
 * Shows the signed-in user's profile and lets a tap on the avatar replace it. The tap opens
 * PictureSelector for one image; onActivityResult picks that image's file path, and uploadFile
 * sends it with HttpUploader. HttpUploader's callbacks post to MainHandler with codes 1 (result
 * text), 2 (error) and 3 (percent). On success the handler shows the new avatar, saves the changed
 * userInfo to MMKV under CURR_USER_INFO and asks the server to link the new image. It then posts a
 * HEAD_ICON_UPDATE event, which UserActivity's onMainEvent uses to refresh its own avatar.
 */
package com.cynemex.safeschool.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cynemex.base.utils.HttpUploader;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.EventBusData;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tencent.mmkv.MMKV;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserDataActivity extends BaseExtendActivity {

    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;
    @BindView(R.id.title_name)
    TextView textTitle;
    @BindView(R.id.my_headimg)
    SimpleDraweeView myHeadImg;
    @BindView(R.id.text_job)
    TextView textJob;
    @BindView(R.id.text_school_name)
    TextView textSchoolName;
    @BindView(R.id.text_user_mobile)
    TextView textUserMobile;

    /**
     * Created along with the activity on the main thread, so upload callbacks reach the views
     * through it whatever thread they run on.
     */
    MainHandler mainHandler = new MainHandler();
    Activity mActivity;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_data;
    }

    @Override
    protected void initView() {
        super.initView();
        mActivity = this;
        textTitle.setText("个人资料");
        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        textJob.setText(userInfo.getPosition());
        textSchoolName.setText(userInfo.getSchool_name());
        textUserMobile.setText(userInfo.getMobile());

        myHeadImg.setImageURI(Api.BASE_URL + userInfo.getHead_icon());

        myHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single selection means onActivityResult only ever reads the first result.
                PictureSelector.create(mActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                        .enableCrop(false)// 是否裁剪 true or false
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                String filePath = "";
                LocalMedia media = selectList.get(0);//点选头像只能选择一张
                // The Android Q copy path is preferred when it is set; otherwise the picker's own
                // path is used.
                if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                    filePath = media.getAndroidQToPath();
                } else {
                    filePath = media.getPath();
                }
                uploadFile(filePath);
            }
        }
    }

    /**
     * 上传文件
     */
    private void uploadFile(String path) {

        showLoading("头像上传中请稍后...");

        HttpUploader uploader = new HttpUploader(
                Api.getUploadImagePartAPI(),
                path,
                "42",
                userInfo.getSafe_key()
        );
        uploader.setUploadProgress(new HttpUploader.UploadProgress() {
            @Override
            public void onSucess(String result) {
                // Results go through MainHandler rather than touching views from the uploader's
                // callback.
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = result;
                mainHandler.sendMessage(msg);


                // The picker's cache is cleared once the result has been queued.
                PictureFileUtils.deleteCacheDirFile(mActivity, PictureMimeType.ofImage());

            }

            @Override
            public void onProgress(long uploadProgress) {
                Message msg = Message.obtain();
                msg.what = 3;
                // Sent as text, so a value of 42 shows as 42% in the loading dialog's title.
                msg.obj = String.valueOf(uploadProgress);
                mainHandler.sendMessage(msg);
            }

            @Override
            public void onFial(String errorMsg) {

                Message msg = Message.obtain();
                msg.what = 2;
                msg.obj = errorMsg;
                mainHandler.sendMessage(msg);
            }
        });

        uploader.start();
    }

    @Override
    protected void handler(Message msg) {

    }

    private class MainHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //上传成功，解析返回结果
                    hidLoading();
                    String msgService = msg.obj.toString();

                    try {
                        JSONObject obLogin = JSON.parseObject(msgService);
                        //存在查询要的数据
                        if (obLogin.containsKey("State") && obLogin.containsKey("Message")) {
                            String errorMsg = obLogin.getString("Message");
                            int state = obLogin.getInteger("State");
                            //查询状态请求正确
                            if (state == 0) {
                                //请求到应用资源
                                LogUtil.e("头像:" + msgService);

                                // Data is read as text and parsed again to get head_icon and Sid.
                                JSONObject objData = JSON.parseObject(obLogin.getString("Data"));

                                myHeadImg.setImageURI(Api.BASE_URL + objData.getString("head_icon"));
                                // The cached userInfo and its stored copy are updated so that the
                                // saved user matches the avatar now shown.
                                userInfo.setHead_icon(objData.getString("head_icon"));
                                MMKV.defaultMMKV().putString("CURR_USER_INFO", JSON.toJSONString(userInfo));

                                //上传成功了就该 修改用户图片
                                HttpUtil.updateHeadImg(userInfo.getSid(), objData.getInteger("Sid"));


                                // The event carries only the relative icon path; the receiver adds
                                // Api.BASE_URL itself.
                                EventBusData data = new EventBusData();
                                data.setAction("HEAD_ICON_UPDATE");
                                data.setData(objData.getString("head_icon"));
                                EventBus.getDefault().post(data);
                                ToastUtil.showShort(mActivity, "头像上传成功！");
                            } else {
                                ToastUtil.showShort(mActivity, errorMsg);
                            }
                        } else {
                            ToastUtil.showShort(mActivity, "头像上传失败！");
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ToastUtil.showShort(mActivity, "头像上传失败！");
                    }

                    break;
                case 2:

                    hidLoading();
                    String errorMsg = msg.obj.toString();
                    ToastUtil.showShort(mActivity, errorMsg);
                    break;
                case 3:
                    String progress = msg.obj.toString();
                    // Only the title changes; the overlay stays until code 1 or 2 hides it.
                    mLoadingDialog.setTitle("附件已上传" + progress + "%");
                    break;
            }
        }
    }
}
