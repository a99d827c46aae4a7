/*
 * Shows a food sample record as four text fields plus a grid of attached files. initView reads a
 * FoodInfo from the launching intent, fills the name, position, time and person texts, and passes
 * the record's file list to initFileRecycler. That method tags each file with a type derived from
 * its path, lays the files out four per row and opens a preview screen when one is tapped.
 */
package com.cynemex.safeschool.ui.activity.food;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.FileInfo;
import com.cynemex.safeschool.interfaces.ItemClickMultiCallback;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.hand.FileMediaAdapter;
import com.cynemex.safeschool.ui.hand.FilePrevActivity;
import com.cynemex.safeschool.utils.FileUtils;
import com.cynemex.safeschool.view.TipDialogUtil;
import com.kennyc.view.MultiStateView;

import java.util.List;

public class FoodSampleActivity extends BaseExtendActivity {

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
    @BindView(R.id.recycler_file)
    RecyclerView mRecyclerView;
    FileMediaAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_sample;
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
        textTitle.setText("食品留样信息");
        // This uses the same intent key and FoodInfo type as the ingredient screen, so a caller
        // can launch either screen the same way.
        FoodInfo foodInfo = (FoodInfo) getIntent().getSerializableExtra("FOOD_SOURCE_INFO");
        // If the extra is missing, only an error tip appears and the file grid is never set up.
        if (foodInfo == null) {
            TipDialogUtil.showErrorTip(this, "信息异常");
            return;
        }
        textValue1.setText(foodInfo.getName());
        textValue2.setText(foodInfo.getPosition());
        textValue3.setText(foodInfo.getTimes());
        textValue4.setText(foodInfo.getMan_name());
        initFileRecycler(foodInfo.getAllfiles());

    }

    private void initFileRecycler(List<FileInfo> fileList) {
        // Types are assigned in place before the list reaches the adapter, so the FoodInfo's own
        // file objects carry the computed types afterwards.
        for (FileInfo item : fileList) {
            item.setType(FileUtils.getFileType(item.getPath()));
        }
        // Four columns in vertical order. Because canScrollVertically returns false, touches do
        // not scroll the grid itself.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new FileMediaAdapter(mContext, new ItemClickMultiCallback<FileInfo>() {
            @Override
            public void onClick(View v, FileInfo item) {
                // The tapped FileInfo is passed to FilePrevActivity under PREV_FILE_INFO.
                Intent mIntent = new Intent(mContext, FilePrevActivity.class);
                mIntent.putExtra("PREV_FILE_INFO", item);
                startActivity(mIntent);
            }

            @Override
            public void onDelClick(View v, FileInfo file) {

            }
        });
        // Editing is turned off, which matches the empty onDelClick callback above.
        adapter.setEditEnable(false);
        adapter.setDataList(fileList);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void handler(Message msg) {

    }
}
