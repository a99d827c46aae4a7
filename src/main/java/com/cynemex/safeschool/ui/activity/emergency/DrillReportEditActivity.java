/*
 * Lets the user write a drill report, attach uploaded files and submit it. The plan id, drill name
 * and total drill time arrive as Intent extras, and any missing one shows an error tip and skips
 * all setup. Picked media come back through onActivityResult and are uploaded by HttpUploader,
 * whose callbacks post to MainHandler. MainHandler parses the reply into a FileInfo and appends it
 * to the editable DrillFileAdapter. Saving sends the text, plan id, total time and the adapter's
 * joined sids, then closes the screen on success.
 */
package com.cynemex.safeschool.ui.activity.emergency;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.base.utils.HttpUploader;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.dialog.SelectDialog;
import com.cynemex.safeschool.entity.FileInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickMultiCallback;
import com.cynemex.safeschool.interfaces.OnTipDialogClickListener;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.hand.FilePrevActivity;
import com.cynemex.safeschool.utils.DateUtil;
import com.cynemex.safeschool.utils.FileUtils;
import com.cynemex.safeschool.view.TipDialogUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DrillReportEditActivity extends BaseExtendActivity {

    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;
    @BindView(R.id.title_name)
    TextView textTitle;
    @BindView(R.id.text_btn_save)
    TextView  textDrillSave;

    @BindView(R.id.text_drill_name)
    TextView     textDrillName;
    @BindView(R.id.text_drill_time)
    TextView     textDrillTime;
    @BindView(R.id.edit_drill_content)
    EditText     etDrillContent;
    @BindView(R.id.text_btn_file_add)
    TextView     textBtnFileAdd;
    @BindView(R.id.recycler_drill_file)
    RecyclerView mRecyclerView;

    /**
     * 0 stands for "not supplied", since getIntExtra returns the default 0 when the extra is
     * absent.
     */
    int planId      = 0;//演练计划id
    /**
     * 0 likewise means the extra was missing and stops setup.
     */
    int drillTotalTime = 0;//演练时常

    Context mContext;
    String  drillName;//演练名称

    DrillFileAdapter adapter;
    /**
     * Carries upload results from the uploader's callbacks to handleMessage; made with the
     * no-argument Handler constructor, so it runs on the looper of the thread that created it in
     * initView.
     */
    MainHandler      mainHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drill_report_edit;
    }

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        textTitle.setText("演练报告");
        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must exist before any upload starts, since every uploader callback posts to it.
        mainHandler = new MainHandler();

        // Each check below returns early, so bindEvent and initFileRecycler run only when all
        // three extras are valid; otherwise adapter stays null and the add and save buttons get no
        // listeners.
        planId = getIntent().getIntExtra("PLAN_ID", 0);
        if(planId == 0){
            TipDialogUtil.showErrorTip(this,"报告异常");
            return;
        }
        drillName = getIntent().getStringExtra("DRILL_NAME");
        if(drillName==null || drillName.equalsIgnoreCase("")){
            TipDialogUtil.showErrorTip(this,"报告异常");
            return;
        }
        drillTotalTime = getIntent().getIntExtra("DRILL_TOTAL_TIME", 0);
        if(drillTotalTime == 0){
            TipDialogUtil.showErrorTip(this,"报告生成异常");
            return;
        }

        bindEvent();
        // Starts from an empty mutable list, which addFile and delFile then change in place.
        initFileRecycler(new ArrayList<FileInfo>());

    }

    private void bindEvent() {
        textDrillName.setText(drillName);
        // The shown report time is the current device time; it is not among the parameters sent on
        // save.
        textDrillTime.setText(DateUtil.dateToStrYMDHMSE(new Date()));
        textBtnFileAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectDialog dialog = SelectDialog.newInstance(2);
                dialog.setmActivity(DrillReportEditActivity.this);
                dialog.show(getSupportFragmentManager(), "select");
            }
        });
        textDrillSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etDrillContent.getText().toString();
                // Only completely empty text is rejected; whitespace-only content passes.
                if(content.equalsIgnoreCase("")){
                    ToastUtil.showShort(mContext,"报告内容不能为空");
                    return;
                }
                // Joined at save time so the file parameter lists the sids of the attachments now
                // shown, e.g. "12,7", or an empty string when there are none.
                String fileStr = adapter.getFileStr();
                showLoading("保存中...");
                HashMap<String,String> params = new HashMap<>();
                params.put("emergency_plan_id",String.valueOf(planId));
                params.put("total_time",String.valueOf(drillTotalTime));
                params.put("report_content",content);
                params.put("file",fileStr);

                HttpUtil.reportEmergencyPlanShowTime(params, new HttpCallBack() {
                    @Override
                    public void onSuccess(String message) {
                        // The loading dialog is hidden on both outcomes, but only success closes
                        // the screen, so a failed save keeps the typed text for another try.
                        hidLoading();
                        ToastUtil.showShort(mContext,"操作成功");
                        finish();
                    }

                    @Override
                    public void onFail(String message) {
                        hidLoading();
                        ToastUtil.showShort(mContext,message);
                    }
                });



            }
        });

    }


    private void initFileRecycler(List<FileInfo> list){
        LinearLayoutManager manager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(manager);
        // Mode 1 shows each row's delete button; deletion asks for confirmation first and removes
        // the row only after the server accepts it.
        adapter = new DrillFileAdapter(mContext, 1, new ItemClickMultiCallback<FileInfo>() {
            @Override
            public void onClick(View view, FileInfo fileInfo) {
                Intent intent = new Intent(mContext, FilePrevActivity.class);
                // No type is computed here, because entries added by upload already got their type
                // in MainHandler.
                intent.putExtra("PREV_FILE_INFO",fileInfo);
                startActivity(intent);
            }

            @Override
            public void onDelClick(View view, FileInfo fileInfo) {
                TipDialogUtil.showTextDialog(mContext, "是否删除该附件?", new OnTipDialogClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        // The tip dialog is closed before deleteFile opens its own loading dialog.
                        TipDialogUtil.dismiss();
                        deleteFile(fileInfo);
                    }

                    @Override
                    public void onCancel(View view) {

                    }
                });
            }
        });
        adapter.setDataList(list);
        mRecyclerView.setAdapter(adapter);
    }


    private void deleteFile(FileInfo fileInfo) {
        showLoading("附件删除中...");
        // The server copy is deleted by sid first; the row leaves the list only in onSuccess, so a
        // failure leaves it visible.
        HttpUtil.delFile(fileInfo.getSid(), new HttpCallBack() {
            @Override
            public void onSuccess(String message) {
                hidLoading();
                adapter.delFile(fileInfo);
                ToastUtil.showShort(mContext, "附件删除成功!");
            }

            @Override
            public void onFail(String message) {
                hidLoading();
                ToastUtil.showShort(mContext, message);
            }
        });

    }

    @Override
    protected void handler(Message msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: picture chooser result, 273: recorded video result
        if (resultCode == RESULT_OK && requestCode == 188) {
            // Only the first returned item is uploaded, even when several were chosen.
            final List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            String localPath = localMedia.get(0).getPath();
            // A non-empty getAndroidQToPath value replaces the plain path as the file to upload.
            if (!TextUtils.isEmpty(localMedia.get(0).getAndroidQToPath())) {
                localPath = localMedia.get(0).getAndroidQToPath();
            }
            uploadFile(localPath);

        } else if (resultCode == RESULT_OK && requestCode == 273) {
            // The video path is read from the "video_path" extra of the returned Intent.
            Bundle bundle = data.getExtras();
            String videoPath = bundle.getString("video_path");
            uploadFile(videoPath);
        }
    }

    private void uploadFile(String path) {
        showLoading("附件上传中请稍后...");
        HttpUploader httpUploader = new HttpUploader(Api.getUploadImagePartAPI(),
                path, "72");
        httpUploader.setUploadProgress(new HttpUploader.UploadProgress() {
            @Override
            public void onSucess(String result) {
                // Message codes for MainHandler are 1 for the server reply, 2 for an error text
                // and 3 for progress as a string. Callbacks only post messages; all view and
                // adapter changes happen in handleMessage.
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = result;
                mainHandler.sendMessage(msg);

                // After a successful upload, the picture library's image cache directory is
                // cleared.
                PictureFileUtils.deleteCacheDirFile(DrillReportEditActivity.this, PictureMimeType.ofImage());
            }

            @Override
            public void onProgress(long progress) {
                Message msg = Message.obtain();
                msg.what = 3;
                // Sent as text and shown in handleMessage as part of the dialog title, e.g. 45
                // becomes "附件已上传45%".
                msg.obj = String.valueOf(progress);
                mainHandler.sendMessage(msg);
            }

            @Override
            public void onFial(String error) {
                Message msg = Message.obtain();
                msg.what = 2;
                msg.obj = error;
                mainHandler.sendMessage(msg);
            }
        });
        httpUploader.start();
    }

    private class MainHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hidLoading();
                    // Success needs a reply with both State and Message keys and State equal to 0;
                    // a non-zero State toasts Message, and a missing key gives the generic failure
                    // toast.
                    String result = msg.obj.toString();
                    try {
                        JSONObject upRsJson = JSON.parseObject(result);
                        if (upRsJson.containsKey("State") && upRsJson.containsKey("Message")) {
                            String message = upRsJson.getString("Message");
                            int state = upRsJson.getInteger("State");
                            if (state == 0) {
                                FileInfo fileInfo = new FileInfo();
                                // Data holds a JSON string inside the reply, so it is parsed a
                                // second time; its Sid, head_icon and Path fill the entry's sid,
                                // url and path.
                                JSONObject itemJson = JSON.parseObject(upRsJson.getString("Data"));
                                fileInfo.setSid(itemJson.getInteger("Sid"));
                                fileInfo.setUrl(itemJson.getString("head_icon"));
                                fileInfo.setPath(itemJson.getString("Path"));
                                // Anything FileUtils.isVideo does not accept as video is marked as
                                // an image.
                                if (FileUtils.isVideo(fileInfo.getPath())) {
                                    fileInfo.setType("video");
                                } else {
                                    fileInfo.setType("image");
                                }
                                // The name is the segment after the first backslash, e.g.
                                // "upload\a.jpg" gives "a.jpg" and "upload\dir\a.jpg" gives "dir";
                                // with no backslash the index fails and control goes to the catch
                                // below.
                                fileInfo.setName(fileInfo.getPath().split("\\\\")[1]);
                                adapter.addFile(fileInfo);
                                ToastUtil.showShort(mContext, "文件上传成功！");
                            } else {
                                ToastUtil.showShort(mContext, message);
                            }
                        } else {
                            ToastUtil.showShort(mContext, "文件上传失败！");
                        }


                    } catch (Exception e) {
                        // Any parse error, missing field or failed index while building the entry
                        // ends here, so the user sees one generic failure toast and the list stays
                        // unchanged.
                        e.printStackTrace();
                        ToastUtil.showShort(mContext, "文件上传失败！");
                    }
                    break;
                case 2:
                    hidLoading();
                    String error = msg.obj.toString();
                    ToastUtil.showShort(mContext, error);
                    break;
                // Progress only changes the loading dialog's title; the dialog stays open until
                // message 1 or 2 hides it.
                case 3:
                    String progress = msg.obj.toString();
                    mLoadingDialog.setTitle("附件已上传" + progress + "%");
                    break;

            }
        }
    }
}
