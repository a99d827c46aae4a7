/*
 * Loads one accident by the id in the ACCIDENT_ID extra, shows its details and attachments, and
 * sends the handling result back. initView checks the id, decides from ACCIDENT_EDIT whether
 * submit is visible, prepares the four level choices and starts initData; initData fetches the
 * detail, turns the attached files into FileInfo items for a read-only grid and fills the form
 * through setAccidentInfo. submit checks the level and remark, then posts the form. levelId is
 * shared by the picker, setAccidentInfo and submit, so whichever of the loaded level or a pick
 * comes last is what gets sent.
 */
package com.cynemex.safeschool.ui.activity.monitor;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.cynemex.safeschool.entity.PickerEmun;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.interfaces.ItemClickMultiCallback;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.hand.FileMediaAdapter;
import com.cynemex.safeschool.ui.hand.FilePrevActivity;
import com.cynemex.safeschool.utils.FileUtils;
import com.cynemex.safeschool.utils.PickUtils;
import com.cynemex.safeschool.view.TipDialogUtil;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 事故处理页面: shows a verified accident and records how it was handled (level, loss, deaths,
 * injured, handling remark).
 */
public class AccidentHandleActivity extends BaseExtendActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_left_btn)
    LinearLayout llLeftBtn;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    @BindView(R.id.text_accident_type)
    TextView textAccidentType;
    @BindView(R.id.text_accident_nature)
    TextView textAccidentNature;
    @BindView(R.id.text_accident_place)
    TextView textAccidentPlace;
    @BindView(R.id.text_accident_time)
    TextView textAccidentTime;
    @BindView(R.id.text_accident_desc)
    TextView textAccidentDesc;
    @BindView(R.id.text_accident_state)
    TextView textAccidentState;
    @BindView(R.id.recycler_file)
    RecyclerView fileRecycler;
    /**
     * Created only when the loaded detail has files; otherwise it stays null and the grid gets no
     * adapter.
     */
    FileMediaAdapter adapter;

    @BindView(R.id.ll_accident_level)
    LinearLayout llAccidentLevel;
    @BindView(R.id.text_accident_level)
    TextView textAccidentLevel;
    @BindView(R.id.edit_accident_money)
    EditText editAccidentMoney;
    @BindView(R.id.edit_accident_death_count)
    EditText editAccidentDeathCount;
    @BindView(R.id.edit_accident_injured_count)
    EditText editAccidentInjuredCount;
    @BindView(R.id.edit_accident_handle_desc)
    EditText editAccidentHandleDesc;

    @BindView(R.id.text_btn_submit)
    TextView textBtnSubmit;

    /**
     * Sent as sid on submit and used to fetch the detail.
     */
    String accidentId = "";
    /**
     * Only the submit button depends on this; the level picker and the text fields stay editable
     * either way.
     */
    boolean canEdit = false;
    /**
     * Refilled on each successful load and handed to the grid adapter.
     */
    List<FileInfo> accidentFiles = new ArrayList<>();
    List<PickerEmun> levelList = new ArrayList<>();
    /**
     * 0 until the stored level is loaded or one is picked; submit asks for a level while it is 0.
     */
    int levelId = 0;

    Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accident_handle;
    }

    @Override
    protected void handler(Message msg) {

    }

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        titleName.setText("事故处理");
        llLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A null or empty id stops here with an error tip; no listeners are bound and no data is
        // loaded.
        accidentId = getIntent().getStringExtra("ACCIDENT_ID");
        if (accidentId == null || accidentId.equalsIgnoreCase("")) {
            TipDialogUtil.showErrorTip(this, "事故信息异常!");
            return;
        }
        // Submit is shown only to users allowed to handle accidents.
        canEdit = getIntent().getBooleanExtra("ACCIDENT_EDIT", false);
        textBtnSubmit.setVisibility(canEdit ? View.VISIBLE : View.GONE);

        // Four fixed choices, from 特别重大事故 down to 一般事故; the picked entry's getSid() is what
        // levelId receives.
        levelList.add(new PickerEmun(1, "特别重大事故", "特别重大事故"));
        levelList.add(new PickerEmun(2, "重大事故", "重大事故"));
        levelList.add(new PickerEmun(3, "较大事故", "较大事故"));
        levelList.add(new PickerEmun(4, "一般事故", "一般事故"));
        llAccidentLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickUtils.showSelectPicker(mContext, levelList, new ItemClickCallback<PickerEmun>() {
                    @Override
                    public void onClick(View view, PickerEmun item) {
                        // The label and levelId change together, so the text shows the level
                        // submit will send.
                        textAccidentLevel.setText(item.getTitle());
                        levelId = item.getSid();
                    }
                });
            }
        });
        textBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Retry from the error state shows the loading view again and repeats the same fetch.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoding(multiStateView);
                initData();
            }
        });
        showLoding(multiStateView);
        initData();
    }

    /**
     * 提交处理结果. Empty numbers are sent as "0"; the remark is required.
     */
    private void submit() {
        // With no level loaded and none picked, levelId is still 0 and nothing is sent.
        if (levelId == 0) {
            ToastUtil.showShort(mContext, "请选择事故等级");
            return;
        }
        String remark = editAccidentHandleDesc.getText().toString();
        // Only an exactly empty remark is rejected; a remark made of spaces passes.
        if (remark.equalsIgnoreCase("")) {
            ToastUtil.showShort(mContext, "处理说明不能为空");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("sid", accidentId);
        // levelId goes out as text, e.g. 3 becomes "3".
        map.put("severitylevel", String.valueOf(levelId));
        // Example: a blank loss field sends "0", while "1.5" is sent unchanged, with no trimming
        // or number check.
        map.put("economicloss", numberOf(editAccidentMoney));
        map.put("deathtoll", numberOf(editAccidentDeathCount));
        map.put("injurednumber", numberOf(editAccidentInjuredCount));
        map.put("process_remark", remark);
        // type 1 is the verify step, 2 the handle step
        map.put("type", "2");
        showLoading("提交中...");
        // On success the screen closes; on failure it stays open with the entered values kept, and
        // a fixed failure message is shown instead of the server's error text.
        HttpUtil.handleAccident(map, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                hidLoading();
                ToastUtil.showShort(mContext, "提交成功!");
                finish();
            }

            @Override
            public void onFail(String error) {
                hidLoading();
                ToastUtil.showShort(mContext, "提交失败!");
            }
        });
    }

    /**
     * Maps an empty field to "0" and returns anything else as typed.
     */
    private String numberOf(EditText editText) {
        String text = editText.getText().toString();
        return text.equalsIgnoreCase("") ? "0" : text;
    }

    private void initData() {
        HttpUtil.getAccidentDetail(accidentId, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The response carries the detail as JSON under tmpmodel and the attachments as an
                // array under filelist.
                JSONObject json = JSON.parseObject(result);
                AccidentDetailInfo info = JSON.parseObject(json.getString("tmpmodel"), AccidentDetailInfo.class);
                List<AccidentFile> files = JSON.parseArray(json.getString("filelist"), AccidentFile.class);
                // Cleared first so that repeated loads do not add the same files twice.
                accidentFiles.clear();
                if (files != null) {
                    for (AccidentFile file : files) {
                        FileInfo fileInfo = new FileInfo();
                        fileInfo.setSid(file.getSid());
                        fileInfo.setName(file.getName());
                        fileInfo.setPath(file.getPath());
                        // The kind is chosen from the file name by FileUtils.isVideo: a match
                        // gives "video", anything else "image".
                        fileInfo.setType(FileUtils.isVideo(file.getName()) ? "video" : "image");
                        accidentFiles.add(fileInfo);
                    }
                }
                // With no files the grid gets no layout manager or adapter.
                if (accidentFiles.size() > 0) {
                    initFileRecycler();
                }
                setAccidentInfo(info);
                // The content view appears only after the form is filled.
                showComp(multiStateView);
            }

            @Override
            public void onFail(String error) {
                // The error view offers the retry bound in initView; the error text is also shown
                // as a toast.
                showError(multiStateView);
                ToastUtil.showShort(mContext, error);
            }
        });
    }

    private void setAccidentInfo(AccidentDetailInfo info) {
        textAccidentType.setText(info.getTypename());
        textAccidentNature.setText(info.getNatureName());
        // Place name and detailed place are joined with no separator, e.g. 教学楼 and 301 give
        // 教学楼301.
        textAccidentPlace.setText(info.getPlacename() + info.getOccurrenceplace());
        textAccidentTime.setText(info.getCreate_date());
        textAccidentDesc.setText(info.getDescription());
        textAccidentState.setText(info.getStateName());
        // A level already stored (e.g. from the report) is preselected.
        if (info.getSeveritylevel() > 0) {
            // Overwrites any level picked while the load was still running.
            levelId = info.getSeveritylevel();
            textAccidentLevel.setText(info.getSeveritylevelName());
        }
        // Server values prefill the inputs, so submitting without edits sends them back; deathtoll
        // and injurednumber are numbers and show "0" when the server sends 0.
        editAccidentMoney.setText(info.getEconomicloss());
        editAccidentDeathCount.setText(String.valueOf(info.getDeathtoll()));
        editAccidentInjuredCount.setText(String.valueOf(info.getInjurednumber()));
        // A non-empty stored remark is prefilled, so it already passes the remark check in submit.
        editAccidentHandleDesc.setText(info.getProcess_remark());
    }

    private void initFileRecycler() {
        // Four columns; vertical scrolling is switched off so the grid does not scroll on its own
        // inside the page.
        GridLayoutManager layout = new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        fileRecycler.setLayoutManager(layout);
        // Tapping an item opens FilePrevActivity with that FileInfo as the PREV_FILE_INFO extra.
        adapter = new FileMediaAdapter(mContext, new ItemClickMultiCallback<FileInfo>() {
            @Override
            public void onClick(View view, FileInfo item) {
                Intent intent = new Intent(mContext, FilePrevActivity.class);
                intent.putExtra("PREV_FILE_INFO", item);
                startActivity(intent);
            }

            @Override
            public void onDelClick(View view, FileInfo item) {
                //附件只读
            }
        });
        adapter.setDataList(accidentFiles);
        // Editing is turned off, matching the empty delete callback above.
        adapter.setEditEnable(false);
        fileRecycler.setAdapter(adapter);
    }
}
