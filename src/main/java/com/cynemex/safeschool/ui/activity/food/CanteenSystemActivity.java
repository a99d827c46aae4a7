/*
 * Hosts one canteen management screen, chosen by the CANTEEN_SUB_TYPE intent extra. initView maps
 * that code to a title and to a fragment created with newInstance(source), then puts the fragment
 * into R.id.frame_content. A null or empty extra shows an error tip and adds no fragment.
 */
package com.cynemex.safeschool.ui.activity.food;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.cynemex.base.base_fragment.BaseFragment;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.fragment.safetyManagement.CanteenStaffFragment;
import com.cynemex.safeschool.ui.fragment.safetyManagement.CanteenSystemFragment;
import com.cynemex.safeschool.ui.fragment.safetyManagement.FoodPurchaseRecordFragment;
import com.cynemex.safeschool.ui.fragment.safetyManagement.SupplierManageFragment;
import com.cynemex.safeschool.view.TipDialogUtil;

public class CanteenSystemActivity extends BaseExtendActivity {

    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;
    @BindView(R.id.title_name)
    TextView textTitle;

    /**
     * Default code, which initView overwrites with the intent extra even when that extra is null.
     */
    String source="STZD";

    Context mContext;
    /**
     * The fragment chosen in initView and placed in the frame; only the switch below assigns it.
     */
    BaseFragment contentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_canteen_system;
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
        source=getIntent().getStringExtra("CANTEEN_SUB_TYPE");
        // equalsIgnoreCase("") rejects only the empty string, while the switch matches codes
        // case-sensitively. For example, "stzd" passes this check but falls through to default.
        if (source!=null && !source.equalsIgnoreCase("")){
            switch (source){
                case "STZD":
                    textTitle.setText("食堂制度");
                    contentFragment= (CanteenSystemFragment) CanteenSystemFragment.newInstance(source);
                    break;
                case "STYG":
                    textTitle.setText("食堂员工");
                    contentFragment= (CanteenStaffFragment) CanteenStaffFragment.newInstance(source);
                    break;
                case "CGGL":
                    textTitle.setText("采购管理");
                    contentFragment= (FoodPurchaseRecordFragment) FoodPurchaseRecordFragment.newInstance(source);
                    break;
                case "GYSGL":
                    textTitle.setText("供应商管理");
                    contentFragment= (SupplierManageFragment) SupplierManageFragment.newInstance(source);
                    break;
                case "PCGL":
                    textTitle.setText("陪餐管理");
                    contentFragment= FoodTraceFragment.newInstance(source);
                    break;
                // An unlisted code leaves both the title and contentFragment unassigned before the
                // transaction below runs.
                default:
                    break;

            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace removes any fragment already in frame_content, and commit schedules the
            // transaction instead of running it at once.
            transaction.replace(R.id.frame_content, contentFragment).commit();

        }else {
            TipDialogUtil.showErrorTip(this,"信息异常");
        }
    }

}
