/*
 * Displays one FoodInfo record passed in the FOOD_SOURCE_INFO extra: five text fields plus a
 * four-column grid of its attached files. initView fills the texts and then hands the file list to
 * initFileRecycler. That method tags each file with a type worked out from its path and builds a
 * non-editable FileMediaAdapter. Tapping a file opens FilePrevActivity with that FileInfo.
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

public class FoodAccompanyActivity extends BaseExtendActivity {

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
    @BindView(R.id.recycler_file)
    RecyclerView mRecyclerView;

    Context mContext;
    FileMediaAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_accompany;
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
        textTitle.setText("陪餐信息");
        // When the extra is missing, an error tip is shown and the method returns before any text
        // or file is filled in.
        FoodInfo info=(FoodInfo)getIntent().getSerializableExtra("FOOD_SOURCE_INFO");
        if (info==null){
            TipDialogUtil.showErrorTip(this, "信息异常");
            return;
        }
        textValue1.setText(info.getPeople_name());
        textValue2.setText(info.getPlace());
        textValue3.setText(info.getTimes());
        textValue4.setText(info.getAdmin_name());
        textValue5.setText(info.getExplain());
        // getAllfiles() is iterated directly, so the record needs a non-null list; an empty list
        // gives an empty grid.
        initFileRecycler(info.getAllfiles());
    }

    private void initFileRecycler(List<FileInfo> fileList) {
        // The type is set on the same FileInfo objects that are handed to the adapter below.
        for (FileInfo item : fileList) {
            item.setType(FileUtils.getFileType(item.getPath()));
        }
        // The grid itself does not scroll vertically. Nine files, for example, lay out as rows of
        // 4, 4 and 1.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(manager);
        adapter=new FileMediaAdapter(mContext, new ItemClickMultiCallback<FileInfo>() {
            @Override
            public void onClick(android.view.View view, FileInfo fileInfo) {
                Intent intent=new Intent(mContext, FilePrevActivity.class);
                intent.putExtra("PREV_FILE_INFO",fileInfo);
                startActivity(intent);
            }

            @Override
            public void onDelClick(View view, FileInfo fileInfo) {

            }
        });
        adapter.setEditEnable(false);
        adapter.setDataList(fileList);
        mRecyclerView.setAdapter(adapter);
    }
}
