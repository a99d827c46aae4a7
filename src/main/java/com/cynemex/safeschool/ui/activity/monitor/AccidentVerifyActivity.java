/*
 * Shows one accident's details for checking, lets the user set its type, nature, handler and
 * whether it is real, and submits that verdict. initView validates the ACCIDENT_ID extra and wires
 * the listeners. It then starts a chain of requests in a fixed order: accident types, then handler
 * candidates, then the accident detail, each started only from the previous step's success. The
 * responses fill the form and the fields typeId, natureId and handleManId; the pickers and the
 * person-pick result can overwrite these, and submit sends whatever they hold at that moment. A
 * failure at any step shows the error state, and its retry restarts the chain from the type
 * request.
 */
package com.cynemex.safeschool.ui.activity.monitor;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.AccidentDetailInfo;
import com.cynemex.safeschool.entity.AccidentFile;
import com.cynemex.safeschool.entity.FileInfo;
import com.cynemex.safeschool.entity.PickPersonInfo;
import com.cynemex.safeschool.entity.PickerEmun;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.interfaces.ItemClickMultiCallback;
import com.cynemex.safeschool.ui.PersonPickActivity;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.hand.FileMediaAdapter;
import com.cynemex.safeschool.ui.hand.FilePrevActivity;
import com.cynemex.safeschool.utils.CallUtil;
import com.cynemex.safeschool.utils.FileUtils;
import com.cynemex.safeschool.utils.PickUtils;
import com.cynemex.safeschool.view.TipDialogUtil;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 事故核实页面
 */
public class AccidentVerifyActivity extends BaseExtendActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_left_btn)
    LinearLayout llLeftBtn;

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    @BindView(R.id.ll_accident_type)
    LinearLayout llAccidentType;
    @BindView(R.id.text_accident_type)
    TextView textAccidentType;
    @BindView(R.id.ll_accident_nature)
    LinearLayout llAccidentNature;
    @BindView(R.id.text_accident_nature)
    TextView textAccidentNature;
    @BindView(R.id.text_accident_place)
    TextView textAccidentPlace;
    @BindView(R.id.text_accident_time)
    TextView textAccidentTime;
    @BindView(R.id.text_accident_desc)
    TextView textAccidentDesc;
    @BindView(R.id.recycler_file)
    RecyclerView fileRecycler;
    /**
     * Created only in initFileRecycler, which runs only when the detail has at least one file; it
     * stays null otherwise.
     */
    FileMediaAdapter adapter;

    @BindView(R.id.radio_verify_group)
    RadioGroup verifyGroup;

    @BindView(R.id.ll_btn_fire)
    LinearLayout llBtnFire;
    @BindView(R.id.ll_btn_hospital)
    LinearLayout llBtnHospital;
    @BindView(R.id.ll_btn_police)
    LinearLayout llBtnPolice;
    @BindView(R.id.ll_accident_man)
    LinearLayout llAccidentMan;
    @BindView(R.id.text_accident_man)
    TextView textAccidentMan;

    @BindView(R.id.text_btn_submit)
    TextView textBtnSubmit;

    /**
     * Server id of the accident, read from the ACCIDENT_ID extra. It is used to fetch the detail
     * and is sent as sid on submit.
     */
    String accidentId = "";
    /**
     * Read from the ACCIDENT_EDIT extra, default false. It only decides whether the submit button
     * is shown.
     */
    boolean canEdit = false;
    List<FileInfo> accidentFiles = new ArrayList<>();
    /**
     * Options for the type picker. initTypeList replaces this list wholesale, and the click
     * listener reads the field at click time, so it sees the loaded list. It is empty until that
     * request succeeds.
     */
    List<PickerEmun> typeList = new ArrayList<>();
    /**
     * Filled with fixed options by initSelectData, which runs once per initView. Retry does not
     * call it again, so the options are never duplicated.
     */
    List<PickerEmun> natureList = new ArrayList<>();
    List<PickerEmun> handleManList = new ArrayList<>();
    /**
     * Ids sent on submit. Each starts at 0, is set from the detail or handler response, and is
     * then overwritten by the pickers.
     */
    int typeId = 0;
    int natureId = 0;
    int handleManId = 0;

    /**
     * Set to 1 when radio_accident_real is checked and 0 for any other checked id. It stays 0 if
     * the user never touches the group, so an untouched form submits 0.
     */
    int confirm_result = 0;

    Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accident_verify;
    }

    @Override
    protected void handler(Message msg) {

    }

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        titleName.setText("事故核实");
        llLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        accidentId = getIntent().getStringExtra("ACCIDENT_ID");
        // A missing or empty id returns before any further listener is set or any request starts.
        // Apart from the back button, no control is then wired and nothing loads.
        if (accidentId == null || accidentId.equalsIgnoreCase("")) {
            showErrorDialog("事故信息异常!");
            return;
        }
        canEdit = getIntent().getBooleanExtra("ACCIDENT_EDIT", false);
        if (canEdit) {
            textBtnSubmit.setVisibility(View.VISIBLE);
        } else {
            textBtnSubmit.setVisibility(View.GONE);
        }
        llAccidentType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickUtils.showSelectPicker(mContext,typeList, new ItemClickCallback<PickerEmun>() {
                    @Override
                    public void onClick(View view, PickerEmun item) {
                        textAccidentType.setText(item.getTitle());
                        // The shown title and the stored sid change together, so the label always
                        // matches what submit sends.
                        typeId = item.getSid();

                    }
                });
            }
        });
        llAccidentNature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickUtils.showSelectPicker(mContext,natureList, new ItemClickCallback<PickerEmun>() {
                    @Override
                    public void onClick(View view, PickerEmun item) {
                        textAccidentNature.setText(item.getTitle());
                        natureId = item.getSid();
                    }
                });
            }
        });
        llAccidentMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,PersonPickActivity.class);
                // The request code 276 is matched in onActivityResult together with result code
                // 277.
                intent.putExtra("PICK_PERSON_TYPE",4);
                startActivityForResult(intent,276);
            }
        });
        verifyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_accident_real) {
                    confirm_result = 1;
                } else {
                    confirm_result = 0;
                }
            }
        });
        llBtnFire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each emergency button passes a fixed number to CallUtil.showCallDialog,
                // independent of the accident data.
                CallUtil.showCallDialog(mContext,"119");
            }
        });
        llBtnHospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallUtil.showCallDialog(mContext,"120");
            }
        });
        llBtnPolice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallUtil.showCallDialog(mContext,"110");
            }
        });
        textBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交核实结果
                HashMap<String,String> map = new HashMap<>();
                // Every value is sent as a string and ids in decimal form, so an id still at 0
                // goes out as "0". The type value is fixed at 1 here.
                map.put("sid",accidentId);
                map.put("confirm_result",String.valueOf(confirm_result));
                map.put("nature",String.valueOf(natureId));
                map.put("acctype",String.valueOf(typeId));
                map.put("process_user",String.valueOf(handleManId));
                map.put("type","1");
                showLoading("提交中...");
                // The loading indicator is hidden on both outcomes. Only success closes the page,
                // so a failed submit keeps the user's choices for another attempt.
                HttpUtil.handleAccident(map, new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        hidLoading();
                        ToastUtil.showShort(mContext,"提交成功!");
                        finish();
                    }

                    @Override
                    public void onFail(String error) {
                        hidLoading();
                        ToastUtil.showShort(mContext,"提交失败!");
                    }
                });
            }
        });
        // Retry restarts from the type request. Each later step is triggered only by its
        // predecessor's success, so this also reloads the handlers and the detail.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoding(multiStateView);
                initTypeList();
            }
        });
        // Nature options are local and need no request. The loading state is shown before the
        // first request, and its callbacks later replace that state.
        initSelectData();
        showLoding(multiStateView);
        initTypeList();
    }

    private void showErrorDialog(String message) {
        TipDialogUtil.showErrorTip(this, message);
    }

    private void initSelectData() {
        // The picked option's sid becomes natureId, so these ids 1 to 4 are the values submit can
        // send for a user-chosen nature.
        natureList.add(new PickerEmun(1,"责任事故","责任事故"));
        natureList.add(new PickerEmun(2,"自然事故","自然事故"));
        natureList.add(new PickerEmun(3,"技术事故","技术事故"));
        natureList.add(new PickerEmun(4,"其他","其他"));
    }

    private void initData() {
        // Reached only from initHandleMan's success, so handleManId already holds its default when
        // the detail arrives.
        HttpUtil.getAccidentDetail(accidentId, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The response carries the accident as a JSON string under tmpmodel and its
                // attachments under filelist; each is parsed in a second step.
                JSONObject json = JSON.parseObject(result);
                String modelJson = json.getString("tmpmodel");
                String listJson = json.getString("filelist");
                AccidentDetailInfo info = JSON.parseObject(modelJson,AccidentDetailInfo.class);
                List<AccidentFile> files = JSON.parseArray(listJson,AccidentFile.class);
                // Cleared before refilling, so a retried load does not append the same files
                // twice.
                accidentFiles.clear();
                for (AccidentFile file : files) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setSid(file.getSid());
                    fileInfo.setName(file.getName());
                    fileInfo.setPath(file.getPath());
                    // The media type is decided from the file name alone. Anything
                    // FileUtils.isVideo does not recognise is shown as an image.
                    if (FileUtils.isVideo(file.getName())) {
                        fileInfo.setType("video");
                    } else {
                        fileInfo.setType("image");
                    }
                    accidentFiles.add(fileInfo);
                }
                if(accidentFiles.size() > 0) {
                    initFileRecycler();
                }
                // The fields are filled before the content state is shown, so the empty form is
                // never visible.
                setAccidentInfo(info);
                showComp(multiStateView);
            }

            @Override
            public void onFail(String error) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                showErrorDialog("事故信息异常!");
            }
        });
    }

    private void setAccidentInfo(AccidentDetailInfo info) {
        // Overwrites typeId and natureId with the stored values. Submitting without touching the
        // pickers therefore sends back the accident's current type and nature.
        textAccidentType.setText(info.getTypename());
        typeId = info.getType();
        textAccidentNature.setText(info.getNatureName());
        natureId = info.getNature();
        // The place name and the occurrence place are joined with no separator.
        textAccidentPlace.setText(info.getPlacename() + info.getOccurrenceplace());
        textAccidentTime.setText(info.getCreate_date());
        textAccidentDesc.setText(info.getDescription());
    }

    private void initTypeList() {
        HttpUtil.getAccidentTypeData(new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The new list replaces the previous one rather than being merged, and the next
                // request starts only after it is stored.
                typeList = JSON.parseArray(result,PickerEmun.class);
                initHandleMan();
            }

            @Override
            public void onFail(String error) {
                hidLoading();
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                ToastUtil.showShort(mContext,error);
            }
        });
    }

    private void initHandleMan() {
        HttpUtil.getAccidentHandleMan(userInfo.getSchool_sid(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                handleManList = JSON.parseArray(result,PickerEmun.class);
                // The first candidate becomes the default handler, and only then is the detail
                // requested. An empty list stops the chain in the error state.
                if (handleManList.size() > 0) {
                    textAccidentMan.setText(handleManList.get(0).getPickerViewText());
                    handleManId = handleManList.get(0).getSid();
                    initData();
                } else {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    showErrorDialog("处理人异常");
                }
            }

            @Override
            public void onFail(String error) {
                hidLoading();
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                ToastUtil.showShort(mContext,error);
            }
        });
    }

    private void initFileRecycler() {
        // Four columns. Vertical scrolling is disabled in the layout manager, so the grid itself
        // never scrolls.
        GridLayoutManager layout = new GridLayoutManager(mContext,4,RecyclerView.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        fileRecycler.setLayoutManager(layout);
        adapter = new FileMediaAdapter(mContext, new ItemClickMultiCallback<FileInfo>() {
            @Override
            public void onClick(View view, FileInfo item) {
                //查看文件
                Intent intent = new Intent(mContext,FilePrevActivity.class);
                intent.putExtra("PREV_FILE_INFO",item);
                startActivity(intent);
            }

            @Override
            public void onDelClick(View view, FileInfo item) {
                //无操作
            }
        });
        adapter.setDataList(accidentFiles);
        // Editing is off because this page only views the attachments, which is why the delete
        // callback above does nothing.
        adapter.setEditEnable(false);
        fileRecycler.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 276: person pick request, 277: person picked
        if (resultCode == 277 && requestCode == 276) {
            PickPersonInfo pickPersonInfo = (PickPersonInfo) data.getExtras().getSerializable("PICK_PERSON_INFO");
            textAccidentMan.setText(pickPersonInfo.getName());
            handleManId = pickPersonInfo.getSid();
        }
    }
}
