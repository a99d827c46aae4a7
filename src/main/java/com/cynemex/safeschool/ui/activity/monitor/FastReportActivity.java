/*
 * Lets a user file an accident report: pick a place and a type, write a description, attach
 * uploaded images or videos, and submit. Tapping a listed contact offers a phone call. initView
 * wires the listeners, builds the attachment grid, and starts two chained loads: accident types
 * first, then call contacts only after the types succeed. Attachments go from onActivityResult to
 * uploadFile, whose callbacks post messages to MainHandler, which parses the upload reply and adds
 * the file to the grid. Submitting gathers place ids, type id, description, the current time and
 * attachment sids into one request, and the screen closes on success.
 */
package com.cynemex.safeschool.ui.activity.monitor;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.base.utils.HttpUploader;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.dialog.SelectDialog;
import com.cynemex.safeschool.entity.FileInfo;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.entity.PickerEmun;
import com.cynemex.safeschool.entity.PlaceSelectInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.interfaces.ItemClickMultiCallback;
import com.cynemex.safeschool.interfaces.OnPlaceSelectedListener;
import com.cynemex.safeschool.interfaces.OnTipDialogClickListener;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.hand.FileMediaAdapter;
import com.cynemex.safeschool.ui.hand.FilePrevActivity;
import com.cynemex.safeschool.utils.CallUtil;
import com.cynemex.safeschool.utils.DateUtil;
import com.cynemex.safeschool.utils.FileUtils;
import com.cynemex.safeschool.utils.PickUtils;
import com.cynemex.safeschool.utils.PlaceUtilNew;
import com.cynemex.safeschool.utils.RoleUtil;
import com.cynemex.safeschool.view.TipDialogUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class FastReportActivity extends BaseExtendActivity {

    Context mContext;


    @BindView(R.id.ll_left_btn)
    LinearLayout llLeftBtn;
    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.ll_accident_root)
    LinearLayout llAccidentRoot;

    @BindView(R.id.ll_accident_place)
    LinearLayout llAccidentPlace;

    @BindView(R.id.ll_accident_type)
    LinearLayout llAccidentType;

    @BindView(R.id.text_accident_place)
    TextView textAccidentPlace;
    @BindView(R.id.text_accident_type)
    TextView textAccidentType;


    @BindView(R.id.edit_accident_desc)
    EditText editAccidentDesc;

    @BindView(R.id.recycler_file)
    RecyclerView fileRecycler;

    @BindView(R.id.recycler_call)
    RecyclerView callRecycler;

    FileMediaAdapter adapter;
    FastCallAdapter callAdapter;

    @BindView(R.id.text_btn_report)
    TextView textBtnReport;


    /**
     * Starts with only the add tile; uploaded files are added through the adapter, not through
     * this list directly.
     */
    List<FileInfo> fileList;
    MainHandler mainHandler;


    /**
     * Menu entry passed in the intent. Without it setup stops early; with it, it decides whether
     * the report button is shown.
     */
    MenutreeBean menuTree;

    /**
     * Sid of the chosen accident type. It stays 0 when the type list loads empty and nothing is
     * picked, and 0 is still sent on submit.
     */
    int typeId = 0;
    List<PickerEmun> typeList = new ArrayList<>();


    /**
     * Replaced wholesale by the parsed contact list in initCalls.
     */
    List<FastCallInfo> callList = new ArrayList<>();

    /**
     * Place ids from the place dialog, where zero means not chosen. place must be non-zero to
     * submit; the other three are sent only when non-zero.
     */
    private int place = 0;
    private int build_sid = 0;
    private int floor_sid = 0;
    private int room_sid = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_fast_report;
    }

    @Override
    protected void initView() {
        super.initView();

        mContext = this;
        mainHandler = new MainHandler();

        titleName.setText("一键报警");

        llLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        menuTree = (MenutreeBean) getIntent().getSerializableExtra("CHILDREN_MENU_INFO");

        // Returning here skips every listener, both grids and both data loads, leaving an inert
        // form behind the error tip.
        if (menuTree == null) {
            TipDialogUtil.showErrorTip(this, "权限配置异常");
            return;
        }

        // The button stays hidden unless the menu entry grants permission, so other users can fill
        // in the form but never send it.
        textBtnReport.setVisibility(View.GONE);
        if (RoleUtil.hasPermissions(menuTree)) {
            textBtnReport.setVisibility(View.VISIBLE);
        }

        llAccidentPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PlaceUtilNew.getInstance().showPlaceDialog(FastReportActivity.this, llAccidentRoot, new OnPlaceSelectedListener<PlaceSelectInfo>() {
                    @Override
                    public void onPlaceSelected(View view, PlaceSelectInfo result) {

                        // Each level overwrites its stored id only when the dialog returns a
                        // positive value. For example, a result with room_sid 0 keeps any room
                        // chosen earlier, while the shown text still changes.
                        if (result.getPlace() > 0) {
                            place = result.getPlace();
                        }

                        if (result.getBuild_sid() > 0) {
                            build_sid = result.getBuild_sid();
                        }

                        if (result.getFloor_sid() > 0) {
                            floor_sid = result.getFloor_sid();
                        }

                        if (result.getRoom_sid() > 0) {
                            room_sid = result.getRoom_sid();
                        }

                        textAccidentPlace.setText(result.getPlaceString());
                    }
                });

            }
        });

        llAccidentType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickUtils.showSelectPicker(mContext, typeList, new ItemClickCallback<PickerEmun>() {
                    @Override
                    public void onClick(View v, PickerEmun emun) {

                        textAccidentType.setText(emun.getTitle());
                        typeId = emun.getSid();
                    }
                });
            }
        });


        textBtnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The description is checked before the place, so a user missing both sees only
                // the description message.
                if (editAccidentDesc.getText().toString().equalsIgnoreCase("")) {
                    ToastUtil.showShort(mContext, "事故描述不能为空");
                    return;
                }

                HashMap<String, String> param = new HashMap<>();
                param.put("desc", editAccidentDesc.getText().toString());
                if (place == 0) {
                    ToastUtil.showShort(mContext, "请选择事故发生地点");
                    return;
                }

                param.put("report_place", String.valueOf(place));

                if (build_sid != 0) {
                    param.put("build_sid", String.valueOf(build_sid));
                }
                if (floor_sid != 0) {
                    param.put("floor_sid", String.valueOf(floor_sid));
                }
                if (room_sid != 0) {
                    param.put("room_sid", String.valueOf(room_sid));
                }
                // type is always sent, even as 0. occurrence_date is the moment of submitting, not
                // a time the user enters.
                param.put("type", String.valueOf(typeId));
                param.put("occurrence_date", DateUtil.dateToStrYMDHME(new Date()));


                // Joins the adapter's file sids with commas; for example, sids 12 and 15 give
                // "12,15". An empty data list gives an empty string.
                StringBuilder sb = new StringBuilder();

                for (FileInfo info : adapter.getDataList()) {

                    if (sb.toString().equalsIgnoreCase("")) {
                        sb.append(info.getSid());
                    } else {
                        sb.append(",");
                        sb.append(info.getSid());
                    }
                }

                param.put("filelist", sb.toString());


                LogUtil.e("事故上报:" + JSON.toJSONString(param));
                showLoading("事故上报中...");
                // On success the screen closes with no message. On failure it stays open and shows
                // the server text, so the user can submit again.
                HttpUtil.reportAccident(param, new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        hidLoading();
                        finish();
                    }

                    @Override
                    public void onFail(String result) {
                        hidLoading();
                        ToastUtil.showShort(mContext, result);
                    }
                });

            }
        });


        // The file grid is ready before any load starts. Contacts appear only after the type
        // request succeeds, because initTypeList triggers initCalls.
        initFileRecycler();

        initTypeList();

    }


    private void initTypeList() {

        HttpUtil.getAccidentTypeData(new HttpCallBack() {
            @Override
            public void onSuccess(String result) {

                // A null parse result becomes an empty list, so the picker never receives null.
                // When types exist, the first one becomes the default selection.
                typeList = JSON.parseArray(result, PickerEmun.class);
                if (typeList == null) {
                    typeList = new ArrayList<>();
                }

                if (!typeList.isEmpty()) {
                    textAccidentType.setText(typeList.get(0).getPickerViewText());
                    typeId = typeList.get(0).getSid();
                }
                // Contacts are requested only from here, so a failed type request leaves the
                // contact grid unbuilt.
                initCalls();
            }

            @Override
            public void onFail(String result) {
                hidLoading();
                ToastUtil.showShort(mContext, result);
            }
        });
    }

    private void initCalls() {

        // Fetches contacts for userInfo's school. The parsed list replaces callList, and the
        // contact grid is created only at this point.
        HttpUtil.getAccidentCalls(userInfo.getSchool_sid(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                hidLoading();
                callList = JSON.parseArray(result, FastCallInfo.class);
                initCallRecycler();
            }

            @Override
            public void onFail(String result) {
                hidLoading();
                ToastUtil.showShort(mContext, result);
            }
        });
    }

    private void initCallRecycler() {
        // Two columns with vertical scrolling turned off, so the grid never scrolls by itself.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        callRecycler.setLayoutManager(layoutManager);

        callAdapter = new FastCallAdapter(mContext, new ItemClickCallback<FastCallInfo>() {
            @Override
            public void onClick(View v, FastCallInfo fastCallInfo) {
                // A tap passes the contact's phone number to CallUtil.showCallDialog.
                CallUtil.showCallDialog(mContext, fastCallInfo.getTelphone());
            }
        });
        callAdapter.setDataList(callList);
        callRecycler.setAdapter(callAdapter);
    }

    private void initFileRecycler() {

        fileList = new ArrayList<>();

        // Seed entry with an empty path; the click handler below treats that empty path as the add
        // tile.
        fileList.add(new FileInfo(0, "添加", "", ""));

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        fileRecycler.setLayoutManager(layoutManager);
        adapter = new FileMediaAdapter(mContext, new ItemClickMultiCallback<FileInfo>() {
            @Override
            public void onClick(View v, FileInfo result) {

                // An empty path opens SelectDialog to choose new media. Any other path opens
                // FilePrevActivity with the file passed as an extra.
                if (result.getPath().equalsIgnoreCase("")) {
                    SelectDialog dialog = SelectDialog.newInstance(2);
                    dialog.setmActivity(FastReportActivity.this);
                    dialog.show(getSupportFragmentManager(), "select");
                } else {
                    Intent intent = new Intent(mContext, FilePrevActivity.class);
                    intent.putExtra("PREV_FILE_INFO", result);
                    startActivity(intent);
                }

            }

            @Override
            public void onDelClick(View v, final FileInfo result) {

                // Deletion asks for confirmation first. deleteFile removes the file from the grid
                // only after the server reports success.
                TipDialogUtil.showTextDialog(mContext, "提示", "是否删除该附件?", new OnTipDialogClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        TipDialogUtil.dismiss();
                        deleteFile(result);
                    }

                    @Override
                    public void onCancel(View view) {
                        TipDialogUtil.dismiss();
                    }
                });

            }
        });
        adapter.setDataList(fileList);
        fileRecycler.setAdapter(adapter);


    }

    private void deleteFile(final FileInfo fileInfo) {

        showLoading("附件删除中...");

        HttpUtil.delFile(fileInfo.getSid(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                hidLoading();
                adapter.delFile(fileInfo);
                ToastUtil.showShort(mContext, "附件删除成功!");
            }

            @Override
            public void onFail(String result) {
                hidLoading();
                ToastUtil.showShort(mContext, result);
            }
        });
    }

    @Override
    protected void handler(Message msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a canceled pick does nothing. From the image
        // picker only the first selected item is uploaded, using its AndroidQToPath when that is
        // non-empty and its plain path otherwise. Request code 273 reads a video_path extra
        // instead.
        switch (resultCode) {
            case RESULT_OK:

                // 图片选择结果回调
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {

                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    LocalMedia media = selectList.get(0);
                    String imagePath = TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath();
                    uploadFile(imagePath);
                } else if (requestCode == 273) {
                    String videoPath = data.getExtras().getString("video_path");
                    uploadFile(videoPath);
                }
                break;

        }
    }

    /**
     * Each callback only posts a Message to mainHandler, which was created on the thread that ran
     * initView, so UI work happens there. what 1 carries the reply, 2 the error text and 3 the
     * progress value.
     */
    private void uploadFile(String path) {

        showLoading("附件上传中请稍后...");
        HttpUploader uploader = new HttpUploader(Api.getUploadImagePartAPI(), path, "23");
        uploader.setUploadProgress(new HttpUploader.UploadProgress() {
            @Override
            public void onSucess(String result) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = result;
                mainHandler.sendMessage(msg);
                // The picker's image cache is cleared on every upload success callback, even when
                // the reply later parses as a failure.
                PictureFileUtils.deleteCacheDirFile(mContext, PictureMimeType.ofImage());
            }

            @Override
            public void onProgress(long progress) {
                Message msg = Message.obtain();
                msg.what = 3;
                msg.obj = String.valueOf(progress);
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

    /**
     * Every branch except progress hides the loading dialog; progress leaves it open and changes
     * only its title.
     */
    private class MainHandler extends Handler {


        @Override
        public void handleMessage(@NonNull Message msg) {

            String result;
            switch (msg.what) {
                case 1:
                    hidLoading();
                    result = msg.obj.toString();

                    try {

                        JSONObject mRet = JSON.parseObject(result);
                        // A reply lacking State or Message counts as a failure. State 0 means
                        // success, and Data holds a nested JSON string that is parsed a second
                        // time.
                        if (!mRet.containsKey("State") || !mRet.containsKey("Message")) {

                            ToastUtil.showShort(mContext, "文件上传失败！");
                            return;
                        }


                        String mMsg = mRet.getString("Message");
                        if (mRet.getInteger("State") == 0) {
                            FileInfo fileUrl = new FileInfo();
                            JSONObject mData = JSON.parseObject(mRet.getString("Data"));
                            fileUrl.setSid(mData.getInteger("Sid"));
                            fileUrl.setUrl(mData.getString("head_icon"));
                            fileUrl.setPath(mData.getString("Path"));

                            // The type is decided from the returned Path, not from the local file
                            // that was picked.
                            if (FileUtils.isVideo(fileUrl.getPath())) {
                                fileUrl.setType("video");
                            } else {
                                fileUrl.setType("image");
                            }

                            // Splits the path on a backslash and keeps the second part; for
                            // example, upload\a.jpg gives a.jpg. A path with no backslash throws,
                            // and the catch below turns that into an upload failure message.
                            fileUrl.setName(fileUrl.getPath().split("\\\\")[1]);
                            adapter.addFile(fileUrl);
                            ToastUtil.showShort(mContext, "文件上传成功！");

                        } else {
                            ToastUtil.showShort(mContext, mMsg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showShort(mContext, "文件上传失败！");
                    }
                    break;
                case 2:
                    hidLoading();
                    result = msg.obj.toString();
                    ToastUtil.showShort(mContext, result);
                    break;
                case 3:
                    result = msg.obj.toString();
                    // Shows the reported progress value followed by a percent sign in the dialog
                    // title.
                    mLoadingDialog.setTitle("附件已上传" + result + "%");
                    break;
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch first hides the keyboard of the focused view, then dispatches as usual.
        hideSoftKeyboard();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftKeyboard() {
        // Without a focused view there is no window token to hide from, so nothing happens.
        if (this.getCurrentFocus() != null) {
            //得到InputMethodManager的实例
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            //隐藏输入法
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
