/*
 * Binds each MenutreeBean to an AnchorView row, passes the same isEdit value to every row, and
 * stretches the final row to at least lastH pixels. The list, lastH and isEdit are all fixed at
 * construction. The stretch lets the last row fill a given height. Other positions reset to
 * wrap-content params, so a recycled view that was stretched at the last position shrinks back
 * when it is reused.
 */
package com.cynemex.safeschool.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.view.AnchorView;

import java.util.List;

// tab 适配器
public class TabRecyclerViewAdapter extends RecyclerView.Adapter<TabRecyclerViewAdapter.ViewHolder> {

    private List<MenutreeBean> menuList;
    private Context context;
    //是否编辑
    private int isEdit;
    /**
     * Minimum height in pixels for the row at the last position.
     */
    private int lastH;

    /**
     * isEdit is forwarded unchanged to every AnchorView on each bind.
     */
    public TabRecyclerViewAdapter(Context context, List<MenutreeBean> menuList, int lastH, int isEdit) {
        this.context = context;
        this.menuList = menuList;
        this.lastH = lastH;
        this.isEdit = isEdit;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        AnchorView anchorView;

        public ViewHolder(View itemView) {
            super(itemView);
            anchorView = itemView.findViewById(R.id.anchorView);
        }

    }

    @Override
    public TabRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab_tv, parent, false);
        return new TabRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TabRecyclerViewAdapter.ViewHolder holder, final int position) {
        MenutreeBean menutreeBean = menuList.get(position);
        holder.anchorView.setAnchorMenu(menutreeBean);
        holder.anchorView.setIsEdit(isEdit);
        // Only the row at index size-1 is stretched; with five items, only position 4 is.
        if (position == menuList.size()-1) {
            // getHeight is 0 for a view that has not been laid out, so a freshly inflated last row
            // always gets lastH. With lastH = 600, a row measured at 400 becomes 600 tall, while a
            // row at 700 keeps its current params.
            if (holder.anchorView.getHeight()<lastH) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.height = lastH;
                holder.anchorView.setLayoutParams(params);
            }
        } else {
            // Resets to wrap-content so a recycled view that was stretched at the last position
            // returns to its natural height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.anchorView.setLayoutParams(params);
        }
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }
}
