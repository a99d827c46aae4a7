/*
 * Presents a health report form for a school user and posts it to the server. After the view is
 * bound, it fetches the user's school record and fills the identity, address and school-unit
 * fields from that record and from the user cached in MMKV. It then starts requests for the
 * province list, the symptom list and, after symptoms succeed, the drug list. The province, city
 * and county picked in a bottom sheet are held in three current-area fields and three cached
 * lists, and choosing a higher level clears and refetches the lower ones. Checkbox tags and the
 * two radio groups feed the lists and codes that submit turns into form keys for the report
 * request.
 */
package com.cynemex.safeschool.ui.activity.plague;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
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
import com.cynemex.base.base_fragment.BaseFragment;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.base.weight.LoadingDialog;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.AreaInfo;
import com.cynemex.safeschool.entity.SymptomInfo;
import com.cynemex.safeschool.entity.UserInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.kennyc.view.MultiStateView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportFragment extends BaseFragment {

    @BindView(R.id.ll_area_spanner)
    LinearLayout llAreaSelectView;
    @BindView(R.id.ll_area_select_)
    LinearLayout llArea;

    @BindView(R.id.ll_province_select)
    LinearLayout llProvince;
    @BindView(R.id.ll_city_select)
    LinearLayout llCity;
    @BindView(R.id.text_spinner_title)
    TextView textSpinnerTitle;
    @BindView(R.id.ll_banji)
    LinearLayout llBanJi;
    @BindView(R.id.ll_zhuanye)
    LinearLayout llZhuanYe;
    @BindView(R.id.ll_xi)
    LinearLayout llXi;
    @BindView(R.id.ll_xueyuan)
    LinearLayout llXueYuan;
    @BindView(R.id.text_mask)
    TextView textMask;
    @BindView(R.id.area_recycler)
    RecyclerView areaRecycler;
    @BindView(R.id.text_btn_cancel)
    TextView textBtnCancel;
    @BindView(R.id.text_btn_ok)
    TextView textBtnOk;
    @BindView(R.id.text_btn_submit)
    TextView textBtnSubmit;

    @BindView(R.id.health_group)
    RadioGroup healthGroup;

    @BindView(R.id.ll_symptom_content)
    LinearLayout llSymptom;
    @BindView(R.id.ll_drug_content)
    LinearLayout llDrug;
    @BindView(R.id.ll_abnormal_content)
    LinearLayout llAbnormalContent;
    @BindView(R.id.et_address_desc)
    EditText etAddressDesc;

    @BindView(R.id.cure_result_group)
    RadioGroup cureResultGroup;

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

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
    @BindView(R.id.text_school_name)
    TextView textSchoolName;
    @BindView(R.id.text_xueyuan_name)
    TextView textXueYuanName;
    @BindView(R.id.text_xi_name)
    TextView textXiName;
    @BindView(R.id.text_zhuanye_name)
    TextView textZhuanYeName;
    @BindView(R.id.text_banji_name)
    TextView textBanJiName;

    AreaSelectAdapter areaAdapter;
    Context mContext;
    MMKV mmkv;
    public LoadingDialog mLoadingDialog;
    /**
     * Display height in pixels, set in initView; initAreaSpinner divides it by four to cap the
     * picker list.
     */
    int wHeight = 0;

    private int healthState = 1; //0-异常,1-正常
    /**
     * Sids of checked symptom boxes in the order they were checked; they are cleared whenever the
     * symptom boxes are rebuilt.
     */
    private List<String> selectSymptomArr = new ArrayList<>();
    private List<String> selectDrugArr = new ArrayList<>();
    private int currResult = 0; //0-无,1-疑似,2-确诊,3-治愈,5-其他

    /**
     * The selection that submit sends; null means that level is unset. setUserInfo seeds all three
     * from the server record, and Ok in the picker replaces them.
     */
    private AreaInfo currProvinceArea, currCityArea, currAreaArea;
    /**
     * Options shown in the picker for each level. The city and county lists stay empty until their
     * parent's fetch returns, and the city and county click handlers refuse to open while the list
     * is empty.
     */
    private List<AreaInfo> provinceList = new ArrayList<>();
    private List<AreaInfo> cityList = new ArrayList<>();
    private List<AreaInfo> areaList = new ArrayList<>();

    public static ReportFragment newInstance() {
        ReportFragment fragment = new ReportFragment();
        return fragment;
    }

    @Override
    protected void handler(Message msg) {

    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_plague_report;
    }

    /**
     * mContext and wHeight are set first because the picker and dialogs read them. The loading
     * state is shown before initUserInfo starts the chain of requests.
     */
    @Override
    protected void initView(View layout) {
        mContext = getActivity();
        mmkv = MMKV.defaultMMKV();
        this.wHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        bindEvent();
        showLoding(multiStateView);
        initUserInfo();

        // view state 1 is the error view
        View errView = multiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        // Retry on the error view restarts the whole chain from the user fetch, so the symptom and
        // drug boxes are rebuilt and their selections are cleared.
        errView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoding(multiStateView);
                initUserInfo();
            }
        });
    }

    /**
     * Wires every listener once per view creation. Only Ok and the two radio groups change form
     * state; the other buttons open, close or submit.
     */
    private void bindEvent() {
        textBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });


        // The mask tap and Cancel only close the sheet, because only Ok reads the item marked in
        // the adapter.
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

        textBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current area is set here from the item marked in the picker, along with the
                // labels and the lower levels.
                hideAreaPick();
                // The sheet is already hidden here, so it closes even when nothing is marked.
                // Example: Ok at level 1 sets the province label, reSetArea(1) clears the city and
                // county, and getAreaList(2, sid) loads that province's cities. If currCityArea is
                // still null when the cities arrive, that callback takes the first city and loads
                // its counties.
                AreaInfo areaInfo = areaAdapter.getCurrAreaInfo();
                int currType = areaAdapter.getAreaType();
                if (areaInfo == null) {
                    return;
                }

                if (currType == 1) {
                    textUserProvince.setText(areaInfo.getName());
                    currProvinceArea = areaInfo;
                    reSetArea(1);
                    getAreaList(2, areaInfo.getSid());
                } else if (currType == 2) {
                    textUserCity.setText(areaInfo.getName());
                    currCityArea = areaInfo;
                    reSetArea(2);
                    getAreaList(3, areaInfo.getSid());
                } else if (currType == 3) {
                    textUserArea.setText(areaInfo.getName());
                    currAreaArea = areaInfo;
                }
            }
        });

        llProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is set before initAreaSpinner loads the province list into the
                // adapter; showAreaPick then slides the sheet in.
                textSpinnerTitle.setText("选择省份");
                initAreaSpinner(1);
                showAreaPick();
            }
        });
        llCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cityList is empty before any city fetch and right after a province change until
                // the new city list arrives.
                if (cityList.size() == 0) {
                    ToastUtil.showShort(mContext, "请先选择省份");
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
                if (areaList.size() == 0) {
                    ToastUtil.showShort(mContext, "请先选择城市");
                    return;
                }
                textSpinnerTitle.setText("选择县区");
                initAreaSpinner(3);
                showAreaPick();
            }
        });


        healthGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                // Any checked id other than the normal button counts as abnormal and reveals
                // llAbnormalContent.
                if (checkId == R.id.radio_health_normal) {
                    healthState = 1;
                    llAbnormalContent.setVisibility(View.GONE);
                } else {
                    healthState = 0;
                    llAbnormalContent.setVisibility(View.VISIBLE);
                }
            }
        });

        cureResultGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                // Maps radio ids to the codes sent as diagnose_result. No branch yields 4, and an
                // unlisted id leaves currResult unchanged.
                if (checkId == R.id.result_none) {
                    currResult = 0;
                } else if (checkId == R.id.result_yisi) {
                    currResult = 1;
                } else if (checkId == R.id.result_quezhen) {
                    currResult = 2;
                } else if (checkId == R.id.result_zhiyu) {
                    currResult = 3;
                } else if (checkId == R.id.result_other) {
                    currResult = 5;
                }
            }
        });

    }

    /**
     * Clears the levels below the one just chosen: type 1 clears city and county, type 2 clears
     * only the county, and any other value does nothing. The nulls let getAreaList's callbacks
     * default to the first entry, and the empty lists keep the lower pickers closed until they are
     * refetched.
     */
    private void reSetArea(int type) {
        if (type == 1) {
            textUserCity.setText("");
            currCityArea = null;
            cityList.clear();
            textUserArea.setText("");
            currAreaArea = null;
            areaList.clear();
        } else if (type == 2) {
            textUserArea.setText("");
            currAreaArea = null;
            areaList.clear();
        }
    }

    /**
     * Type 1 is provinces under parent "0", type 2 is cities under a province sid, and type 3 is
     * counties under a city sid. Each response replaces the cached list for its level. If that
     * level's current area is null, the first entry becomes the current area and, for types 1 and
     * 2, the next level is requested. If the current area is already set, as after setUserInfo,
     * only the list is refreshed.
     */
    private void getAreaList(int area_type, String parent_sid) {
        Map<String, String> input = new HashMap<>();
        input.put("type", String.valueOf(area_type));
        input.put("parent_sid", parent_sid);
        HttpUtil.getAreaList(input, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // Every area response dismisses the loading dialog and switches the MultiStateView
                // to its content state.
                hidLoading();
                showComp(multiStateView);
                LogUtil.d("Type-" + area_type + ":" + result);
                if (area_type == 1) {
                    provinceList.clear();
                    provinceList.addAll(JSON.parseArray(result, AreaInfo.class));
                    if (currProvinceArea == null) {
                        currProvinceArea = provinceList.get(0);
                        textUserProvince.setText(currProvinceArea.getName());
                        getAreaList(2, currProvinceArea.getSid());
                        // A null city makes the city callback take the first city as its default,
                        // as long as it is still null when that callback runs.
                        currCityArea = null;
                    }
                } else if (area_type == 2) {
                    cityList.clear();
                    cityList.addAll(JSON.parseArray(result, AreaInfo.class));
                    if (currCityArea == null) {
                        currCityArea = cityList.get(0);
                        textUserCity.setText(currCityArea.getName());
                        getAreaList(3, currCityArea.getSid());
                        currAreaArea = null;
                    }
                } else if (area_type == 3) {
                    areaList.clear();
                    areaList.addAll(JSON.parseArray(result, AreaInfo.class));
                    if (currAreaArea == null) {
                        currAreaArea = areaList.get(0);
                        textUserArea.setText(currAreaArea.getName());
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                // A failure at any level puts the whole view into the error state, whose retry
                // starts again from initUserInfo.
                hidLoading();
                showError(multiStateView);
            }
        });
    }


    private void initAreaData() {
        // The root level is requested with parent sid "0", so the province list is filled and kept
        // in the cache.
        getAreaList(1, "0");
    }


    /**
     * The adapter is created on the first call and reused. Each call sets the level, the list and
     * a preselected sid: the current area's sid, or the first item's sid when the current name is
     * empty. With more than five items, the height becomes a quarter of the display; for example,
     * a 2000 px display gives 500 px.
     */
    private void initAreaSpinner(int type) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        areaRecycler.setLayoutManager(layoutManager);
        if (areaAdapter == null) {
            // A tap only marks the item in the picker. The current area is set when Ok is pressed.
            areaAdapter = new AreaSelectAdapter(mContext, new ItemClickCallback<AreaInfo>() {
                @Override
                public void onClick(View v, AreaInfo areaInfo) {
                    // Every level marks the tapped item by its sid in the same way; the adapter's
                    // type decides only which list is being shown.
                    if (areaAdapter.getAreaType() == 1) {
                        areaAdapter.setCurrAreaId(areaInfo.getSid());
                    } else if (areaAdapter.getAreaType() == 2) {
                        areaAdapter.setCurrAreaId(areaInfo.getSid());
                    } else if (areaAdapter.getAreaType() == 3) {
                        areaAdapter.setCurrAreaId(areaInfo.getSid());
                    }
                }
            });
        }
        areaAdapter.setAreaType(type);
        areaRecycler.setAdapter(areaAdapter);
        if (type == 1) {
            areaAdapter.setAreaList(provinceList);
            String currId = currProvinceArea.getName().equalsIgnoreCase("") ? provinceList.get(0).getSid() : currProvinceArea.getSid();
            areaAdapter.setCurrAreaId(currId);
        } else if (type == 2) {
            areaAdapter.setAreaList(cityList);
            String currId = currCityArea.getName().equalsIgnoreCase("") ? cityList.get(0).getSid() : currCityArea.getSid();
            areaAdapter.setCurrAreaId(currId);
        } else if (type == 3) {
            areaAdapter.setAreaList(areaList);
            String currId = currAreaArea.getName().equalsIgnoreCase("") ? areaList.get(0).getSid() : currAreaArea.getSid();
            areaAdapter.setCurrAreaId(currId);
        }
        if (areaAdapter.getItemCount() > 5) {
            LinearLayout.LayoutParams recyclerParam = (LinearLayout.LayoutParams) areaRecycler.getLayoutParams();
            recyclerParam.height = wHeight / 4;
            areaRecycler.setLayoutParams(recyclerParam);
        }
    }

    private void showAreaPick() {
        // Shows the sheet with the bottom_in animation. The scroll to the marked item is posted
        // 300 ms later on a Handler bound to the calling thread's looper.
        Animation showAnim = AnimationUtils.loadAnimation(mContext, R.anim.bottom_in);
        llAreaSelectView.setVisibility(View.VISIBLE);
        llAreaSelectView.startAnimation(showAnim);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.d("Index:" + areaAdapter.getSelectIndex());
                areaRecycler.smoothScrollToPosition(areaAdapter.getSelectIndex());
            }
        }, 300);

    }

    private void hideAreaPick() {
        // The view is set to GONE and then given the bottom_out animation.
        Animation showAnim = AnimationUtils.loadAnimation(mContext, R.anim.bottom_out);
        llAreaSelectView.setVisibility(View.GONE);
        llAreaSelectView.startAnimation(showAnim);
    }

    /**
     * The three levels are checked in order: province, then city, then county. The first missing
     * one shows a toast and stops the submit. The address is trimmed, and whole_address joins the
     * three names and the address with no separator; for example, names "A", "B", "C" and address
     * "No.5" give "ABCNo.5". Symptoms and drugs are sent whatever healthState holds.
     */
    private void submit() {
        Map<String, String> input = new HashMap<>();

        if(currProvinceArea==null){
            ToastUtil.showShort(mContext, "省份不能为空!");
            return;
        }

        if(currCityArea==null){
            ToastUtil.showShort(mContext, "城市不能为空!");
            return;
        }

        if(currAreaArea==null){
            ToastUtil.showShort(mContext, "县区不能为空!");
            return;
        }

        input.put("province_sid", currProvinceArea.getSid());
        input.put("city_sid", currCityArea.getSid());
        input.put("area_sid", currAreaArea.getSid());
        input.put("address", etAddressDesc.getText().toString().trim());
        input.put("whole_address", currProvinceArea.getName()+currCityArea.getName()+currAreaArea.getName()+etAddressDesc.getText().toString().trim());
        input.put("is_health_normal", String.valueOf(healthState));
        input.put("diagnose_result", String.valueOf(currResult));

        // Indexed keys follow the order of checking; for example, checking sids 3 and then 7 gives
        // health_states[0]=3 and health_states[1]=7.
        for (int i = 0; i < selectSymptomArr.size(); i++) {
            input.put("health_states[" + i + "]", selectSymptomArr.get(i));
        }

        for (int i = 0; i < selectDrugArr.size(); i++) {
            input.put("medicines[" + i + "]", selectDrugArr.get(i));
        }

        report(input);
    }

    /**
     * The dialog blocks input while the request runs. Both outcomes dismiss it and show a toast,
     * and the form keeps its values after success.
     */
    private void report(Map<String, String> input) {
        showLoading("正在上报...");
        HttpUtil.plagueReport(input, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                hidLoading();
                ToastUtil.showShort(mContext, "上报成功!");
            }

            @Override
            public void onFail(String msg) {
                hidLoading();
                ToastUtil.showShort(mContext, "操作失败!");
            }
        });
    }


    private void initUserInfo() {
        // This is the first request in the chain. On success it fills the form, requests the
        // province list and starts the symptom list, which then loads the drug list.
        HttpUtil.getSchoolUser(new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                hidLoading();
                showComp(multiStateView);
                setUserInfo(result);
                initAreaData();
                initSymptom();
            }

            @Override
            public void onFail(String msg) {
                hidLoading();
                showError(multiStateView);
            }
        });
    }

    private void setUserInfo(String data) {
        // Name, id number and mobile come from the user JSON cached in MMKV under CURR_USER_INFO;
        // every other field comes from the response.
        UserInfo currUserInfo = JSON.parseObject(mmkv.getString("CURR_USER_INFO", ""), UserInfo.class);
        textUserName.setText(currUserInfo.getReal_name());
        textUserCode.setText(currUserInfo.getId_no());
        textUserMobile.setText(currUserInfo.getMobile());

        JSONObject userObj = JSON.parseObject(data);

        // Sids arrive as integers and are stored as strings. Existing AreaInfo objects are reused,
        // so a selection made earlier is overwritten in place.
        int province_sid = userObj.getInteger("province_sid");
        String province_name = userObj.getString("province_name");
        if (currProvinceArea == null) {
            currProvinceArea = new AreaInfo();
        }
        currProvinceArea.setSid(String.valueOf(province_sid));
        currProvinceArea.setName(province_name);

        int city_sid = userObj.getInteger("city_sid");
        String city_name = userObj.getString("city_name");
        if (currCityArea == null) {
            currCityArea = new AreaInfo();
        }
        currCityArea.setSid(String.valueOf(city_sid));
        currCityArea.setName(city_name);

        int area_sid = userObj.getInteger("area_sid");
        String area_name = userObj.getString("area_name");
        if (currAreaArea == null) {
            currAreaArea = new AreaInfo();
        }
        currAreaArea.setSid(String.valueOf(area_sid));
        currAreaArea.setName(area_name);

        // The current city and county are already set at this point, so these callbacks only fill
        // cityList and areaList and keep the user's saved selection.
        getAreaList(2, currProvinceArea.getSid());
        getAreaList(3, currCityArea.getSid());

        textUserProvince.setText(currProvinceArea.getName());
        textUserCity.setText(currCityArea.getName());
        textUserArea.setText(currAreaArea.getName());

        String address = userObj.getString("address");
        etAddressDesc.setText(address);
        // Moves the cursor to the end of the prefilled address.
        etAddressDesc.setSelection(etAddressDesc.getText().length());


        String school_name = userObj.getString("school_name");
        String xueyuan_name = userObj.getString("xueyuan_name");
        String xi_name = userObj.getString("xi_name");
        String zhuanye_name = userObj.getString("zhuanye_name");
        String banji_name = userObj.getString("banji_name");

        textSchoolName.setText(school_name);

        // Each school-unit row is made visible only when its name is non-empty; otherwise the row
        // keeps the visibility set in the layout.
        if (!xueyuan_name.equalsIgnoreCase("")) {
            llXueYuan.setVisibility(View.VISIBLE);
            textXueYuanName.setText(xueyuan_name);
        }

        if (!xi_name.equalsIgnoreCase("")) {
            llXi.setVisibility(View.VISIBLE);
            textXiName.setText(xi_name);
        }

        if (!zhuanye_name.equalsIgnoreCase("")) {
            llZhuanYe.setVisibility(View.VISIBLE);
            textZhuanYeName.setText(zhuanye_name);
        }

        if (!banji_name.equalsIgnoreCase("")) {
            llBanJi.setVisibility(View.VISIBLE);
            textBanJiName.setText(banji_name);
        }
    }


    /**
     * Rebuilds the symptom boxes from the server list and clears the selected sids, so a reload
     * starts with nothing checked. Each box is tagged "symptom_<sid>", and one more box tagged
     * "symptom_0" is appended after the list. initDrug runs only after this request succeeds.
     */
    private void initSymptom() {
        HttpUtil.getSymptomList(new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                hidLoading();
                showComp(multiStateView);
                LogUtil.d("症状:" + result);
                selectSymptomArr.clear();
                List<SymptomInfo> symList = JSON.parseArray(result, SymptomInfo.class);
                llSymptom.removeAllViews();
                for (SymptomInfo symptomInfo : symList) {
                    View checkView = LayoutInflater.from(mContext).inflate(R.layout.layout_symptom_checkbox, null);
                    AppCompatCheckBox checkBox = checkView.findViewById(R.id.check_symptom);
                    checkBox.setText(symptomInfo.getTitle());
                    checkBox.setTag("symptom_" + symptomInfo.getSid());
                    checkBox.setOnCheckedChangeListener(cbChangeCallback);
                    llSymptom.addView(checkBox);
                }
                View checkView = LayoutInflater.from(mContext).inflate(R.layout.layout_symptom_checkbox, null);
                AppCompatCheckBox checkBox = checkView.findViewById(R.id.check_symptom);
                checkBox.setText("其他");
                checkBox.setTag("symptom_" + 0);
                checkBox.setOnCheckedChangeListener(cbChangeCallback);
                llSymptom.addView(checkBox);

                initDrug();
            }

            @Override
            public void onFail(String msg) {
                hidLoading();
                showError(multiStateView);
            }
        });
    }


    /**
     * Rebuilds the drug boxes in the same way, tagging each one "drug_<sid>" and clearing the
     * selected drug sids first.
     */
    private void initDrug() {
        HttpUtil.getDrugList(new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                hidLoading();
                showComp(multiStateView);

                LogUtil.d("药品:" + result);
                selectDrugArr.clear();
                List<SymptomInfo> symList = JSON.parseArray(result, SymptomInfo.class);
                llDrug.removeAllViews();


                for (SymptomInfo symptomInfo : symList) {
                    View checkView = LayoutInflater.from(mContext).inflate(R.layout.layout_symptom_checkbox, null);
                    AppCompatCheckBox checkBox = checkView.findViewById(R.id.check_symptom);
                    checkBox.setText(symptomInfo.getTitle());
                    checkBox.setTag("drug_" + symptomInfo.getSid());
                    checkBox.setOnCheckedChangeListener(cbChangeCallback);
                    llDrug.addView(checkView);
                }
            }

            @Override
            public void onFail(String msg) {
                hidLoading();
                showError(multiStateView);
            }
        });
    }


    // Tags have the form "drug_<sid>" or "symptom_<sid>"
    private CompoundButton.OnCheckedChangeListener cbChangeCallback = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The sid is the part after the first underscore; for example, "drug_12" gives "12".
            // Unchecking removes the first equal string from the list. The drug prefix is tested
            // before the symptom prefix.
            String tag = (String) buttonView.getTag();
            final String title = (String) buttonView.getText();
            if (tag.contains("drug")) {
                if (isChecked) {
                    selectDrugArr.add(tag.split("_")[1]);
                } else {
                    selectDrugArr.remove(tag.split("_")[1]);
                }
            } else if (tag.contains("symptom")) {
                if (isChecked) {
                    selectSymptomArr.add(tag.split("_")[1]);
                } else {
                    selectSymptomArr.remove(tag.split("_")[1]);
                }
            }
        }
    };


    @Override
    public void showLoading(String msg) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext, msg, false);
        } else {
            mLoadingDialog.setTitle(msg);
        }
        mLoadingDialog.show();
    }

    @Override
    public void hidLoading() {
        // Safe to call before any dialog exists, since the area, user and list callbacks call it
        // on every outcome.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
