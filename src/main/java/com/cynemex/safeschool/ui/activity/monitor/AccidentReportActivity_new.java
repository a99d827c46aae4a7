/*
 * Collects an accident report on one form and sends it to the server together with the ids of
 * uploaded attachments. Pickers fill the place, time, type, nature, state and level fields and
 * their ids, and attachments are uploaded one at a time as soon as they are picked or shot. Upload
 * callbacks are passed through a Handler, which updates the loading dialog and adds finished files
 * to the grid adapter. The report button reads the stored ids, the text fields and the adapter's
 * file list into one parameter map and sends it in a single request.
 */
package com.cynemex.safeschool.ui.activity.monitor;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.cynemex.safeschool.utils.DateUtil;
import com.cynemex.safeschool.utils.FileUtils;
import com.cynemex.safeschool.utils.PickUtils;
import com.cynemex.safeschool.utils.PlaceUtilNew;
import com.cynemex.safeschool.view.TipDialogUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen whose widgets are bound by ButterKnife; initView wires every row to a picker and starts
 * loading the type list, so those views must already be bound when it runs.
 */
public class AccidentReportActivity_new extends BaseExtendActivity {
    @BindView(R.id.ll_left_btn)
    LinearLayout llLeftBtn;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_accident_root)
    LinearLayout llAccidentRoot;
    @BindView(R.id.text_accident_place)
    TextView textAccidentPlace;
    @BindView(R.id.ll_accident_place)
    LinearLayout llAccidentPlace;
    @BindView(R.id.text_accident_time)
    TextView textAccidentTime;
    @BindView(R.id.ll_accident_time)
    LinearLayout llAccidentTime;
    @BindView(R.id.text_accident_type)
    TextView textAccidentType;
    @BindView(R.id.ll_accident_type)
    LinearLayout llAccidentType;
    @BindView(R.id.text_accident_nature)
    TextView textAccidentNature;
    @BindView(R.id.ll_accident_nature)
    LinearLayout llAccidentNature;
    @BindView(R.id.text_accident_state)
    TextView textAccidentState;
    @BindView(R.id.ll_accident_state)
    LinearLayout llAccidentState;
    @BindView(R.id.text_accident_level)
    TextView textAccidentLevel;
    @BindView(R.id.ll_accident_level)
    LinearLayout llAccidentLevel;
    @BindView(R.id.edit_accident_money)
    EditText editAccidentMoney;
    @BindView(R.id.edit_accident_desc)
    EditText editAccidentDesc;
    @BindView(R.id.edit_accident_death_count)
    EditText editAccidentDeathCount;
    @BindView(R.id.edit_accident_injured_count)
    EditText editAccidentInjuredCount;
    @BindView(R.id.recycler_file)
    RecyclerView fileRecycler;
    @BindView(R.id.text_btn_report)
    TextView textBtnReport;

    /**
     * Holds the attachment grid's items; the report button builds the "filelist" value from its
     * data list.
     */
    FileMediaAdapter adapter;
    Context mContext;
    /**
     * Receives upload success, failure and progress messages so the loading dialog and adapter are
     * changed from the handler's thread.
     */
    MainHandler mainHandler;
    /**
     * Initial grid data; it starts with one entry whose path is empty, which the click callback
     * treats as the "add" tile.
     */
    List<FileInfo> fileList;

    /**
     * Server ids of the current picker choices; each is set to the first list entry's sid once
     * that list is filled, and is sent as a string in the report.
     */
    int typeId = 0;
    int natureId = 0;
    int stateId = 0;
    int levelId = 0;

    /**
     * Option lists for the pickers; nature, level and state are filled locally, and typeList is
     * replaced by the server response.
     */
    List<PickerEmun> natureList = new ArrayList<>();
    List<PickerEmun> levelList = new ArrayList<>();
    List<PickerEmun> stateList = new ArrayList<>();
    List<PickerEmun> typeList = new ArrayList<>();

    /**
     * Place and building, floor and room sids from the place dialog; 0 means not chosen, and the
     * report is refused while place is 0.
     */
    private int place = 0;
    private int build_sid = 0;
    private int floor_sid = 0;
    private int room_sid = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_accident_report_new;
    }

    /**
     * Sets click handlers for every row and the report button, then builds the attachment grid,
     * the fixed option lists and the server type request, in that order.
     */
    @Override
    protected void initView() {
        super.initView();
        mContext=this;
        mainHandler=new MainHandler();
        titleName.setText("事故填报");
        llLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        llAccidentPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlaceUtilNew.getInstance().showPlaceDialog(AccidentReportActivity_new.this, llAccidentRoot, new OnPlaceSelectedListener<PlaceSelectInfo>() {
                    @Override
                    public void onPlaceSelected(View view, PlaceSelectInfo model) {
                        // Each id is overwritten only when the dialog returns a positive value, so
                        // a 0 for build, floor or room keeps the value from an earlier choice
                        // while the place text is always replaced.
                        if(model.getPlace()>0){
                            place=model.getPlace();
                        }
                        if(model.getBuild_sid()>0){
                            build_sid=model.getBuild_sid();
                        }
                        if(model.getFloor_sid()>0){
                            floor_sid=model.getFloor_sid();
                        }
                        if(model.getRoom_sid()>0){
                            room_sid=model.getRoom_sid();
                        }
                        textAccidentPlace.setText(model.getPlaceString());
                    }
                });
            }
        });
        // The time field starts at the current moment, and that text is what "occurrence_date"
        // sends unless the user picks another time.
        textAccidentTime.setText(DateUtil.dateToStrYMDHME(new Date()));
        llAccidentTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen time string is only shown in the field; the report reads it back from
                // the TextView.
                PickUtils.showTimeSelect(mContext, new ItemClickCallback<String>() {
                    @Override
                    public void onClick(View view, String data) {
                        textAccidentTime.setText(data);
                    }
                });
            }
        });
        llAccidentType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // typeList is read each time the row is clicked, so the list loaded by
                // initTypeList is used once it has arrived; before then the initial empty list is
                // passed.
                PickUtils.showSelectPicker(mContext, typeList, new ItemClickCallback<PickerEmun>() {
                    @Override
                    public void onClick(View view, PickerEmun data) {
                        textAccidentType.setText(data.getTitle());
                        typeId = data.getSid();
                    }
                });
            }
        });
        llAccidentNature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickUtils.showSelectPicker(mContext, natureList, new ItemClickCallback<PickerEmun>() {
                    @Override
                    public void onClick(View view, PickerEmun data) {
                        textAccidentNature.setText(data.getTitle());
                        natureId = data.getSid();
                    }
                });
            }
        });
        llAccidentState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickUtils.showSelectPicker(mContext, stateList, new ItemClickCallback<PickerEmun>() {
                    @Override
                    public void onClick(View view, PickerEmun data) {
                        textAccidentState.setText(data.getTitle());
                        stateId = data.getSid();
                    }
                });
            }
        });
        llAccidentLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickUtils.showSelectPicker(mContext, levelList, new ItemClickCallback<PickerEmun>() {
                    @Override
                    public void onClick(View view, PickerEmun data) {
                        textAccidentLevel.setText(data.getTitle());
                        levelId = data.getSid();
                    }
                });
            }
        });
        // Resets a count that starts with a minus sign to "0"; setText fires afterTextChanged
        // again, but "0" does not start with "-", so the reset runs only once.
        editAccidentDeathCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editAccidentDeathCount.getText().toString().equalsIgnoreCase("")) {
                    if (editAccidentDeathCount.getText().toString().startsWith("-")) {
                        editAccidentDeathCount.setText("0");
                    }
                }
            }
        });
        // Same minus-sign reset as the death count, applied to the injured count.
        editAccidentInjuredCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editAccidentInjuredCount.getText().toString().equalsIgnoreCase("")) {
                    if (editAccidentInjuredCount.getText().toString().startsWith("-")) {
                        editAccidentInjuredCount.setText("0");
                    }
                }

            }
        });
        // Checks the description first and then the place, then builds the request; a response
        // callback either finishes the screen or shows the server message.
        textBtnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(editAccidentDesc.getText().toString().equalsIgnoreCase("")){
                    ToastUtil.showShort(mContext,"事故描述不能为空");
                    return;
                }
                // Values are all strings; the nested checks mean building, floor and room keys are
                // sent only when they are non-zero, while picker ids are always sent even when no
                // choice was made.
                Map<String, String> params = new HashMap();
                params.put("desc",editAccidentDesc.getText().toString());
                if(place!=0){
                    params.put("report_place",String.valueOf(place));
                    if(build_sid!=0){
                        params.put("build_sid",String.valueOf(build_sid));
                    }
                    if(floor_sid!=0){
                        params.put("floor_sid",String.valueOf(floor_sid));
                    }
                    if(room_sid!=0){
                        params.put("room_sid",String.valueOf(room_sid));
                    }

                    params.put("occurrence_date",textAccidentTime.getText().toString());
                    params.put("type",String.valueOf(typeId));
                    params.put("nature",String.valueOf(natureId));
                    params.put("state",String.valueOf(stateId));
                    params.put("severitylevel",String.valueOf(levelId));
                    // Empty amount and count fields are sent as "0"; for example, an empty death
                    // count and an injured count of 3 send deathtoll "0" and injurednumber "3".
                    params.put("economicloss",editAccidentMoney.getText().toString().equalsIgnoreCase("")?"0":editAccidentMoney.getText().toString());
                    params.put("deathtoll",editAccidentDeathCount.getText().toString().equalsIgnoreCase("")?"0":editAccidentDeathCount.getText().toString());
                    params.put("injurednumber",editAccidentInjuredCount.getText().toString().equalsIgnoreCase("")?"0":editAccidentInjuredCount.getText().toString());

                    // Joins the attachment sids with commas: items with sids 12 and 15 give
                    // "12,15", and an empty list gives an empty string.
                    StringBuilder stringBuilder = new StringBuilder();
                    for (FileInfo fileInfo : adapter.getDataList()) {
                        if (stringBuilder.toString().equalsIgnoreCase("")) {
                            stringBuilder.append(fileInfo.getSid());
                        } else {
                            stringBuilder.append(",");
                            stringBuilder.append(fileInfo.getSid());
                        }
                    }
                    params.put("filelist", stringBuilder.toString());
                    LogUtil.e("事故上报:"+JSON.toJSONString(params));
                    showLoading("事故上报中...");
                    // The screen closes only on success; on failure the loading dialog is hidden
                    // and the form stays filled so it can be sent again.
                    HttpUtil.reportAccident(params, new HttpCallBack() {
                        @Override
                        public void onSuccess(String data) {
                            hidLoading();
                            finish();
                        }

                        @Override
                        public void onFail(String msg) {
                            hidLoading();
                            ToastUtil.showShort(mContext,msg);
                        }
                    });
                }else{
                    // Reached when place is still 0, so nothing is sent.
                    ToastUtil.showShort(mContext,"请选择事故发生地点");
                }
            }
        });

        // Grid and lists are set up after the click handlers; handlers only read the lists when
        // clicked, so this order is enough.
        initFileRecycler();
        initSelectData();
        initTypeList();
    }

    /**
     * Fills the three local lists and preselects the first entry of each, so those rows never show
     * as empty; the state ids start at 0, so the default stateId is 0.
     */
    private void initSelectData() {
        natureList.add(new PickerEmun(1, "责任事故", "责任事故"));
        natureList.add(new PickerEmun(2, "自然事故", "自然事故"));
        natureList.add(new PickerEmun(3, "技术事故", "技术事故"));
        natureList.add(new PickerEmun(4, "其他", "其他"));
        textAccidentNature.setText(natureList.get(0).getPickerViewText());
        natureId = natureList.get(0).getSid();

        levelList.add(new PickerEmun(1, "特别重大事故", "特别重大事故"));
        levelList.add(new PickerEmun(2, "重大事故", "重大事故"));
        levelList.add(new PickerEmun(3, "较大事故", "较大事故"));
        levelList.add(new PickerEmun(4, "一般事故", "一般事故"));
        textAccidentLevel.setText(levelList.get(0).getPickerViewText());
        levelId = levelList.get(0).getSid();

        stateList.add(new PickerEmun(0, "未处理", "未处理"));
        stateList.add(new PickerEmun(1, "已核实", "已核实"));
        stateList.add(new PickerEmun(2, "已处理", "已处理"));
        textAccidentState.setText(stateList.get(0).getPickerViewText());
        stateId = stateList.get(0).getSid();
    }

    /**
     * Asynchronous request; until it returns, typeId stays 0 and the type row keeps its layout
     * text.
     */
    private void initTypeList() {
        HttpUtil.getAccidentTypeData(new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                // The parse result replaces the whole list reference; a null result becomes an
                // empty list so later clicks and the isEmpty check have a list to work on.
                typeList = JSON.parseArray(data,PickerEmun.class);
                if (typeList == null) {
                    typeList = new ArrayList<>();
                }
                if (!typeList.isEmpty()) {
                    textAccidentType.setText(typeList.get(0).getPickerViewText());
                    typeId = typeList.get(0).getSid();
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showShort(mContext, msg);
            }
        });
    }

    /**
     * Builds a four-column grid with vertical scrolling turned off and one "add" entry, and routes
     * tile taps to either the source dialog or a preview screen.
     */
    private void initFileRecycler() {
        fileList = new ArrayList<>();
        fileList.add(new FileInfo(0, "添加", "", ""));
        // Turning off vertical scrolling stops the grid from scrolling by itself, so it shows all
        // its rows at once.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        fileRecycler.setLayoutManager(gridLayoutManager);
        adapter = new FileMediaAdapter(mContext, new ItemClickMultiCallback<FileInfo>() {
            @Override
            public void onClick(View view, FileInfo data) {

                // An empty path marks the "add" tile and opens the source dialog with this
                // activity, whose results come back through onActivityResult; any other tile opens
                // the preview screen with the FileInfo as an extra.
                if (data.getPath().equalsIgnoreCase("")) {
                    SelectDialog selectDialog = SelectDialog.newInstance(2);
                    selectDialog.setmActivity(AccidentReportActivity_new.this);
                    selectDialog.show(getSupportFragmentManager(), "select");
                } else {
                    Intent intent = new Intent(mContext, FilePrevActivity.class);
                    intent.putExtra("PREV_FILE_INFO", data);
                    startActivity(intent);
                }
            }

            @Override
            public void onDelClick(View v, final FileInfo data) {
                // Asks before deleting; the dialog is dismissed in both branches, and deleteFile
                // runs only on confirm.
                TipDialogUtil.showTextDialog(mContext, "提示", "是否删除该附件?", new OnTipDialogClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        TipDialogUtil.dismiss();
                        deleteFile(data);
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

    /**
     * Deletes the attachment on the server by its sid first and removes it from the adapter only
     * after success, so a failed call leaves the grid unchanged.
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
            public void onFail(String msg) {
                hidLoading();
                ToastUtil.showShort(mContext, msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: picture picked, 273: video shot
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
            String path = "";
            // Only the first selected media item is used; its Android Q copy path is chosen when
            // it is not empty, otherwise the plain path.
            if (!TextUtils.isEmpty(mSelectList.get(0).getAndroidQToPath())) {
                path = mSelectList.get(0).getAndroidQToPath();
            } else {
                path = mSelectList.get(0).getPath();
            }
            uploadFile(path);
        } else if (resultCode == RESULT_OK && requestCode == 273) {
            // The video path comes from the "video_path" extra of the returned intent.
            String path = data.getExtras().getString("video_path");
            uploadFile(path);
        }
    }

    /**
     * Shows the loading dialog and starts an HttpUploader for one file path; every uploader
     * callback is turned into a Message for mainHandler instead of touching views itself.
     */
    private void uploadFile(String path) {
        showLoading("附件上传中请稍后...");
        HttpUploader httpUploader = new HttpUploader(Api.getUploadImagePartAPI(), path, "23");
        httpUploader.setUploadProgress(new HttpUploader.UploadProgress() {
            @Override
            public void onSucess(String data) {
                // what 1 carries the raw response body to the handler, which parses it there.
                Message message = Message.obtain();
                message.what = 1;
                message.obj = data;
                mainHandler.sendMessage(message);

                // Clears the picture selector's image cache after a successful upload.
                PictureFileUtils.deleteCacheDirFile(AccidentReportActivity_new.this, PictureMimeType.ofImage());
            }

            @Override
            public void onProgress(long pro) {
                // Progress is sent as a string so the handler can place it directly in the dialog
                // title.
                Message message = Message.obtain();
                message.what = 3;
                message.obj = String.valueOf(pro);
                mainHandler.sendMessage(message);
            }

            @Override
            public void onFial(String data) {
                Message message = Message.obtain();
                message.what = 2;
                message.obj = data;
                mainHandler.sendMessage(message);
            }
        });
        httpUploader.start();
    }

    // 1: upload finished, 2: upload failed, 3: upload progress
    private class MainHandler extends Handler {

        /**
         * Runs on the looper of the thread that created the handler in initView; every branch
         * except progress hides the loading dialog.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hidLoading();
                    // A response is accepted only if it has both "State" and "Message"; State 0
                    // means success and the file details are read from the "Data" object, while
                    // any other state shows the server message.
                    String res = msg.obj.toString();
                    try {
                        JSONObject jsonObject = JSON.parseObject(res);
                        if (jsonObject.containsKey("State") && jsonObject.containsKey("Message")) {
                            String message = jsonObject.getString("Message");
                            if (jsonObject.getInteger("State") == 0) {

                                FileInfo fileInfo=new FileInfo();
                                JSONObject object = JSON.parseObject(jsonObject.getString("Data"));
                                fileInfo.setSid(object.getInteger("Sid"));
                                fileInfo.setUrl(object.getString("head_icon"));
                                fileInfo.setPath(object.getString("Path"));
                                // The file type is decided from the stored path through
                                // FileUtils.isVideo, not from the request code that started the
                                // upload.
                                if (FileUtils.isVideo(fileInfo.getPath())) {
                                    fileInfo.setType("video");
                                } else {
                                    fileInfo.setType("image");
                                }
                                // The display name is the part after the first backslash in the
                                // server path; for example "upload\a.jpg" gives "a.jpg", and a
                                // path with no backslash throws, which the catch reports as an
                                // upload failure.
                                fileInfo.setName(fileInfo.getPath().split("\\\\")[1]);
                                // The new item joins the adapter list, so its sid is included in
                                // the next report's "filelist".
                                adapter.addFile(fileInfo);
                                ToastUtil.showShort(mContext, "文件上传成功！");
                            } else {
                                ToastUtil.showShort(mContext, message);
                            }

                        } else {
                            ToastUtil.showShort(mContext, "文件上传失败！");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showShort(mContext, "文件上传失败！");
                    }

                    break;
                case 2:
                    hidLoading();
                    // Failure text from the uploader is shown as is.
                    String res1 = msg.obj.toString();
                    ToastUtil.showShort(mContext, res1);
                    break;
                case 3:
                    String p = msg.obj.toString();
                    // Updates the title of the loading dialog opened by uploadFile, for example
                    // "附件已上传45%" when progress is 45.
                    mLoadingDialog.setTitle("附件已上传" + p + "%");
                    break;
            }
        }
    }

    /**
     * Messages sent through the base class's handler path are not used by this screen; uploads go
     * through MainHandler instead.
     */
    @Override
    protected void handler(Message msg) {

    }
}
