/*
 * Screen for reporting an accident, where the user picks an accident type and a place from list
 * dialogs. initView sets the title and back button, then wires the two pickers. Each picker writes
 * the chosen entry's sid into selTypeId or selPlaceId and shows its title in the matching row.
 * Finally initView prepares the file grid. The bound view fields must be filled before initView
 * runs, because it uses them straight away.
 */
package com.cynemex.safeschool.ui.activity.monitor;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cynemex.base.weight.LoadingDialog;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.dialog.OnSelectedListener;
import com.cynemex.safeschool.dialog.SelectListDialog;
import com.cynemex.safeschool.entity.FileInfo;
import com.cynemex.safeschool.entity.SelectEntity;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;

import java.util.ArrayList;
import java.util.List;

public class AccidentReportActivity extends BaseExtendActivity {
    /**
     * Set to the activity itself in initView, before initFileRecycler needs it to build the grid
     * layout manager.
     */
    Context mContext;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_left_btn)
    LinearLayout llLeftBtn;
    @BindView(R.id.ll_accident_type)
    LinearLayout llAccidentType;
    @BindView(R.id.text_accident_type)
    TextView textAccidentType;
    @BindView(R.id.text_accident_place)
    TextView textAccidentPlace;
    @BindView(R.id.ll_accident_place)
    LinearLayout llAccidentPlace;
    @BindView(R.id.recycler_file)
    RecyclerView fileRecycler;
    @BindView(R.id.text_btn_report)
    TextView textBtnReport;

    LoadingDialog mLoadingDialog;
    /**
     * Option lists handed to the picker dialogs; each dialog is built from whatever the list holds
     * at the moment of the click.
     */
    List<SelectEntity> typeList = new ArrayList<>();
    List<SelectEntity> placeList = new ArrayList<>();
    /**
     * Stays 0 until a picker selection overwrites it with the chosen entry's sid.
     */
    int selTypeId = 0; //选择的事故类型id
    int selPlaceId = 0; //选择的事故发生地点id
    /**
     * File entries for the grid; initFileRecycler puts a placeholder entry titled "新增" (add new)
     * first.
     */
    List<FileInfo> fileList = new ArrayList<>();


    @Override
    protected void initView() {
        super.initView();
        // Must come before initFileRecycler at the end of this method, which reads mContext.
        mContext = this;
        titleName.setText("事故上报");
        llLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        llAccidentType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a new dialog, and each selection simply overwrites the stored
                // id and the shown title, so the last pick wins.
                SelectListDialog dialog = SelectListDialog.newInstance(typeList, new OnSelectedListener<SelectEntity>() {
                    @Override
                    public void onSelected(SelectEntity entity) {
                        selTypeId = entity.getSid();
                        textAccidentType.setText(entity.getTitle());
                    }
                });
                dialog.setmActivity(AccidentReportActivity.this);
                // The type picker and the place picker both use the fragment tag "select".
                dialog.show(getSupportFragmentManager(), "select");
            }
        });

        llAccidentPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectListDialog dialog = SelectListDialog.newInstance(placeList, new OnSelectedListener<SelectEntity>() {
                    @Override
                    public void onSelected(SelectEntity entity) {
                        selPlaceId = entity.getSid();
                        textAccidentPlace.setText(entity.getTitle());
                    }
                });
                dialog.setmActivity(AccidentReportActivity.this);
                dialog.show(getSupportFragmentManager(), "select");
            }
        });


        // Runs last, once mContext has been assigned above.
        initFileRecycler();
    }


    private void initFileRecycler() {
        // The placeholder has id 0 and empty strings for its other two values.
        fileList.add(new FileInfo(0, "新增", "", ""));
        // Four columns laid out vertically and not reversed, so for example the fifth entry starts
        // a second row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false);
        fileRecycler.setLayoutManager(manager);

    }

    /**
     * The body is empty, so any message delivered to this screen is ignored.
     */
    @Override
    protected void handler(Message msg) {
    }

    @Override
    protected int getLayoutId() {
        // Gives the base activity the layout resource for this screen.
        return R.layout.activity_accident_report;
    }
}
