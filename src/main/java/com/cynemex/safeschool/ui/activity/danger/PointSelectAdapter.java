/*
 * Shows selectable points by name, highlights the row whose sid equals currPointId, and passes
 * each row tap with its entity to the callback given at construction. The list and the current id
 * are set separately, each redrawing every row, and lookups by id scan the list from the start.
 */
package com.cynemex.safeschool.ui.activity.danger;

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
import com.cynemex.safeschool.entity.SelectEntity;
import com.cynemex.safeschool.interfaces.ItemClickCallback;

import java.util.List;

public class PointSelectAdapter extends RecyclerView.Adapter<PointSelectAdapter.ViewHolder> {

    LayoutInflater mInflater;
    Context mContext;
    private List<SelectEntity> pointList;
    /**
     * Stays 0 and is returned by getSelectIndex when no row matches.
     */
    private int selectIndex = 0;
    ItemClickCallback<SelectEntity> callback;
    /**
     * Defaults to 0, so until setCurrPointId is called a point with sid 0 counts as current.
     */
    private int currPointId;

    public PointSelectAdapter(Context context, ItemClickCallback<SelectEntity> callback) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.callback = callback;
    }

    public void setPointList(List<SelectEntity> pointList) {
        this.pointList = pointList;
        notifyDataSetChanged();
    }

    public void setCurrPointId(int pointId) {
        this.currPointId = pointId;
        notifyDataSetChanged();
    }

    /**
     * Returns the first index whose sid equals currPointId, otherwise 0. For example, with sids 3,
     * 7 and 9, id 7 gives 1 and id 5 gives 0. pointList must be set first.
     */
    public int getSelectIndex() {
        for (int i = 0; i < pointList.size(); i++) {
            if (pointList.get(i).getSid() == currPointId) {
                return i;
            }
        }
        return selectIndex;
    }

    /**
     * Returns the first point with a matching sid, or null when none matches; the list must be
     * set.
     */
    public SelectEntity getCurrPointInfo() {
        for (SelectEntity point : this.pointList) {
            if (point.getSid() == currPointId) {
                return point;
            }
        }
        return null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row root's layout parameters from XML are not
        // applied.
        return new ViewHolder(mInflater.inflate(R.layout.item_area_select, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SelectEntity selectEntity = pointList.get(position);
        holder.textPointName.setText(selectEntity.getName());
        // The current point gets the translucent theme color and all other rows get white; both
        // colors are set on each bind because rows are reused.
        if (selectEntity.getSid() == currPointId) {
            holder.textPointName.setBackgroundColor(mContext.getResources().getColor(R.color.tranAppTheme));
        } else {
            holder.textPointName.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
        }
        // A new listener is attached on each bind and captures this position's entity, so a reused
        // row reports its new item.
        holder.textPointName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(v, selectEntity);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list that has not been set shows no rows.
        return pointList == null ? 0 : pointList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_area_name)
        TextView textPointName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
