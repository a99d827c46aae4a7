/*
 * Shows one food ingredient record as read-only text under a fixed title. initView takes a
 * FoodInfo passed in the launching intent and copies its name, type, price, time, supplier and
 * purchaser details into nine bound text views. The back button only finishes the activity. No
 * network call is made, and the message handler does nothing.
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

public class FoodMaterialActivity extends BaseExtendActivity {

    Context mContext;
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
    @BindView(R.id.text_value_5)
    TextView textValue5;
    @BindView(R.id.text_value_6)
    TextView textValue6;
    @BindView(R.id.text_value_7)
    TextView textValue7;
    @BindView(R.id.text_value_8)
    TextView textValue8;
    @BindView(R.id.text_value_9)
    TextView textValue9;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_material;
    }

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        textTitle.setText("食品食材信息");
        // The caller must put a FoodInfo under the key FOOD_SOURCE_INFO; any other object stored
        // under that key causes a ClassCastException here.
        FoodInfo foodInfo = (FoodInfo) getIntent().getSerializableExtra("FOOD_SOURCE_INFO");
        // If the extra is missing, an error tip is shown and the text views keep their layout
        // defaults, but the activity stays open.
        if (foodInfo == null) {
            TipDialogUtil.showErrorTip(FoodMaterialActivity.this, "信息异常");
            return;
        }
        textValue1.setText(foodInfo.getName());
        textValue2.setText(foodInfo.getType_name());
        // String.valueOf turns the price into text. If getPrice returns an int, passing it
        // straight to setText would be read as a string resource id.
        textValue3.setText(String.valueOf(foodInfo.getPrice()));
        textValue4.setText(foodInfo.getTimes());
        textValue5.setText(foodInfo.getSupplier());
        textValue6.setText(foodInfo.getSupplier_man());
        textValue7.setText(foodInfo.getSupplier_tel());
        textValue8.setText(foodInfo.getPurchase_man());
        textValue9.setText(foodInfo.getPurchase_tel());
    }

    @Override
    protected void handler(Message msg) {

    }
}
