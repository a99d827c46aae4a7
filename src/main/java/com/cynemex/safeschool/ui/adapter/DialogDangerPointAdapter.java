/*
 * Lists danger points by name in a dialog and reports a tapped point to the callback given at
 * construction. setDangerPointList replaces the list and refreshes every row.
 */
package com.cynemex.safeschool.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.DangerPoint;
import com.cynemex.safeschool.interfaces.ItemClickCallback;

import java.util.List;

/**
 * Description:隐患点列表适配器
 */
public class DialogDangerPointAdapter extends RecyclerView.Adapter<DialogDangerPointAdapter.ViewHolder> {

    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater inflater;
    private List<DangerPoint> dangerPointList;
    private ItemClickCallback<DangerPoint> clickCallback;

    public void setDangerPointList(List<DangerPoint> dangerPointList) {
        this.dangerPointList = dangerPointList;
        notifyDataSetChanged();
    }

    public DialogDangerPointAdapter(Context context, ItemClickCallback<DangerPoint> clickCallback) {
        this.inflater = LayoutInflater.from(context);
        this.clickCallback = clickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_dialog_danger_point, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DangerPoint dp = dangerPointList.get(position);
        holder.textName.setText(dp.getName());
        // Only the name text takes taps, not the whole row. The listener is set again on each bind
        // so a recycled holder reports its current point.
        holder.textName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCallback.onClick(view, dp);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setDangerPointList call, gives zero rows.
        return dangerPointList == null ? 0 : dangerPointList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView textName;

        public ViewHolder(View itemView) {
            super(itemView);
            textName = itemView.findViewById(R.id.text_dp_name);
        }
    }
}
