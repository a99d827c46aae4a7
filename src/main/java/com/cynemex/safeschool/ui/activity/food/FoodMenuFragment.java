/*
 * Shows one day's breakfast, lunch and supper from a FoodMenuInfo. The activity's pager adapter
 * creates each page through newInstance, which stores the item in the fragment arguments. initView
 * reads the item back and fills three text views.
 */
package com.cynemex.safeschool.ui.activity.food;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynemex.base.base_fragment.BaseFragment;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.view.TipDialogUtil;
import com.kennyc.view.MultiStateView;

public class FoodMenuFragment extends BaseFragment {

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.text_value_1)
    TextView textValue1;
    @BindView(R.id.text_value_2)
    TextView textValue2;
    @BindView(R.id.text_value_3)
    TextView textValue3;

    /**
     * Passing the item through arguments instead of constructor parameters lets the system restore
     * it when it recreates the fragment.
     */
    public static FoodMenuFragment newInstance(FoodMenuInfo info) {
        FoodMenuFragment mFragment = new FoodMenuFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("menuDate", info);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_food_menu;
    }

    @Override
    protected void initView(View rootView) {
        // The key must match the one written in newInstance.
        FoodMenuInfo info = (FoodMenuInfo) getArguments().getSerializable("menuDate");
        if (info == null) {
            // showError is given the state view, and the method returns before the retry listener
            // is attached or any text is set.
            showError(multiStateView);
            return;
        }
        // state view 1 is the error view
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TipDialogUtil.showErrorTip(getActivity(), "信息异常");
            }
        });
        // A null or empty meal falls back to a fixed placeholder, so each of the three text views
        // always shows some text.
        textValue1.setText((info.getBreakfast() != null && !info.getBreakfast().equalsIgnoreCase("")) ? info.getBreakfast() : "无");
        textValue2.setText((info.getLunch() != null && !info.getLunch().equalsIgnoreCase("")) ? info.getLunch() : "无");
        textValue3.setText((info.getSupper() != null && !info.getSupper().equalsIgnoreCase("")) ? info.getSupper() : "无");
    }

    @Override
    protected void handler(Message msg) {

    }

    @Override
    protected void onFragmentPause() {

    }
}
