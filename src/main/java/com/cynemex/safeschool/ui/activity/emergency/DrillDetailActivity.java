/*
 * Shows a read-only drill report passed in through the Intent as a serializable DrillReportInfo
 * under "DRILL_INFO". initView fills in the name, start time and report text. When the report
 * carries attachments, it reveals the attachment heading and lists them through a DrillFileAdapter
 * in display-only mode. Tapping an attachment sets its type from its path and opens
 * FilePrevActivity with it.
 */
package com.cynemex.safeschool.ui.activity.emergency;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.DrillReportInfo;
import com.cynemex.safeschool.entity.FileInfo;
import com.cynemex.safeschool.interfaces.ItemClickMultiCallback;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.hand.FilePrevActivity;
import com.cynemex.safeschool.utils.FileUtils;
import com.cynemex.safeschool.view.TipDialogUtil;

import java.util.List;

public class DrillDetailActivity extends BaseExtendActivity {

    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;
    @BindView(R.id.title_name)
    TextView    textTitle;

    @BindView(R.id.text_drill_name)
    TextView     textDrillName;
    @BindView(R.id.text_drill_time)
    TextView     textDrillTime;
    @BindView(R.id.text_drill_content)
    TextView     textDrillContent;
    @BindView(R.id.text_file_root_title)
    TextView     textFileTitleRoot;
    @BindView(R.id.recycler_drill_file)
    RecyclerView mRecyclerView;

    /**
     * Created only when the report has at least one attachment, so it stays null otherwise.
     */
    DrillFileAdapter adapter;

    DrillReportInfo drillInfo;

    Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drill_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        textTitle.setText("演练报告");
        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra shows an error tip and returns early, leaving the detail views at their
        // layout defaults and no file list set up.
        drillInfo = (DrillReportInfo) getIntent().getSerializableExtra("DRILL_INFO");
        if(drillInfo == null){
            TipDialogUtil.showErrorTip(this,"报告异常");
            return;
        }
        textDrillName.setText(drillInfo.getYuanName());
        textDrillTime.setText("演练时间:"+drillInfo.getStart_time());
        textDrillContent.setText(drillInfo.getReport_content());
        List<FileInfo> fileList = drillInfo.getFile();
        // Null and empty lists both hide the heading, so a report without attachments shows no
        // empty section title.
        if(fileList!=null && fileList.size()>0){
            textFileTitleRoot.setVisibility(View.VISIBLE);
            initFileRecycler(fileList);
        }else{
            textFileTitleRoot.setVisibility(View.GONE);
        }

    }

    private void initFileRecycler(List<FileInfo> list){
        // Vertical scrolling is switched off on this layout manager, so the list itself never
        // scrolls by touch.
        LinearLayoutManager manager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(manager);
        // Mode 2 hides each row's delete button and clears its listener, so onDelClick is never
        // reached from this screen and stays empty.
        adapter = new DrillFileAdapter(mContext, 2, new ItemClickMultiCallback<FileInfo>() {
            @Override
            public void onClick(View view, FileInfo fileInfo) {
                Intent intent = new Intent(mContext, FilePrevActivity.class);
                // The type is set from the file path just before opening the preview, so every
                // previewed entry carries one whatever the report data held.
                fileInfo.setType(FileUtils.getFileType(fileInfo.getPath()));
                intent.putExtra("PREV_FILE_INFO", fileInfo);
                startActivity(intent);
            }

            @Override
            public void onDelClick(View view, FileInfo fileInfo) {

            }
        });
        adapter.setDataList(list);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * This screen posts no messages, so nothing is handled here.
     */
    @Override
    protected void handler(Message msg) {

    }
}
