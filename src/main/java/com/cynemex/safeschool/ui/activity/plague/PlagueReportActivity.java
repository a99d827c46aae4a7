/*
 * Shows a form where a school user submits a health report: it fills in their stored profile and
 * home district, lets them change province, city and county through a bottom sheet list, and
 * collects symptom and medicine checkboxes plus a diagnosis choice. Startup is a chain of network
 * callbacks: the user profile loads, then the area lists, then symptoms, then medicines, and any
 * failure switches the MultiStateView to its error page, whose retry button restarts the chain.
 * The three current-area fields and the three area lists are shared by the picker, the response
 * handlers and submit(), which posts everything through HttpUtil.plagueReport.
 */
package com.cynemex.safeschool.ui.activity.plague;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.AreaInfo;
import com.cynemex.safeschool.entity.SymptomInfo;
import com.cynemex.safeschool.entity.UserInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.kennyc.view.MultiStateView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlagueReportActivity extends BaseExtendActivity {
    /**
     * Starts at 1, the value the normal-health radio button sets, so a report sent without
     * touching the group counts as healthy.
     */
    private int healthState=1;//健康状态

    @BindView(R.id.health_group)
    RadioGroup healthGroup;

    @BindView(R.id.ll_abnormal_content)
    LinearLayout llAbnormalContent;

    @BindView(R.id.ll_symptom_content)
    LinearLayout llSymptom;//症状列表

    @BindView(R.id.ll_drug_content)
    LinearLayout llDrug;//用药列表

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;

    @BindView(R.id.title_name)
    TextView textTitle;

    @BindView(R.id.text_btn_submit)
    TextView textBtnSubmit;

    @BindView(R.id.text_user_name)
    TextView textUserName;

    @BindView(R.id.text_user_code)
    TextView textUserCode;

    @BindView(R.id.text_user_mobile)
    TextView textUserMobile;

    @BindView(R.id.text_user_province)
    TextView textUserProvince;

    @BindView(R.id.text_user_city)
    TextView textUserCity;

    @BindView(R.id.text_user_area)
    TextView textUserArea;

    @BindView(R.id.et_address_desc)
    EditText etAddressDesc;

    @BindView(R.id.text_school_name)
    TextView textSchoolName;

    @BindView(R.id.ll_xueyuan)
    LinearLayout llXueYuan;

    @BindView(R.id.text_xueyuan_name)
    TextView textXueYuanName;

    @BindView(R.id.ll_xi)
    LinearLayout llXi;

    @BindView(R.id.text_xi_name)
    TextView textXiName;

    @BindView(R.id.ll_zhuanye)
    LinearLayout llZhuanYe;

    @BindView(R.id.text_zhuanye_name)
    TextView textZhuanYeName;

    @BindView(R.id.ll_banji)
    LinearLayout llBanJi;

    @BindView(R.id.text_banji_name)
    TextView textBanJiName;

    @BindView(R.id.text_mask)
    TextView textMask;

    //选择地址控件
    @BindView(R.id.ll_area_spanner)
    LinearLayout llAreaSelectView;

    @BindView(R.id.ll_province_select)
    LinearLayout llProvince;

    @BindView(R.id.ll_city_select)
    LinearLayout llCity;

    @BindView(R.id.ll_area_select_)
    LinearLayout llArea;

    @BindView(R.id.text_spinner_title)
    TextView textSpinnerTitle;

    @BindView(R.id.area_recycler)
    RecyclerView areaRecycler;
    @BindView(R.id.text_btn_cancel)
    TextView textBtnCancel;

    @BindView(R.id.text_btn_ok)
    TextView textBtnOk;

    @BindView(R.id.cure_result_group)
    RadioGroup cureResultGroup;//确诊

    /**
     * Screen height in pixels, read once in initView; the area list is capped at a quarter of it.
     */
    int wHeight=0;

    /**
     * Both lists hold sids taken from checkbox tags, added and removed by cbChangeCallback and
     * sent as indexed entries by submit().
     */
    private List<String> selectSymptomArr=new ArrayList<>();//选中的症状
    private List<String> selectDrugArr=new ArrayList<>();//选中的药品
    /**
     * Diagnosis code sent as diagnose_result; the cure result group sets it to 0, 1, 2, 3 or 5,
     * and 0 stays until another button is checked.
     */
    private int currResult=0;

    /**
     * The chosen province, city and county; submit() refuses to send while any of them is null,
     * and reSetArea() nulls the lower levels when a higher one changes.
     */
    private AreaInfo currProvinceArea;
    private AreaInfo currCityArea;
    private AreaInfo currAreaArea;

    /**
     * Created lazily by the first initAreaSpinner call and reused for all three levels by
     * switching its area type.
     */
    AreaSelectAdapter areaAdapter;

    /**
     * Options for each picker level, refilled by getAreaList responses; an empty city or county
     * list blocks opening that level's picker.
     */
    private List<AreaInfo> provinceList = new ArrayList<>();
    private List<AreaInfo> cityList = new ArrayList<>();
    private List<AreaInfo> areaList = new ArrayList<>();

    Context mContext;
    MMKV mmkv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plague_report;
    }

    /**
     * Messages are not handled here; the override only satisfies the base activity.
     */
    @Override
    protected void handler(Message msg) {

    }

    /**
     * Sets up listeners, shows the loading state and starts the load chain with initUserInfo();
     * the retry button on the error view repeats the same two steps.
     */
    @Override
    protected void initView() {
        super.initView();
        mContext=this;
        mmkv=MMKV.defaultMMKV();
        wHeight=getWindowManager().getDefaultDisplay().getHeight();
        bindEvent();
        showLoding(multiStateView);
        initUserInfo();
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoding(multiStateView);
                initUserInfo();
            }
        });
    }

    /**
     * Wires every click, check and radio listener once; the handlers only read and write this
     * activity's fields and call its methods, so they can be bound before any data arrives.
     */
    private void bindEvent(){
        textTitle.setText("健康上报");
        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        textBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        //省市区/县选择
        textMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAreaPick();
            }
        });

        textBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAreaPick();
            }
        });

        // OK commits the row last tapped in the adapter to the level being picked, clears the
        // levels below it and loads the next level's options, which getAreaList may then default
        // to their first entry.
        textBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAreaPick();
                AreaInfo currArea = areaAdapter.getCurrAreaInfo();
                int type = areaAdapter.getAreaType();
                if (currArea != null) {
                    if (type == 1) {
                        textUserProvince.setText(currArea.getName());
                        currProvinceArea = currArea;
                        reSetArea(1);
                        getAreaList(2, currArea.getSid());
                    } else if (type == 2) {
                        textUserCity.setText(currArea.getName());
                        currCityArea = currArea;
                        reSetArea(2);
                        getAreaList(3, currArea.getSid());
                    } else if (type == 3) {
                        textUserArea.setText(currArea.getName());
                        currAreaArea = currArea;
                    }
                }
            }
        });


        // Each level opens the same picker panel after initAreaSpinner points the adapter at that
        // level's list; city and county refuse to open until their list has been loaded.
        llProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textSpinnerTitle.setText("选择省份");
                initAreaSpinner(1);
                showAreaPick();
            }
        });
        llCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cityList.size()==0){
                    ToastUtil.showShort(mContext,"请先选择省份");
                    return;
                }
                textSpinnerTitle.setText("选择城市");
                initAreaSpinner(2);
                showAreaPick();
            }
        });
        llArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(areaList.size()==0){
                    ToastUtil.showShort(mContext,"请先选择城市");
                    return;
                }
                textSpinnerTitle.setText("选择县区");
                initAreaSpinner(3);
                showAreaPick();
            }
        });


        // Any button other than the normal one counts as abnormal, sets healthState to 0 and shows
        // the symptom and medicine section.
        healthGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId==R.id.radio_health_normal){
                    healthState =1;
                    llAbnormalContent.setVisibility(View.GONE);
                }else{
                    healthState =0;
                    llAbnormalContent.setVisibility(View.VISIBLE);
                }
            }
        });

        //确诊类型
        cureResultGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId==R.id.result_none){
                    currResult=0;
                }else if(checkedId==R.id.result_yisi){
                    currResult=1;
                }else if(checkedId==R.id.result_quezhen){
                    currResult=2;
                }else if(checkedId==R.id.result_zhiyu){
                    currResult =3;
                }else if(checkedId==R.id.result_other){
                    currResult=5;
                }
            }
        });
    }

    /**
     * Type 1 clears both city and county, including their lists, so the city and county pickers
     * stay closed until new data arrives; type 2 clears only the county; other values do nothing.
     */
    private void reSetArea(int type){
        if(type==1){//修改省份,重置城市和区县
            textUserCity.setText("");
            currCityArea=null;
            cityList.clear();
            areaList.clear();

            textUserArea.setText("");
            currAreaArea=null;
        }else if(type==2){//修改城市，重置区县
            textUserArea.setText("");
            currAreaArea=null;
            areaList.clear();
        }
    }

    /**
     * Loads one level of areas under parentSid, with type 1 for provinces, 2 for cities and 3 for
     * counties, and stores the parsed result in the matching list.
     */
    private void getAreaList(int area_type,String parentSid){
        Map<String,String> param=new HashMap<>();
        param.put("type",String.valueOf(area_type));
        param.put("parent_sid",parentSid);

        HttpUtil.getAreaList(param, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                hidLoading();
                showComp(multiStateView);
                LogUtil.d("Type-"+area_type+":"+data);
                // When a level has no current choice, its first entry becomes the choice and the
                // next level is requested for it, so picking a province cascades to a default city
                // and then a default county.
                if(area_type==1){
                    provinceList.clear();
                    provinceList.addAll(JSON.parseArray(data,AreaInfo.class));
                    if(currProvinceArea==null){
                        currProvinceArea=provinceList.get(0);
                        textUserProvince.setText(currProvinceArea.getName());
                        getAreaList(2,currProvinceArea.getSid());
                        currCityArea=null;
                    }
                }else if(area_type==2){
                    cityList.clear();
                    cityList.addAll(JSON.parseArray(data,AreaInfo.class));
                    if(currCityArea==null){
                        currCityArea=cityList.get(0);
                        textUserCity.setText(currCityArea.getName());
                        getAreaList(3,currCityArea.getSid());
                        currAreaArea=null;
                    }
                }else if(area_type==3){
                    areaList.clear();
                    areaList.addAll(JSON.parseArray(data,AreaInfo.class));
                    if(currAreaArea==null){
                        currAreaArea=areaList.get(0);
                        textUserArea.setText(currAreaArea.getName());
                    }
                }
            }

            @Override
            public void onFail(String data) {
                hidLoading();
                showError(multiStateView);
            }
        });
    }


    //初始化区域数据
    private void initAreaData(){
        // Parent sid "0" requests the top level; provinces already chosen from the user profile
        // are kept, so this load only fills the province list.
        getAreaList(1,"0");
    }

    //初始化区域选择列表
    private void initAreaSpinner(int areaType) {
        // Called each time a picker opens; it rebinds the same adapter to the level's list and
        // marks the current choice so the list can scroll to it.
        LinearLayoutManager manager = new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false);
        areaRecycler.setLayoutManager(manager);
        if (areaAdapter==null) {
            areaAdapter = new AreaSelectAdapter(mContext, new ItemClickCallback<AreaInfo>() {
                // A tap marks the choice in the adapter only. The OK button then reads it back
                // from the adapter to update the current field, the label and reload the child
                // levels.
                @Override
                public void onClick(View v, AreaInfo obj) {
                    if(areaAdapter.getAreaType()==1){
                        areaAdapter.setCurrAreaId(obj.getSid());
                    }else if(areaAdapter.getAreaType()==2){
                        areaAdapter.setCurrAreaId(obj.getSid());
                    }else if(areaAdapter.getAreaType()==3){
                        areaAdapter.setCurrAreaId(obj.getSid());
                    }

                }
            });
        }
        areaAdapter.setAreaType(areaType);

        areaRecycler.setAdapter(areaAdapter);
        if(areaType==1){
            areaAdapter.setAreaList(provinceList);
            // If the current choice has an empty name, the first entry of the list is marked
            // instead of the stored sid.
            String currId=currProvinceArea.getName().equalsIgnoreCase("")?provinceList.get(0).getSid():currProvinceArea.getSid();
            areaAdapter.setCurrAreaId(currId);
        }else if(areaType==2){
            areaAdapter.setAreaList(cityList);
            String currId=currCityArea.getName().equalsIgnoreCase("")?cityList.get(0).getSid():currCityArea.getSid();
            areaAdapter.setCurrAreaId(currId);
        }else if(areaType==3){
            areaAdapter.setAreaList(areaList);
            String currId=currAreaArea.getName().equalsIgnoreCase("")?areaList.get(0).getSid():currAreaArea.getSid();
            areaAdapter.setCurrAreaId(currId);
        }
        // With more than five rows the list height is fixed to a quarter of the screen, e.g. 1920
        // px gives 480 px, and the rows scroll inside it.
        if(areaAdapter.getItemCount()>5){
            ViewGroup.LayoutParams treeLayoutParams =areaRecycler.getLayoutParams();
            ((LinearLayout.LayoutParams) treeLayoutParams).height=wHeight/4;
            areaRecycler.setLayoutParams(treeLayoutParams);
        }
    }

    private void showAreaPick()
    {
        Animation enterAnim = AnimationUtils.loadAnimation(mContext, R.anim.bottom_in);
        llAreaSelectView.setVisibility(View.VISIBLE);
        llAreaSelectView.startAnimation(enterAnim);
        // Waits 300 ms after the panel is shown and then scrolls to the adapter's marked row, so a
        // choice far down the list is brought into view.
        new  Handler().postDelayed(new Runnable() {
            public void run() {
                LogUtil.d("Index:"+areaAdapter.getSelectIndex());
                areaRecycler.smoothScrollToPosition(areaAdapter.getSelectIndex());
            }
        }, 300);
    }

    /**
     * Hides the picker panel and plays the slide-out animation; it is shared by the mask, Cancel,
     * OK and the back key.
     */
    private void hideAreaPick()
    {
        Animation exitAnim = AnimationUtils.loadAnimation(mContext, R.anim.bottom_out);
        llAreaSelectView.setVisibility(View.GONE);
        llAreaSelectView.startAnimation(exitAnim);
    }

    /**
     * Checks that all three area levels are set, showing a toast and sending nothing if one is
     * missing, then builds the request map and passes it to report().
     */
    private void submit(){
        Map<String,String> param=new HashMap<>();

        if(currProvinceArea==null){
            ToastUtil.showShort(mContext,"省份不能为空!");
            return;
        }
        if(currCityArea==null){
            ToastUtil.showShort(mContext,"城市不能为空!");
            return;
        }
        if(currAreaArea==null){
            ToastUtil.showShort(mContext,"县区不能为空!");
            return;
        }

        param.put("province_sid",currProvinceArea.getSid());
        param.put("city_sid",currCityArea.getSid());
        param.put("area_sid",currAreaArea.getSid());
        param.put("address",etAddressDesc.getText().toString().trim());
        // Names are joined with no separator, e.g. province "A", city "B", county "C" and address
        // "12 Road" give "ABC12 Road".
        param.put("whole_address",currProvinceArea.getName()+currCityArea.getName()+currAreaArea.getName()+etAddressDesc.getText().toString().trim());
        param.put("is_health_normal",String.valueOf(healthState));
        param.put("diagnose_result",String.valueOf(currResult));

        //症状数组
        for(int i=0;i<selectSymptomArr.size();i++){
            // Each selection is a separate key holding its index, e.g. two symptoms give
            // health_states[0] and health_states[1]; with none selected no such key is sent.
            param.put("health_states["+i+"]", selectSymptomArr.get(i));
        }

        //药品数组
        for(int i=0;i<selectDrugArr.size();i++){
            param.put("medicines["+i+"]", selectDrugArr.get(i));
        }

        report(param);
    }

    /**
     * Shows a loading dialog, posts the report and replaces the dialog with a success or failure
     * toast; the screen stays open either way.
     */
    private void report(Map<String,String> param){
        showLoading("正在上报...");
        HttpUtil.plagueReport(param, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                hidLoading();
                ToastUtil.showShort(mContext,"上报成功!");
            }

            @Override
            public void onFail(String data) {
                hidLoading();
                ToastUtil.showShort(mContext,"操作失败!");
            }
        });
    }

    /**
     * First step of the load chain; its success hands the response to setUserInfo() before the
     * area, symptom and medicine requests start.
     */
    private void initUserInfo(){
        HttpUtil.getSchoolUser(new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                showComp(multiStateView);
                hidLoading();
                setUserInfo(data);
                // Runs after setUserInfo has filled the current areas, so the province load finds
                // a choice already set and does not reset it to the first province.
                initAreaData();
                initSymptom();
            }

            @Override
            public void onFail(String data) {
                hidLoading();
                showError(multiStateView);
            }
        });
    }

    /**
     * Name, ID number and mobile come from the user saved in MMKV under CURR_USER_INFO, while the
     * district, address and school fields come from the JSON in userData.
     */
    private void setUserInfo(String userData){

        UserInfo userInfo= JSON.parseObject(mmkv.getString("CURR_USER_INFO",""),UserInfo.class);

        textUserName.setText(userInfo.getReal_name());
        textUserCode.setText(userInfo.getId_no());
        textUserMobile.setText(userInfo.getMobile());

        JSONObject _data=JSON.parseObject(userData);
        int province_sid=_data.getInteger("province_sid");
        String province_name=_data.getString("province_name");
        // The profile's area is turned into the current province, city and county; because they
        // are non-null afterwards, the city and county lists requested below keep these choices
        // instead of defaulting to the first entry.
        if(currProvinceArea==null){
            currProvinceArea=new AreaInfo();
        }
        currProvinceArea.setSid(String.valueOf(province_sid));
        currProvinceArea.setName(province_name);



        int city_sid=_data.getInteger("city_sid");
        String city_name=_data.getString("city_name");
        if(currCityArea==null){
            currCityArea=new AreaInfo();
        }
        currCityArea.setSid(String.valueOf(city_sid));
        currCityArea.setName(city_name);

        int area_sid=_data.getInteger("area_sid");
        String area_name=_data.getString("area_name");
        if(currAreaArea==null){
            currAreaArea=new AreaInfo();
        }
        currAreaArea.setSid(String.valueOf(area_sid));
        currAreaArea.setName(area_name);

        // Loads the lists for the profile's province and city up front so the city and county
        // pickers can open without choosing a province first.
        getAreaList(2,currProvinceArea.getSid());
        getAreaList(3,currCityArea.getSid());

        textUserProvince.setText(currProvinceArea.getName());
        textUserCity.setText(currCityArea.getName());
        textUserArea.setText(currAreaArea.getName());

        String address=_data.getString("address");
        etAddressDesc.setText(address);
        // Puts the cursor after the prefilled address so editing continues at its end.
        etAddressDesc.setSelection(etAddressDesc.getText().length());

        String school_name=_data.getString("school_name");
        String xueyuan_name=_data.getString("xueyuan_name");
        String xi_name=_data.getString("xi_name");
        String zhuanye_name=_data.getString("zhuanye_name");
        String banji_name=_data.getString("banji_name");

        textSchoolName.setText(school_name);

        // The college, department, major and class rows stay in their layout state unless the
        // response gives a non-empty name for them.
        if(!xueyuan_name.equalsIgnoreCase("")){
            llXueYuan.setVisibility(View.VISIBLE);
            textXueYuanName.setText(xueyuan_name);
        }
        if(!xi_name.equalsIgnoreCase("")){
            llXi.setVisibility(View.VISIBLE);
            textXiName.setText(xi_name);
        }
        if(!zhuanye_name.equalsIgnoreCase("")){
            llZhuanYe.setVisibility(View.VISIBLE);
            textZhuanYeName.setText(zhuanye_name);
        }
        if(!banji_name.equalsIgnoreCase("")){
            llBanJi.setVisibility(View.VISIBLE);
            textBanJiName.setText(banji_name);
        }
    }

    //获取症状信息
    private void initSymptom(){
        // Rebuilds the symptom checkboxes from the server list and clears earlier selections, then
        // starts initDrug() only after symptoms succeed, so the medicine list depends on this
        // request.
        HttpUtil.getSymptomList(new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                hidLoading();
                showComp(multiStateView);
                LogUtil.d("症状:"+data);
                selectSymptomArr.clear();
                List<SymptomInfo> sysmptomList= JSON.parseArray(data,SymptomInfo.class);
                llSymptom.removeAllViews();
                for(SymptomInfo symptom:sysmptomList){
                    View symptomView= LayoutInflater.from(mContext).inflate(R.layout.layout_symptom_checkbox,null);
                    AppCompatCheckBox symptomCheckBox=symptomView.findViewById(R.id.check_symptom);
                    symptomCheckBox.setText(symptom.getTitle());
                    // The tag "symptom_" plus the sid lets the shared checkbox listener tell
                    // symptoms from medicines and recover the sid.
                    symptomCheckBox.setTag("symptom_"+symptom.getSid());
                    symptomCheckBox.setOnCheckedChangeListener(cbChangeCallback);
                    llSymptom.addView(symptomCheckBox);
                }

                initDrug();
            }

            @Override
            public void onFail(String data) {
                hidLoading();
                showError(multiStateView);
            }
        });
    }


    //获取药品信息
    private void initDrug(){
        // Last step of the load chain; it fills the medicine checkboxes in the same way as the
        // symptoms, parsing the response as SymptomInfo items and clearing earlier selections.
        HttpUtil.getDrugList(new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                hidLoading();
                showComp(multiStateView);
                LogUtil.d("药品:"+data);
                selectDrugArr.clear();
                List<SymptomInfo> drugList= JSON.parseArray(data,SymptomInfo.class);
                llDrug.removeAllViews();
                for(SymptomInfo drug:drugList){
                    View dugView= LayoutInflater.from(mContext).inflate(R.layout.layout_symptom_checkbox,null);
                    AppCompatCheckBox drugCheckBox=dugView.findViewById(R.id.check_symptom);
                    drugCheckBox.setText(drug.getTitle());
                    // Medicine tags use the "drug_" prefix so cbChangeCallback puts these sids
                    // into selectDrugArr.
                    drugCheckBox.setTag("drug_"+drug.getSid());
                    drugCheckBox.setOnCheckedChangeListener(cbChangeCallback);
                    llDrug.addView(dugView);
                }

            }

            @Override
            public void onFail(String data) {
                hidLoading();
                showError(multiStateView);
            }
        });
    }

    /**
     * Shared by every symptom and medicine checkbox: the tag prefix picks the list and the part
     * after the underscore is the sid stored or removed.
     */
    private CompoundButton.OnCheckedChangeListener cbChangeCallback=new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // The tag is tested for "drug" first, then for "symptom".
            String tag=(String) compoundButton.getTag();
            String title=(String) compoundButton.getText();
            if(tag.contains("drug")){//药品
                if(b){//选中
                    // For tag "drug_12" the split gives ["drug", "12"], so "12" is added to the
                    // list.
                    selectDrugArr.add(tag.split("_")[1]);
                }else{
                    // Removes one matching sid string when the box is unchecked, leaving the list
                    // as it was before the check.
                    selectDrugArr.remove(tag.split("_")[1]);
                }

            }else if(tag.contains("symptom")){//症状
                if(b){//选中
                    selectSymptomArr.add(tag.split("_")[1]);
                }else{
                    selectSymptomArr.remove(tag.split("_")[1]);
                }
            }

        }
    };

    /**
     * Intercepts the back key so it closes an open area picker instead of leaving the screen.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-up of back is handled here; the key-down and all other keys go on to the
        // default handling.
        if(event.getAction()== KeyEvent.ACTION_UP&&event.getKeyCode()==KeyEvent.KEYCODE_BACK){
            if(llAreaSelectView.isShown()){
                hideAreaPick();
            }else{
                finish();
            }
            // After back is handled this returns false without passing the event to the default
            // handling, so the picker or the screen is closed only by the code above.
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

}
