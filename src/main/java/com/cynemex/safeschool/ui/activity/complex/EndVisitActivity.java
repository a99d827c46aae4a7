/*
 * Shows a visit screen with a title, a back button and a four-column grid of file tiles that
 * starts with one add entry. Tapping a tile whose path is empty opens a selection dialog, and
 * tapping any other tile opens FilePrevActivity with that file. The detail text views are bound
 * but not filled by this code.
 */
package com.cynemex.safeschool.ui.activity.complex;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.dialog.SelectDialog;
import com.cynemex.safeschool.entity.FileInfo;
import com.cynemex.safeschool.interfaces.ItemClickMultiCallback;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.hand.FileMediaAdapter;
import com.cynemex.safeschool.ui.hand.FilePrevActivity;

import java.util.ArrayList;

public class EndVisitActivity extends BaseExtendActivity {

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_one_detail)
    TextView tvOneDetail;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_two_detail)
    TextView tvTwoDetail;
    @BindView(R.id.ll_three)
    LinearLayout llThree;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_three_detail)
    TextView tvThreeDetail;
    @BindView(R.id.ll_four)
    LinearLayout llFour;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.tv_four_detail)
    TextView tvFourDetail;
    @BindView(R.id.tv_five)
    TextView tvFive;
    @BindView(R.id.ll_six)
    LinearLayout llSix;
    @BindView(R.id.tv_six)
    TextView tvSix;
    @BindView(R.id.tv_six_detail)
    TextView tvSixDetail;
    @BindView(R.id.ll_seven)
    LinearLayout llSeven;
    @BindView(R.id.tv_seven)
    TextView tvSeven;
    @BindView(R.id.tv_seven_detail)
    TextView tvSevenDetail;
    @BindView(R.id.ll_eight)
    LinearLayout llEight;
    @BindView(R.id.tv_eight)
    TextView tvEight;
    @BindView(R.id.tv_eight_detail)
    TextView tvEightDetail;
    @BindView(R.id.ll_nine)
    LinearLayout llNine;
    @BindView(R.id.tv_nine)
    TextView tvNine;
    @BindView(R.id.tv_nine_detail)
    TextView tvNineDetail;
    @BindView(R.id.ll_ten)
    LinearLayout llTen;
    @BindView(R.id.tv_ten)
    TextView tvTen;
    @BindView(R.id.tv_ten_detail)
    TextView tvTenDetail;
    @BindView(R.id.recycler_file)
    RecyclerView fileRecycler;
    @BindView(R.id.text_btn_report)
    TextView textBtnReport;

    /**
     * Set to this in initView before the grid is built, because the layout manager and the adapter
     * both take it.
     */
    Context mContext;

    private FileMediaAdapter adapter;
    /**
     * Backs the adapter; here it holds only the add entry created in initFileRecycler.
     */
    private ArrayList<FileInfo> fileList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_end_visit;
    }

    @Override
    protected void initView() {
        mContext = this;
        titleText.setText("预约登记");
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initFileRecycler();
    }


    private void initFileRecycler() {
        fileList = new ArrayList<>();
        // The add tile, labelled 添加, with its other fields empty.
        fileList.add(new FileInfo(0, "添加", "", ""));

        // Four columns, so five tiles, for example, take two rows; the grid's own vertical
        // scrolling is turned off.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        fileRecycler.setLayoutManager(layoutManager);

        adapter = new FileMediaAdapter(mContext, new ItemClickMultiCallback<FileInfo>() {
            @Override
            public void onClick(View v, FileInfo bean) {
                // An empty path marks the add tile rather than a stored file.
                if (bean.getPath().equalsIgnoreCase("")) {
                    SelectDialog dialog = SelectDialog.newInstance(2);
                    // The dialog is given this activity and shown under the tag "select" through
                    // the support fragment manager.
                    dialog.setmActivity(EndVisitActivity.this);
                    dialog.show(getSupportFragmentManager(), "select");
                } else {
                    Intent intent = new Intent(mContext, FilePrevActivity.class);
                    // The whole FileInfo travels as an extra under PREV_FILE_INFO, and the preview
                    // screen must read it with the same key.
                    intent.putExtra("PREV_FILE_INFO", bean);
                    startActivity(intent);
                }
            }

            @Override
            public void onDelClick(View v, FileInfo bean) {
            }
        });
        adapter.setEditEnable(false);
        // The list is handed over before the adapter is attached, so the first layout already
        // includes the add tile.
        adapter.setDataList(fileList);
        fileRecycler.setAdapter(adapter);
    }
}
