/*
 * Drives the home menu RecyclerView, where each HomeMenuInfo is either a section title (item type
 * 2) or a tappable entry with an icon, a name and a corner badge. getItemViewType passes the
 * item's type through, onCreateViewHolder picks the title or entry layout from it, and
 * MenuViewHolder looks up only the views of that layout. editStyle is set from outside and
 * decides, for every entry, what the badge shows on the next bind.
 */
package com.cynemex.safeschool.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.HomeMenuInfo;
import com.cynemex.safeschool.interfaces.OnMenuItemClick;

import java.util.List;

public class HomeMenuAdapter extends RecyclerView.Adapter<HomeMenuAdapter.MenuViewHolder> {
    Context mContext;
    OnMenuItemClick<HomeMenuInfo> itemClick;
    List<HomeMenuInfo> menuList;
    LayoutInflater mInflater;
    /**
     * Starts at 0, so entries show no badge until setEditStyle is called.
     */
    int editStyle = 0;

    public HomeMenuAdapter(Context mContext, OnMenuItemClick<HomeMenuInfo> itemClick) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.itemClick = itemClick;
    }

    public HomeMenuAdapter(Context mContext, List<HomeMenuInfo> menuList, OnMenuItemClick<HomeMenuInfo> itemClick) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.menuList = menuList;
        this.itemClick = itemClick;
    }

    public void setMenuList(List<HomeMenuInfo> menuList) {
        // Only stores the list and does not notify; the caller must trigger a refresh for the
        // change to appear.
        this.menuList = menuList;
    }

    /**
     * 设置首页菜单模式 0 不显示角标 1 可删除 2 可添加 3 显示数量
     * @param editStyle
     */
    public void setEditStyle(int editStyle) {
        // Like setMenuList, this takes effect only when rows are rebound.
        this.editStyle = editStyle;
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 2 gets the title layout. Every other type, including 0 from an empty list, gets the
        // entry layout.
        if (viewType == 2) {
            return new MenuViewHolder(viewType, mInflater.inflate(
                    R.layout.layout_home_menu_title, null));
        } else {
            return new MenuViewHolder(viewType, mInflater.inflate(
                    R.layout.layout_home_menu_undone_item, null));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        HomeMenuInfo menuInfo = menuList.get(position);
        // Branches on the same item type that getItemViewType returns, which keeps each holder's
        // non-null fields in line with the views used here. Title holders have only textMenuTitle
        // set.
        if (menuInfo.getItemType() == 2) {
            holder.textMenuTitle.setText(menuInfo.getName());
        } else {
            holder.textMenuItem.setText(menuInfo.getName());
            holder.imgHomeMenu.setImageResource(menuInfo.getPicRes());
            holder.llMenuItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time and is passed to the callback
                    // along with the item.
                    itemClick.onClick(v, menuInfo,position);
                }
            });
            switch (editStyle) {
                case 0:
                    holder.tvEditDot.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.tvEditDot.setVisibility(View.VISIBLE);
                    holder.tvEditDot.setText("X");
                    holder.tvEditDot.setBackgroundResource(R.drawable.dot_frame);
                    break;
                case 2:
                    holder.tvEditDot.setVisibility(View.VISIBLE);
                    holder.tvEditDot.setText("+");
                    holder.tvEditDot.setBackgroundResource(R.drawable.dot_blue_frame);
                    break;
                case 3:
                    // A count of 5 shows "5"; zero or a negative count hides the badge. Values of
                    // editStyle outside 0 to 3 match no case and leave the badge as it was last
                    // bound.
                    if (menuInfo.getRightCount() > 0) {
                        holder.tvEditDot.setVisibility(View.VISIBLE);
                        holder.tvEditDot.setText(String.valueOf(menuInfo.getRightCount()));
                        holder.tvEditDot.setBackgroundResource(R.drawable.dot_frame);
                    } else {
                        holder.tvEditDot.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For an empty or null list, the base type 0 is returned.
        if (menuList != null && menuList.size() > 0) {
            return menuList.get(position).getItemType();
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return menuList == null ? 0 : menuList.size();
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {
        TextView textMenuTitle;
        LinearLayout llMenuItem;
        ImageView imgHomeMenu;
        TextView textMenuItem;
        TextView tvEditDot;

        /**
         * type must be the view type given to onCreateViewHolder; the fields for the other layout
         * stay null.
         */
        public MenuViewHolder(int type, @NonNull View itemView) {
            super(itemView);
            if (type == 2) {
                textMenuTitle = (TextView) itemView.findViewById(R.id.text_menu_title);
            } else {
                llMenuItem = (LinearLayout) itemView.findViewById(R.id.ll_menu_item);
                imgHomeMenu = (ImageView) itemView.findViewById(R.id.img_home_menu);
                textMenuItem = (TextView) itemView.findViewById(R.id.text_menu_item);
                tvEditDot = (TextView) itemView.findViewById(R.id.tv_edit_dot);
            }

        }
    }

}
