/*
 * Displays the sampling-test details of one FoodInfo passed in the FOOD_SOURCE_INFO extra: its
 * name, amount, tester and test time go into four text views. The back button finishes the
 * activity.
 */
package com.cynemex.safeschool.ui.activity.food;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.view.TipDialogUtil;
import com.kennyc.view.MultiStateView;

public class FoodCheckActivity extends BaseExtendActivity {

    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;
    @BindView(R.id.title_name)
    TextView textTitle;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.text_value_1)
    TextView textValue1;
    @BindView(R.id.text_value_2)
    TextView textValue2;
    @BindView(R.id.text_value_3)
    TextView textValue3;
    @BindView(R.id.text_value_4)
    TextView textValue4;


    Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_check;
    }

    @Override
    protected void handler(Message msg) {

    }

    @Override
    protected void initView() {
        super.initView();
        mContext=this;
        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textTitle.setText("抽样检测信息");
        // The cast requires the extra to be a FoodInfo. When the extra is missing, an error tip is
        // shown and no field is filled in.
        FoodInfo info=(FoodInfo)getIntent().getSerializableExtra("FOOD_SOURCE_INFO");
        if (info==null){
            TipDialogUtil.showErrorTip(this, "信息异常");
            return;
        }
        textValue1.setText(info.getName());
        // The amount is turned into text first, so a numeric value is shown as its digits; for
        // example, 12 becomes "12".
        textValue2.setText(String.valueOf(info.getAmount()));
        textValue3.setText(info.getTester());
        textValue4.setText(info.getTest_time());
    }
}
