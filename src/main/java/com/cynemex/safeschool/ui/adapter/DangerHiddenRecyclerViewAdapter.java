/*
 * Shows hazard records in item_danger_hidden rows, choosing the visible fields by the type string
 * fixed at construction. "new" and "report" show the report block with a date and a grade. "back"
 * and "approval" show the review block with a person and a date under localized labels. Taps and
 * long presses go to two separate callbacks: the tap callback comes with the constructor, and the
 * long-press one must be set through setLongPressedCallback before a long press happens.
 */
package com.cynemex.safeschool.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.DangerHiddenInfo;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.interfaces.ItemLongPressedCallback;

import java.util.List;

public class DangerHiddenRecyclerViewAdapter extends RecyclerView.Adapter<DangerListViewHolder> {
    private Context mContext;
    private List<DangerHiddenInfo> dangerHiddenList;
    private ItemClickCallback<DangerHiddenInfo> callback;
    private ItemLongPressedCallback<DangerHiddenInfo> longPressedCallback;
    /**
     * Must not be null, since a switch on a null String throws. Any value other than the four
     * cases leaves the recycled holder's visibility and texts unchanged.
     */
    private String type;

    public DangerHiddenRecyclerViewAdapter(Context mContext, String type, ItemClickCallback<DangerHiddenInfo> callback) {
        this.mContext = mContext;
        this.type = type;
        this.callback = callback;
    }

    public void setLongPressedCallback(ItemLongPressedCallback<DangerHiddenInfo> longPressedCallback) {
        this.longPressedCallback = longPressedCallback;
    }

    @NonNull
    @Override
    public DangerListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DangerListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_danger_hidden, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DangerListViewHolder mHolder, int i) {
        // getItemCount and this lookup read the list directly, and setDangerInfos does not notify,
        // so the list must be set before the first layout and the adapter refreshed after each
        // change.
        DangerHiddenInfo dangerHiddenInfo = dangerHiddenList.get(i);
        mHolder.tvDangerTitle.setText(dangerHiddenInfo.getDescription());
        switch (type) {
            case "new":
                mHolder.llReportView.setVisibility(View.VISIBLE);
                mHolder.tvDangerInfo.setVisibility(View.VISIBLE);
                mHolder.llReview.setVisibility(View.GONE);
                // Keeps only the text before the first space: a create_date such as "day time"
                // shows as "day".
                mHolder.tvDataDanger.setText("巡查时间:" + dangerHiddenInfo.getCreate_date().split(" ")[0]);
                mHolder.tvDangerInfo.setText(dangerHiddenInfo.getGradename());//等级
                break;
            case "report":
                mHolder.llReportView.setVisibility(View.VISIBLE);
                mHolder.tvDangerInfo.setVisibility(View.VISIBLE);
                mHolder.llReview.setVisibility(View.GONE);
                // Unlike the "new" case, the report date is shown whole, with no split.
                mHolder.tvDataDanger.setText("上报时间:" + dangerHiddenInfo.getReport_date());
                mHolder.tvDangerInfo.setText(dangerHiddenInfo.getGradename());//等级
                break;
            case "back":
                mHolder.llReportView.setVisibility(View.GONE);
                mHolder.llReview.setVisibility(View.VISIBLE);
                // Both review cases share the same two label views and two value views. Here they
                // read reviewer and return date; in "approval" they read reporter and report date.
                mHolder.tvPeopleName.setText(mContext.getResources().getString(R.string.reviewer));
                mHolder.tvDataName.setText(mContext.getResources().getString(R.string.date_back));
                mHolder.tvReviewer.setText(dangerHiddenInfo.getLeader_man());
                mHolder.tvDataBack.setText(dangerHiddenInfo.getBack_report_date());
                break;
            case "approval":
                mHolder.llReportView.setVisibility(View.GONE);
                mHolder.llReview.setVisibility(View.VISIBLE);
                mHolder.tvReviewer.setText(dangerHiddenInfo.getCreate_user_name());
                mHolder.tvDataBack.setText(dangerHiddenInfo.getReport_date());
                mHolder.tvPeopleName.setText(mContext.getResources().getString(R.string.reporter));
                mHolder.tvDataName.setText(mContext.getResources().getString(R.string.date_report));
                break;
        }
        mHolder.llDangerItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(v, dangerHiddenInfo);
            }
        });
        // The anonymous listener reads longPressedCallback when the press happens, so a callback
        // set after binding still applies.
        mHolder.llDangerItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longPressedCallback.onLongPressed(v, dangerHiddenInfo);
                // Returning true marks the long press as consumed.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return dangerHiddenList.size();
    }

    public void setDangerInfos(List<DangerHiddenInfo> dangerHiddenList) {
        this.dangerHiddenList = dangerHiddenList;
    }
}
