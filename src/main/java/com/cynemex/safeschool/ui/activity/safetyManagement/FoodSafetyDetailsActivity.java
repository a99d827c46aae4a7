/*
 * Shows one record, passed in as JSON through the launching Intent, and picks the record type from
 * a code string. initView stores the "scoreType" and "details" extras and then calls bindEvent.
 * bindEvent maps the code to an index, parses the JSON with fastjson into the matching entity,
 * sets the title and fills the layout. Text-style records (cases 0, 4 and 5) show a name and
 * content block and hide the scroll view of rows. Staff, purchase and supplier records fill up to
 * nine label/value rows and hide the rows they don't use; for staff records a button opens the
 * health certificate in FilePrevActivity.
 */
package com.cynemex.safeschool.ui.activity.safetyManagement;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.CanteenSystemInfo;
import com.cynemex.safeschool.entity.DrillReportInfo;
import com.cynemex.safeschool.entity.FileInfo;
import com.cynemex.safeschool.entity.PurchaseInfo;
import com.cynemex.safeschool.entity.SchoolSystemInfo;
import com.cynemex.safeschool.entity.StaffInfo;
import com.cynemex.safeschool.entity.SupplierInfo;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.hand.FilePrevActivity;
import com.cynemex.safeschool.utils.FileUtils;

//食堂系统
public class FoodSafetyDetailsActivity extends BaseExtendActivity{


    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;
    @BindView(R.id.title_name)
    TextView titleText;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_release_time)
    TextView tvReleaseTime;
    @BindView(R.id.tv_content)
    TextView tvContent;


    /**
     * Nine numbered rows, each a left label, a right value and a view (view1 to view9) that the
     * code hides together with its row when a record type needs fewer rows.
     */
    @BindView(R.id.tv_left_1)
    TextView tvLeft1;
    @BindView(R.id.tv_right_1)
    TextView tvRight1;
    @BindView(R.id.view1)
    View view1;


    @BindView(R.id.tv_left_2)
    TextView tvLeft2;
    @BindView(R.id.tv_right_2)
    TextView tvRight2;
    @BindView(R.id.view2)
    View view2;


    @BindView(R.id.tv_left_3)
    TextView tvLeft3;
    @BindView(R.id.tv_right_3)
    TextView tvRight3;
    @BindView(R.id.view3)
    View view3;

    @BindView(R.id.tv_left_4)
    TextView tvLeft4;
    @BindView(R.id.tv_right_4)
    TextView tvRight4;
    @BindView(R.id.view4)
    View view4;

    @BindView(R.id.tv_left_5)
    TextView tvLeft5;
    @BindView(R.id.tv_right_5)
    TextView tvRight5;
    /**
     * Button beside row 5; it is made visible only for staff records, where it opens the health
     * certificate preview.
     */
    @BindView(R.id.tv_right_btn)
    TextView tvRightBtn;
    @BindView(R.id.view5)
    View view5;

    @BindView(R.id.tv_left_6)
    TextView tvLeft6;
    @BindView(R.id.tv_right_6)
    TextView tvRight6;
    @BindView(R.id.view6)
    View view6;


    @BindView(R.id.tv_left_7)
    TextView tvLeft7;
    @BindView(R.id.tv_right_7)
    TextView tvRight7;
    @BindView(R.id.view7)
    View view7;

    @BindView(R.id.tv_left_8)
    TextView tvLeft8;
    @BindView(R.id.tv_right_8)
    TextView tvRight8;
    @BindView(R.id.view8)
    View view8;

    @BindView(R.id.tv_left_9)
    TextView tvLeft9;
    @BindView(R.id.tv_right_9)
    TextView tvRight9;
    @BindView(R.id.view9)
    View view9;

    /**
     * Container of the label/value rows; cases 0, 4 and 5 hide it so that only name and content
     * show.
     */
    @BindView(R.id.rl_view)
    ScrollView rlView;

    /**
     * Set in initView and used by the toast inside the button's click listener.
     */
    Context mContext;

    /**
     * Raw Intent extras: the type code and the record JSON, both read once in initView.
     */
    private String scoreType, jsonDetails;
    @Override
    protected void initView() {
        super.initView();
        mContext = this;

        // Precondition: the Intent must carry "scoreType", since the switch on a null String in
        // bindEvent throws NullPointerException.
        scoreType = getIntent().getStringExtra("scoreType");
        jsonDetails = getIntent().getStringExtra("details");

        // Runs only after both extras are stored, because the type switch and the parsing read
        // them; the bound view fields must also be in place by now.
        bindEvent();

    }

    private void bindEvent(){

        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // -1 is the value for unknown codes: no case of the second switch matches it, so the title
        // and rows keep what the layout defines.
        int sType = -1;
        // A String switch compares with equals, so codes match case-sensitively; for example
        // "GLZD" would not reach index 4, only "glzd" does.
        switch (scoreType){
            case "STZD":
                sType = 0;
                break;
            case "STYG":
                sType = 1;
                break;
            case "CGGL":
                sType = 2;
                break;
            case "GYSGL":
                sType = 3;
                break;
            case "glzd":
                sType = 4;
                break;
            case "YLBG":
                sType = 5;
                break;
        }
        switch (sType){
            case 0:
                titleText.setText("食堂制度");
                // The content is rendered with Html.fromHtml, so markup in the text shows as
                // formatting rather than as tags.
                CanteenSystemInfo canteenSystemInfo = JSON.parseObject(jsonDetails, CanteenSystemInfo.class);
                tvName.setText(canteenSystemInfo.getTitle());
                tvContent.setText(Html.fromHtml(canteenSystemInfo.getContent()));
                tvName.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.VISIBLE);
                rlView.setVisibility(View.GONE);
                break;
            case 1:
                titleText.setText("食堂员工");
                StaffInfo staffInfo = JSON.parseObject(jsonDetails, StaffInfo.class);


                // Only staff records show the preview button.
                tvRightBtn.setVisibility(View.VISIBLE);
                tvRightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Row 5's value is set to "" below when the record has no health file, so
                        // an empty row means there is nothing to open, and the getHealthfile calls
                        // after this check run only when it exists.
                        if(tvRight5.getText().toString().equalsIgnoreCase("")){
                            ToastUtil.showShort(mContext, "无可预览证件");
                            return;
                        }
                        // FileUtils derives the type from the file name; it travels with the sid,
                        // name and path in the FileInfo handed to the preview screen.
                        String fileType = FileUtils.getFileType(staffInfo.getHealthfile().getName());
                        FileInfo prevInfo = new FileInfo(
                                staffInfo.getHealthfile().getSid(),
                                staffInfo.getHealthfile().getName(),
                                staffInfo.getHealthfile().getPath(),
                                fileType
                        );
                        Intent intent = new Intent(FoodSafetyDetailsActivity.this, FilePrevActivity.class);
                        // putExtra with this object compiles only because FileInfo is Serializable
                        // or Parcelable.
                        intent.putExtra("PREV_FILE_INFO", prevInfo);
                        startActivity(intent);
                    }
                });
                tvLeft1.setText("姓名：");
                tvRight1.setText(staffInfo.getWorkername());
                tvLeft2.setText("性别：");
                // Sex 0 shows the male label; any other value, including an unexpected code, shows
                // the female label.
                tvRight2.setText(staffInfo.getSex() == 0?"男":"女");
                tvLeft3.setText("电话：");
                tvRight3.setText(staffInfo.getTelphone());
                tvLeft4.setText("岗位：");
                tvRight4.setText(staffInfo.getPost());
                tvLeft5.setText("健康证：");
                // A null health file leaves the value empty, and the button's click check relies
                // on that empty text.
                if(staffInfo.getHealthfile() != null)
                    tvRight5.setText(staffInfo.getHealthfile().getName());
                else
                    tvRight5.setText("");
                tvLeft6.setText("健康证号：");
                tvRight6.setText(staffInfo.getHealthnumber());
                tvLeft7.setText("证件有效期：");
                tvRight7.setText(staffInfo.getExpiration_time());

                // Staff records use seven rows, so rows 8 and 9 and their views are hidden.
                tvLeft8.setVisibility(View.GONE);
                tvRight8.setVisibility(View.GONE);
                view8.setVisibility(View.GONE);
                tvLeft9.setVisibility(View.GONE);
                tvRight9.setVisibility(View.GONE);
                view9.setVisibility(View.GONE);
                break;
            case 2:
                titleText.setText("采购管理");
                PurchaseInfo purchaseInfo = JSON.parseObject(jsonDetails, PurchaseInfo.class);

                // Purchase records fill all nine rows, so no row is hidden.
                tvLeft1.setText("采购物品：");
                tvRight1.setText(purchaseInfo.getName());
                tvLeft2.setText("采购日期：");
                tvRight2.setText(purchaseInfo.getBuy_date());
                tvLeft3.setText("卖家名称：");
                tvRight3.setText(purchaseInfo.getSupplier());
                tvLeft4.setText("采购地址：");
                tvRight4.setText(purchaseInfo.getBuy_address());
                tvLeft5.setText("联系电话：");
                tvRight5.setText(purchaseInfo.getTelphone());
                tvLeft6.setText("单价：");
                tvRight6.setText(purchaseInfo.getUnitprice());
                tvLeft7.setText("数量：");
                // The count goes through String.valueOf because a number passed straight to
                // setText would be taken as a string resource id.
                tvRight7.setText(String.valueOf(purchaseInfo.getNum()));
                tvLeft8.setText("总价：");
                tvRight8.setText(purchaseInfo.getTotalprice());
                tvLeft9.setText("采购人：");
                tvRight9.setText(purchaseInfo.getBuy_username());
                break;
            case 3:
                titleText.setText("供应商管理");


                SupplierInfo supplierInfo = JSON.parseObject(jsonDetails, SupplierInfo.class);
                tvLeft1.setText("供货商名称：");
                tvRight1.setText(supplierInfo.getSuppliername());
                tvLeft2.setText("供应商分类：");
                tvRight2.setText(supplierInfo.getSuppliertype());
                tvLeft3.setText("供货商地址：");
                tvRight3.setText(supplierInfo.getSupplieraddress());
                tvLeft4.setText("联系人：");
                tvRight4.setText(supplierInfo.getContact());
                tvLeft5.setText("联系电话：");
                tvRight5.setText(supplierInfo.getContactphone());

                // Supplier records use five rows; rows 6 to 9 and their views are hidden.
                tvLeft6.setVisibility(View.GONE);
                tvRight6.setVisibility(View.GONE);
                view6.setVisibility(View.GONE);
                tvLeft7.setVisibility(View.GONE);
                tvRight7.setVisibility(View.GONE);
                view7.setVisibility(View.GONE);
                tvLeft8.setVisibility(View.GONE);
                tvRight8.setVisibility(View.GONE);
                view8.setVisibility(View.GONE);
                tvLeft9.setVisibility(View.GONE);
                tvRight9.setVisibility(View.GONE);
                view9.setVisibility(View.GONE);
                break;
            case 4:
                titleText.setText("制度详情");
                // Same name-and-content layout as case 0, but the JSON is parsed as
                // SchoolSystemInfo.
                SchoolSystemInfo schoolSystemInfo = JSON.parseObject(jsonDetails, SchoolSystemInfo.class);
                tvName.setText(schoolSystemInfo.getTitle());
                tvContent.setText(Html.fromHtml(schoolSystemInfo.getContent()));
                tvName.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.VISIBLE);
                rlView.setVisibility(View.GONE);
                break;
            case 5:
                titleText.setText("详情");
                DrillReportInfo drillReportInfo = JSON.parseObject(jsonDetails, DrillReportInfo.class);
                tvName.setText(drillReportInfo.getYuanName());
                // Unlike cases 0 and 4, the content is set as plain text, so any markup in it
                // would show literally.
                tvContent.setText((drillReportInfo.getReport_content()));
                tvReleaseTime.setText(drillReportInfo.getStart_time());

                tvName.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.VISIBLE);
                rlView.setVisibility(View.GONE);
                // Only this case shows the release-time line, filled with the record's start time.
                tvReleaseTime.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout resource for this screen; it must contain every id bound in
        // FoodSafetyDetailsActivity_ViewBinding, because each lookup there is required.
        return R.layout.activity_food_safety_details;
    }
}
