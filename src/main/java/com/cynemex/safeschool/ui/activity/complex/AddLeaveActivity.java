/*
 * Builds a student leave request form: initView sets the title and back button, then
 * initSelectData fills the fixed leave-type list and asks the server for the approver list. Only
 * when that request succeeds does bindEvent run. It fills the defaults and wires the type, start
 * time, end time and approver pickers and the submit and cancel buttons, so none of them respond
 * before then. Picking times recomputes the duration through setLeaveDuration. submitLeave
 * validates the fields in form order, posts them as a string map through HttpUtil.saveLeaveInfo,
 * broadcasts a refresh event and closes the screen on success, while typeId and personId hold the
 * chosen type and approver.
 */
package com.cynemex.safeschool.ui.activity.complex;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.PickerEmun;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.utils.DateUtil;
import com.cynemex.safeschool.utils.PickUtils;
import com.cynemex.safeschool.view.TipDialogUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddLeaveActivity extends BaseExtendActivity {

    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;
    @BindView(R.id.title_name)
    TextView textTitle;

    @BindView(R.id.tv_one)
    TextView tvOne;     //申请人
    @BindView(R.id.tv_one_detail)
    TextView tvOneDetail;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;     //  班级
    @BindView(R.id.tv_two_detail)
    EditText tvTwoDetail;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;   //  学号
    @BindView(R.id.tv_three_detail)
    EditText tvThreeDetail;
    @BindView(R.id.ll_three)
    LinearLayout llThree;
    @BindView(R.id.tv_four)
    TextView tvFour;    //  请假类型
    @BindView(R.id.tv_four_detail)
    TextView tvFourDetail;
    @BindView(R.id.ll_four)
    LinearLayout llFour;
    @BindView(R.id.tv_five)
    TextView tvFive;    //请假原因
    @BindView(R.id.tv_five_details)
    EditText tvFiveDetails;
    @BindView(R.id.tv_six)
    TextView tvSix;     //  开始时间
    @BindView(R.id.tv_six_detail)
    TextView tvSixDetail;
    @BindView(R.id.ll_six)
    LinearLayout llSix;
    @BindView(R.id.tv_seven)
    TextView tvSeven;   //结束时间
    @BindView(R.id.tv_seven_detail)
    TextView tvSevenDetail;
    @BindView(R.id.ll_seven)
    LinearLayout llSeven;
    @BindView(R.id.tv_eight)
    TextView tvEight;   //请假时长
    @BindView(R.id.tv_eight_detail)
    TextView tvEightDetail;
    @BindView(R.id.ll_eight)
    LinearLayout llEight;
    @BindView(R.id.tv_nine)
    TextView tvNine;    //  班主任
    @BindView(R.id.tv_nine_detail)
    TextView tvNineDetail;
    @BindView(R.id.ll_nine)
    LinearLayout llNine;

    @BindView(R.id.text_btn_refuse)
    TextView btnRefuse;     //取消
    @BindView(R.id.text_btn_agree)
    TextView btnAgree;      //确定
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;

    /**
     * Sid of the chosen leave type, where 0 means none and makes submitLeave refuse. bindEvent
     * sets it to the first type (1) and the type picker overwrites it.
     */
    int typeId = 0;
    /**
     * Set to this in initView and used for pickers, toasts and keyboard hiding; it is null until
     * initView runs.
     */
    Context mContext;

    /**
     * Sid of the chosen approver, where 0 makes submitLeave refuse; it starts as the sid of the
     * first entry the server returned.
     */
    private int personId = 0;   //  班主任Id
    /**
     * Holds the two fixed leave types built in initSelectData; index 0 is the default that
     * bindEvent shows.
     */
    private List<PickerEmun> typeList = new ArrayList<>();         //  请假类型
    /**
     * Filled from the server response in initSelectData; bindEvent needs at least one entry to set
     * the default approver.
     */
    private List<PickerEmun> personList = new ArrayList<>();       //  班主任列表


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_leave;
    }

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        textTitle.setText("学生请假");

        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Starts the approver request; the rest of the form is wired only when it answers.
        initSelectData();
    }

    /**
     * Both lists are rebuilt rather than appended to, so a repeated call does not duplicate
     * entries. The approver list is cleared before the request and filled in its callback.
     */
    private void initSelectData() {
        if (typeList != null) {
            typeList.clear();
        } else {
            typeList = new ArrayList<>();
        }
        // Sids 1 and 2 are what leave_type sends. The picker shows the title and the default shows
        // the name, which are the same text here.
        typeList.add(new PickerEmun(1, "事假", "事假"));
        typeList.add(new PickerEmun(2, "病假", "病假"));

        if (personList != null) {
            personList.clear();
        } else {
            personList = new ArrayList<>();
        }
        HttpUtil.getLeaveManager(new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The response is read as a JSON array of objects with sid and real_name, and each
                // object becomes one picker entry whose name and title are both the real name. An
                // empty array leaves the list empty, which bindEvent reports as an error.
                JSONArray array = JSON.parseArray(result);
                for (int i = 0; i < array.size(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    PickerEmun emun = new PickerEmun();
                    emun.setSid(object.getInteger("sid"));
                    emun.setName(object.getString("real_name"));
                    emun.setTitle(object.getString("real_name"));
                    personList.add(emun);
                }
                // Called once, after every entry is added, so bindEvent sees the whole list.
                bindEvent();
            }

            @Override
            public void onFail(String error) {
                // On failure bindEvent is never called, so only the back button has a listener.
                TipDialogUtil.showErrorTip(AddLeaveActivity.this,error);
            }
        });

    }

    /**
     * Must run after personList is filled; it shows the applicant name from userInfo, selects the
     * first leave type and attaches the click handlers.
     */
    private void bindEvent() {

        tvOneDetail.setText(userInfo.getReal_name());
        tvFourDetail.setText(typeList.get(0).getName());
        typeId = typeList.get(0).getSid();


        llFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each picker closes the soft keyboard first, using the class input as the anchor
                // view.
                PickUtils.hideSofrKeyBoard(mContext, tvTwoDetail);
                PickUtils.showSelectPicker(mContext, typeList, new ItemClickCallback<PickerEmun>() {
                    @Override
                    public void onClick(View v, PickerEmun bean) {
                        tvFourDetail.setText(bean.getTitle());
                        typeId = bean.getSid();
                    }
                });
            }
        });

        //  开始时间选择
        llSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickUtils.hideSofrKeyBoard(mContext, tvTwoDetail);
                PickUtils.showTimeSelect(mContext, new ItemClickCallback<String>() {
                    @Override
                    public void onClick(View v, String bean) {
                        tvSixDetail.setText(bean);

                        // The duration is worked out only once both ends are set. Whichever time
                        // is picked second triggers it, and re-picking either end recomputes it.
                        if (tvSevenDetail.getText().toString().equalsIgnoreCase("")) {
                            return;
                        }

                        setLeaveDuration();
                    }
                });
            }
        });
        //  结束时间选择
        llSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickUtils.hideSofrKeyBoard(mContext, tvTwoDetail);
                PickUtils.showTimeSelect(mContext, new ItemClickCallback<String>() {
                    @Override
                    public void onClick(View v, String bean) {
                        tvSevenDetail.setText(bean);

                        if (tvSixDetail.getText().toString().equalsIgnoreCase("")) {
                            return;
                        }

                        setLeaveDuration();
                    }
                });
            }
        });
        //  班主任选择
        if (personList.size() == 0) {
            TipDialogUtil.showErrorTip(this,"审批人员数据异常");
            return;
        }
        tvNineDetail.setText(personList.get(0).getTitle());
        personId = personList.get(0).getSid();
        llNine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickUtils.hideSofrKeyBoard(mContext, tvTwoDetail);
                PickUtils.showSelectPicker(mContext, personList, new ItemClickCallback<PickerEmun>() {
                    @Override
                    public void onClick(View v, PickerEmun bean) {
                        tvNineDetail.setText(bean.getTitle());
                        personId = bean.getSid();
                    }
                });
            }
        });

        //  提交
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitLeave();
            }
        });
        btnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows end minus start in the duration field. If either date fails to parse, only a toast is
     * shown and the duration text keeps its previous value. If the end is before the start, a
     * toast is shown and the duration text is cleared.
     * Equal times give 0 and are accepted.
     */
    private void setLeaveDuration() {
        // Both times are read back from the text views, so the shown strings are the only source
        // of the dates.
        String start = tvSixDetail.getText().toString();
        String end = tvSevenDetail.getText().toString();
        Date startDate = DateUtil.strYmdHmeToDate(start);
        Date endDate = DateUtil.strYmdHmeToDate(end);
        if (startDate == null || endDate == null) {
            ToastUtil.showShort(mContext, "日期选择异常");
            return;
        }
        // Difference in milliseconds; for example, an end two hours after the start gives
        // 7,200,000, which getTimeLongToStr turns into the displayed text.
        long timerLong = endDate.getTime() - startDate.getTime();

        if (timerLong < 0) {
            tvEightDetail.setText("");
            ToastUtil.showShort(mContext, "日期选择异常");
            return;
        }

        String timerStr = DateUtil.getTimeLongToStr(timerLong);
        tvEightDetail.setText(timerStr);
    }

    //  提交数据
    private void submitLeave() {
        // Checks run in form order and stop at the first failure with a single toast. Each
        // compares against the exact empty string, so text made only of spaces passes.
        String classText = tvTwoDetail.getText().toString();
        if (classText.equalsIgnoreCase("")) {
            ToastUtil.showShort(mContext, "班级不能为空");
            return;
        }
        String numberText = tvThreeDetail.getText().toString();
        if (numberText.equalsIgnoreCase("")) {
            ToastUtil.showShort(mContext, "学号不能为空");
            return;
        }
        if (typeId == 0) {
            ToastUtil.showShort(mContext, "请选择请假类型");
            return;
        }
        String leaveReason = tvFiveDetails.getText().toString();
        if (leaveReason.equalsIgnoreCase("")) {
            ToastUtil.showShort(mContext, "请假原因不能为空");
            return;
        }

        String startDateText = tvSixDetail.getText().toString();
        if (startDateText.equalsIgnoreCase("")) {
            ToastUtil.showShort(mContext, "请选择开始时间");
            return;
        }
        String endDateText = tvSevenDetail.getText().toString();
        if (endDateText.equalsIgnoreCase("")) {
            ToastUtil.showShort(mContext, "请选择结束时间");
            return;
        }
        // The duration text stays empty until setLeaveDuration writes it and is cleared when the
        // end is before the start, so a reversed range stops here.
        String rangeDateText = tvEightDetail.getText().toString();
        if (rangeDateText.equalsIgnoreCase("")) {
            ToastUtil.showShort(mContext, "请选择正确的起止时间");
            return;
        }

        if (personId == 0) {
            ToastUtil.showShort(mContext, "请选择班主任");
            return;
        }

        // Every value is sent as a string; the two sids are converted with String.valueOf.
        HashMap<String, String> postMap = new HashMap<>();

        postMap.put("user_name", userInfo.getReal_name());
        postMap.put("user_class", classText);
        postMap.put("user_number", numberText);
        postMap.put("leave_type", String.valueOf(typeId));
        postMap.put("leave_reason", leaveReason);
        // Start and end are joined with a tilde, so start A and end B give "A~B".
        postMap.put("range_date", startDateText + "~" + endDateText);
        postMap.put("leave_duration", rangeDateText);
        postMap.put("class_teacher_sid", String.valueOf(personId));

        HttpUtil.saveLeaveInfo(postMap, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.showShort(mContext, "操作成功");
                // Posts a plain String event; subscribers taking String that check for this value
                // can refresh their leave list.
                EventBus.getDefault().post("REFRESH_LEAVE_DATA");
                finish();
            }

            @Override
            public void onFail(String error) {
                // On failure the form stays open with its entries, so the user can submit again.
                ToastUtil.showShort(mContext, error);
            }
        });


    }
}
