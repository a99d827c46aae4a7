/*
 * Shows the home-screen app shortcuts with an edit badge whose look follows a mode value. The list
 * is edited in place through move, delete and addNewItem, and each of these sends the matching
 * single-item notification. The list passed to the constructor is the one that gets changed, and
 * getmData returns that same list. Row taps and badge taps both go to one callback along with the
 * tapped view, so the receiver tells them apart by the view.
 */
package com.cynemex.safeschool.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.interfaces.ItemClickCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 应用编辑列表适配器
 */
public class EditTitleAppAdapter extends RecyclerView.Adapter<EditTitleAppAdapter.ViewHolder> {
    private Context context;
    private List<MenutreeBean> mData;
    /**
     * Mode value: 0 hides the badge, 1 shows an "X" badge and 2 shows a "+" badge. Other values
     * leave the badge as the holder last had it.
     */
    private int isEdit;
    private ItemClickCallback<MenutreeBean> itemClickCallback;

    public EditTitleAppAdapter(Context context, List<MenutreeBean> datas, ItemClickCallback<MenutreeBean> itemClickCallback) {
        this.context = context;
        this.mData = datas;
        this.itemClickCallback = itemClickCallback;
    }

    public List<MenutreeBean> getmData() {
        return mData;
    }

    //设置是否编辑状态
    public void setEdit(int isEdit) {
        // Only stores the mode. Rows already on screen change once the caller refreshes the
        // adapter.
        this.isEdit = isEdit;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_edit_home_app_rv, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MenutreeBean menuInfo = mData.get(position);
        //根据名字获取对应的图片ID
        int resId = context.getResources().getIdentifier("ic_" + menuInfo.getKey(),
                "drawable", context.getPackageName());
        // The drawable name is built from the item key, so the key "abc" looks up
        // R.drawable.ic_abc. getIdentifier returns 0 when no drawable has that name.
        holder.ivAppIcon.setImageResource(resId);

        //右上角编辑角标的点击
        holder.tvEditDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickCallback.onClick(v, menuInfo);
            }
        });
        holder.tvAppName.setText(menuInfo.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickCallback.onClick(view, menuInfo);
            }
        });
        // Runs on every bind, so a recycled holder takes on the current mode's badge.
        switch (isEdit) {
            case 0: //非编辑模式
                holder.tvEditDot.setVisibility(View.GONE);
                break;
            case 1: //编辑模式
                holder.tvEditDot.setVisibility(View.VISIBLE);
                holder.tvEditDot.setText("X");
                holder.tvEditDot.setBackgroundResource(R.drawable.dot_frame);
                break;
            case 2://添加模式
                holder.tvEditDot.setVisibility(View.VISIBLE);
                holder.tvEditDot.setText("+");
                holder.tvEditDot.setBackgroundResource(R.drawable.dot_blue_frame);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * 交换app item位置
     *
     * @param fromPosition 起始位置
     * @param toPosition   交换到的位置
     */
    public void move(int fromPosition, int toPosition) {
        // Removes the item and then inserts it at the target index. For [A,B,C,D], move(0,2) gives
        // [B,C,A,D], and notifyItemMoved animates just that row.
        MenutreeBean fromItem = mData.remove(fromPosition);
        mData.add(toPosition, fromItem);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * 从列表中删除条目
     * 刷新item，让其他item自动填补被删除的item位置
     *
     * @param appInfo
     */
    public void delete(MenutreeBean appInfo) {
        for (int i = 0; i < mData.size(); i++) {
            // Matching is by reference with ==, so only the exact instance held in the list is
            // removed, not an equal copy.
            if (appInfo == mData.get(i)) {
                int position = i;
                if (position < 0 // 下标小于0时
                        || position > getItemCount()) { // 或下标大于集合大小时
                    break; // break
                }
                mData.remove(position); // 移除指定下标的item
                notifyItemRemoved(position); // 通知移除
            }
        }
    }

    /**
     * 添加新的item
     *
     * @param appInfo
     */
    public void addNewItem(MenutreeBean appInfo) {
        // A null list is replaced by an empty one so that a first add still works.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        //只有少于7个是才能添加
        if (mData.size() < 7) {
            //先判断是否重复
            for (MenutreeBean temp : mData) {
                // Duplicates are judged by name. A clash shows a toast and leaves the list
                // unchanged.
                if (temp.getName().equals(appInfo.getName())) {
                    ToastUtil.showShort(context,"不能重复添加应用");
                    return;
                }
            }
            //添加到最后
            mData.add(mData.size(), appInfo);
            // After the append, the new item sits at the last index, which is size minus one.
            notifyItemInserted(mData.size() - 1);
        } else {
            // Reached once the list already holds 7 items. With 6 items the add goes through and
            // the list reaches 7.
            ToastUtil.showShort(context,"最多不超过七条");
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAppIcon;
        TextView tvEditDot;
        TextView tvAppName;

        public ViewHolder(View itemView) {
            super(itemView);
            ivAppIcon = itemView.findViewById(R.id.iv_app_icon);
            tvEditDot = itemView.findViewById(R.id.tv_edit_dot);
            tvAppName = itemView.findViewById(R.id.tv_app_name);
        }
    }
}
