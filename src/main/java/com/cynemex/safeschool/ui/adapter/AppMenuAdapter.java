/*
 * Shows menu entries as RecyclerView tiles. Each tile has a name, an icon looked up by the entry's
 * key, and a corner badge whose look depends on the current edit mode. A tap passes the entry and
 * its position to the OnMenuItemClick callback. setMenuList and setEditStyle only store their
 * values and do not notify, so the caller must refresh the adapter for a new list or mode to show.
 */
package com.cynemex.safeschool.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.interfaces.OnMenuItemClick;

import java.util.List;

public class AppMenuAdapter extends RecyclerView.Adapter<AppMenuAdapter.MenuViewHolder> {

    Context mContext;
    OnMenuItemClick<MenutreeBean> itemClick;
    List<MenutreeBean> menuList;

    LayoutInflater mInflater;
    /**
     * The switch in onBindViewHolder has no default, so a value outside these three leaves the
     * badge as the recycled holder last had it.
     */
    int editStyle = 0;//0-普通模式，1-编辑模式，2-添加模式

    public AppMenuAdapter(Context context, OnMenuItemClick<MenutreeBean> itemClick){
        this.mContext = context;
        this.itemClick = itemClick;
        mInflater = LayoutInflater.from(context);
    }

    public void setMenuList(List<MenutreeBean> menuList){
        this.menuList = menuList;
    }

    public void setEditStyle(int editStyle){
        this.editStyle = editStyle;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout parameters declared on the layout's root view are dropped,
        // and the RecyclerView supplies its own.
        return new MenuViewHolder(viewType, mInflater.inflate(R.layout.layout_home_menu_item, null));
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        MenutreeBean menuInfo = menuList.get(position);
        holder.textMenuItem.setText(menuInfo.getName());
        // The icon is looked up by name at run time, so key "abc" loads drawable ic_abc from this
        // package. getIdentifier returns 0 when no drawable has that name.
        holder.imgHomeMenu.setImageResource(mContext.getResources().getIdentifier("ic_" + menuInfo.getKey(), "drawable", mContext.getPackageName()));
        holder.llMenuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position handed over is the one captured when this row was last bound.
                itemClick.onClick(v, menuInfo, position);
            }
        });
        // Each visible mode sets both the text and the background, so a recycled badge never keeps
        // the other mode's symbol or frame.
        switch (editStyle){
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
        }

    }

    @Override
    public int getItemCount() {
        return menuList == null ? 0 : menuList.size();
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llMenuItem;
        ImageView imgHomeMenu;
        TextView textMenuItem;
        TextView textMenuTitle;
        TextView tvEditDot;

        public MenuViewHolder(int viewType, View view) {
            super(view);
            // viewType 2 finds only the title view and leaves llMenuItem, imgHomeMenu,
            // textMenuItem and tvEditDot null. Every other type finds those four and leaves
            // textMenuTitle null.
            if(viewType == 2){
                textMenuTitle = view.findViewById(R.id.text_menu_title);
            } else{
                llMenuItem = view.findViewById(R.id.ll_menu_item);
                imgHomeMenu = view.findViewById(R.id.img_home_menu);
                textMenuItem = view.findViewById(R.id.text_menu_item);
                tvEditDot = view.findViewById(R.id.tv_edit_dot);
            }
        }

    }

}
