/*
 * Runs a registration form screen whose main working part is an attachment grid, where picked
 * images or videos are uploaded, listed, previewed and deleted. initView sets up the title bar, a
 * date-time field and the grid. Tapping the grid's empty-path tile opens a picker dialog, and its
 * result comes back through onActivityResult, which passes a local path to uploadFile. Upload
 * callbacks post Messages to MainHandler, which parses the server reply and adds the file to the
 * adapter. deleteFile removes a file on the server before dropping it from the adapter.
 */
package com.cynemex.safeschool.ui.activity.complex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.interfaces.ItemClickMultiCallback;
import com.cynemex.safeschool.interfaces.OnTipDialogClickListener;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.hand.FileMediaAdapter;
import com.cynemex.safeschool.ui.hand.FilePrevActivity;
import com.cynemex.safeschool.utils.DateUtil;
import com.cynemex.safeschool.utils.FileUtils;
import com.cynemex.safeschool.utils.PickUtils;
import com.cynemex.safeschool.view.TipDialogUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//   预约登记
public class GuestAppointmentDetailsActivity extends BaseExtendActivity {


    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_text)
    TextView titleText;


    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_one_detail)
    EditText tvOneDetail;
    @BindView(R.id.ll_one)
    LinearLayout llOne;

    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_two_detail)
    EditText tvTwoDetail;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;

    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_three_detail)
    EditText tvThreeDetail;
    @BindView(R.id.ll_three)
    LinearLayout llThree;

    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.tv_four_detail)
    TextView textAccidentTime;
    @BindView(R.id.ll_four)
    LinearLayout llAccidentTime;


    @BindView(R.id.tv_five)
    TextView tvFive;
    @BindView(R.id.recycler_file)
    RecyclerView fileRecycler;

    @BindView(R.id.tv_six)
    TextView tvSix;
    @BindView(R.id.tv_six_detail)
    EditText tvSixDetail;
    @BindView(R.id.ll_six)
    LinearLayout llSix;

    @BindView(R.id.tv_seven)
    TextView tvSeven;
    @BindView(R.id.tv_seven_detail)
    EditText tvSevenDetail;
    @BindView(R.id.ll_seven)
    LinearLayout llSeven;

    @BindView(R.id.tv_eight)
    TextView tvEight;
    @BindView(R.id.tv_eight_detail)
    TextView tvEightDetail;
    @BindView(R.id.ll_eight)
    LinearLayout llEight;

    @BindView(R.id.tv_nine)
    TextView tvNine;
    @BindView(R.id.tv_nine_detail)
    TextView tvNineDetail;
    @BindView(R.id.ll_nine)
    LinearLayout llNine;

    @BindView(R.id.tv_ten)
    TextView tvTen;
    @BindView(R.id.tv_ten_detail)
    TextView tvTenDetail;
    @BindView(R.id.ll_ten)
    LinearLayout llTen;

    @BindView(R.id.text_btn_report)
    TextView textBtnReport;
    /**
     * Set to this in initView and used as the Context for toasts, dialogs, intents and the
     * adapter.
     */
    Context mContext;
    /**
     * Created in initView on the UI thread, so messages posted from upload callbacks are handled
     * on that thread's looper.
     */
    MainHandler mainHandler;

    /**
     * Shared by the grid, deleteFile and MainHandler; additions and removals after setup go
     * through adapter.addFile and adapter.delFile.
     */
    FileMediaAdapter adapter;
    /**
     * Seeds the adapter with one placeholder item before any upload.
     */
    List<FileInfo> fileList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_guest_details;
    }

    /**
     * Creates mainHandler and, through initFileRecycler, the adapter; uploads and deletes use
     * both, so this must have run before either.
     */
    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        mainHandler = new MainHandler();
        titleText.setText("预约登记");
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        textBtnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showShort(mContext,"上报");
            }
        });

        // The time field starts at the current date-time as formatted by DateUtil, and tapping its
        // row replaces the text with the string the picker returns.
        textAccidentTime.setText(DateUtil.dateToStrYMDHME(new Date()));
        llAccidentTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickUtils.showTimeSelect(mContext, new ItemClickCallback<String>() {
                    @Override
                    public void onClick(View view, String o) {
                        textAccidentTime.setText(o);

                    }
                });
            }
        });
        initFileRecycler();
    }

    /**
     * Builds a 4-column grid whose first item has an empty path and acts as the add tile.
     */
    private void initFileRecycler() {
        fileList = new ArrayList<FileInfo>();
        fileList.add(new FileInfo(0, "添加", "", ""));
        // Vertical scrolling is turned off so the grid does not scroll by itself.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4, LinearLayout.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        fileRecycler.setLayoutManager(layoutManager);
        adapter = new FileMediaAdapter(mContext, new ItemClickMultiCallback<FileInfo>() {
            @Override
            public void onClick(View view, final FileInfo info) {
                // An empty path marks the add tile, which opens the picker dialog; an uploaded
                // file has a server path and opens in FilePrevActivity, with the FileInfo passed
                // as the PREV_FILE_INFO extra.
                if(info.getPath().equalsIgnoreCase("")){
                    SelectDialog dialog = SelectDialog.newInstance(2);
                    dialog.setmActivity(GuestAppointmentDetailsActivity.this);
                    dialog.show(getSupportFragmentManager(),"select");
                }else{
                    Intent filePrevIntent = new Intent(mContext, FilePrevActivity.class);
                    filePrevIntent.putExtra("PREV_FILE_INFO",info);
                    startActivity(filePrevIntent);
                }

            }

            // Deletion asks for confirmation first; cancelling leaves the list unchanged.
            @Override
            public void onDelClick(View view, final FileInfo info) {
                TipDialogUtil.showTextDialog(mContext, "提示", "是否删除该附件?", new OnTipDialogClickListener() {
                    @Override
                    public void onConfirm(View confirmView) {
                        deleteFile(info);
                    }

                    @Override
                    public void onCancel(View view) {

                    }
                });
            }
        });
        adapter.setDataList(fileList);
        fileRecycler.setAdapter(adapter);
    }

    /**
     * Deletes by the server Sid. The item is removed from the adapter only after the server
     * reports success; on failure the error text is shown and the list stays as it was.
     */
    private void deleteFile(final FileInfo fileInfo) {
        showLoading("附件删除中...");
        HttpUtil.delFile(fileInfo.getSid(), new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                hidLoading();
                adapter.delFile(fileInfo);
                ToastUtil.showShort(mContext, "附件删除成功!");
            }

            @Override
            public void onFail(String error) {
                hidLoading();
                ToastUtil.showShort(mContext, error);
            }
        });
    }

    /**
     * 数据回传
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Request code 188 carries a PictureSelector result
        // and 273 carries a path in the extras under video_path; other codes and cancelled picks
        // are ignored.
        if (resultCode == RESULT_OK && requestCode == 188) {
            // 图片选择
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is uploaded, and its AndroidQToPath value replaces
            // getPath whenever it is non-empty.
            LocalMedia media = selectList.get(0);
            String imgPath = media.getPath();
            if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                imgPath = media.getAndroidQToPath();
            }
            uploadFile(imgPath);
        } else if (resultCode == RESULT_OK && requestCode == 273) {
            // 视频选择
            final Bundle bundle = data.getExtras();
            final String videoPath = bundle.getString("video_path");
            uploadFile(videoPath);
        }

    }

    /**
     * Starts an HttpUploader for one local path and shows a loading dialog that stays up until
     * MainHandler gets a success or failure message. Each callback only posts a Message (1
     * success, 2 failure, 3 progress), so view work happens on mainHandler's thread.
     */
    private void uploadFile(String path) {
        showLoading("附件上传中请稍后...");
        HttpUploader uploader = new HttpUploader(Api.getUploadImagePartAPI(), path, "23");
        uploader.setUploadProgress(new HttpUploader.UploadProgress() {
            @Override
            public void onSucess(String data) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = data;
                mainHandler.sendMessage(msg);
                // Clears the picture library's cached image files after a successful upload; the
                // failure path does not do this.
                PictureFileUtils.deleteCacheDirFile(GuestAppointmentDetailsActivity.this, PictureMimeType.ofImage());
            }

            @Override
            public void onProgress(long progress) {
                Message msg = Message.obtain();
                msg.what = 3;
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
        uploader.start();
    }


    /**
     * Dispatches upload messages by what: 1 parses the server reply and adds the file, 2 shows the
     * error, 3 updates the dialog title.
     */
    private class MainHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hidLoading();
                    String media = msg.obj.toString();
                    try {
                        JSONObject dataObj = JSON.parseObject(media);
                        // A reply without both State and Message counts as a failure, and a State
                        // other than 0 shows the server's Message.
                        if (dataObj.containsKey("State") && dataObj.containsKey("Message")) {
                            String message = dataObj.getString("Message");
                            if (dataObj.getInteger("State") == 0) {
                                FileInfo info = new FileInfo();
                                // Data is read as text and parsed again, so both a nested object
                                // and a JSON-encoded string work; its Sid is what deleteFile later
                                // sends.
                                JSONObject data = JSON.parseObject(dataObj.getString("Data"));
                                info.setSid(data.getInteger("Sid"));
                                info.setUrl(data.getString("head_icon"));
                                info.setPath(data.getString("Path"));
                                // FileUtils.isVideo on the server path decides video; every other
                                // path is typed as image.
                                if(FileUtils.isVideo(info.getPath())){
                                    info.setType("video");
                                }else{
                                    info.setType("image");
                                }
                                // The display name is the segment after the first backslash of the
                                // server path, so "upload\a.jpg" gives "a.jpg". A path with no
                                // backslash throws, and the catch below turns that into the
                                // failure toast.
                                String[] fileName = info.getPath().split("\\\\");
                                info.setName(fileName[1]);

                                adapter.addFile(info);
                                ToastUtil.showShort(mContext, "文件上传成功！");
                            } else
                                ToastUtil.showShort(mContext, message);
                        } else
                            ToastUtil.showShort(mContext, "文件上传失败！");
                    } catch (Exception e) {
                        // Any parse error, missing field or short path lands here and is reported
                        // as an upload failure.
                        e.printStackTrace();
                        ToastUtil.showShort(mContext, "文件上传失败！");
                    }

                    break;
                case 2:
                    hidLoading();
                    String error = msg.obj.toString();
                    ToastUtil.showShort(mContext, error);
                    break;
                case 3:
                    // Progress arrives as text and is shown in the title of the base class's
                    // mLoadingDialog, so 40 shows 附件已上传40%.
                    String progress = msg.obj.toString();
                    mLoadingDialog.setTitle("附件已上传" + progress + "%");
                    break;
            }
        }
    }
}
