/*
 * A RecyclerView adapter that lists AreaInfo names. The row whose sid matches currAreaId, compared
 * ignoring case, gets a highlight background, and each tap passes that row's AreaInfo to the
 * ItemClickCallback. setAreaList and setCurrAreaId both redraw every row. areaType is only stored
 * and returned for callers.
 */
package com.cynemex.safeschool.ui.activity.plague;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.AreaInfo;
import com.cynemex.safeschool.interfaces.ItemClickCallback;

import java.util.List;

public class AreaSelectAdapter extends RecyclerView.Adapter<AreaSelectAdapter.ViewHolder> {

    Context mContext;
    LayoutInflater mInflater;
    private List<AreaInfo> areaList;
    ItemClickCallback<AreaInfo> callback;

    /**
     * Fallback returned by getSelectIndex when no sid matches; nothing here assigns it, so the
     * fallback stays 0.
     */
    private int selectIndex = 0;
    private int areaType = 1;
    private String currAreaId;

    public AreaSelectAdapter(Context context, ItemClickCallback<AreaInfo> callback) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.callback = callback;
    }

    public void setAreaType(int type) {
        this.areaType = type;
    }

    public int getAreaType() {
        return this.areaType;
    }

    /**
     * Linear search that returns the first AreaInfo whose sid equals currAreaId (ignoring case),
     * or null if none matches; areaList must have been set first.
     */
    public AreaInfo getCurrAreaInfo() {
        for (AreaInfo areaInfo : areaList) {
            if (areaInfo.getSid().equalsIgnoreCase(currAreaId)) {
                return areaInfo;
            }
        }
        return null;
    }

    public void setAreaList(List<AreaInfo> data) {
        this.areaList = data;
        notifyDataSetChanged();
    }

    public void setCurrAreaId(String areaId) {
        currAreaId = areaId;
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        // Example: with sids ["a", "B"] and currAreaId "b", the loop returns 1.
        for (int i = 0; i < areaList.size(); i++) {
            if (areaList.get(i).getSid().equalsIgnoreCase(currAreaId)) {
                return i;
            }
        }
        return selectIndex;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated without a parent, so the root layout parameters of item_area_select are not
        // applied.
        return new ViewHolder(mInflater.inflate(R.layout.item_area_select, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AreaInfo area = areaList.get(position);
        holder.textCityName.setText(area.getName());

        // The highlight is set in both branches because recycled holders keep the background from
        // their previous row.
        if (area.getSid().equalsIgnoreCase(currAreaId)) {
            holder.textCityName.setBackgroundColor(mContext.getResources().getColor(R.color.tranAppTheme));
        } else {
            holder.textCityName.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
        }
        // The listener is set again on every bind, so a recycled row reports the AreaInfo it
        // currently shows.
        holder.textCityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(v, area);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Zero items until setAreaList is called.
        return areaList == null ? 0 : areaList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_area_name)
        TextView textCityName;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
