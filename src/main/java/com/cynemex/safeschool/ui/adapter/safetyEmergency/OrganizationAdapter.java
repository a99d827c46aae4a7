/*
 * Renders a flat list that mixes organization groups and their member users as one expandable tree
 * of item_organization rows. Every row view holds both a parent block (name and arrow) and a child
 * name line, and binding shows one and hides the other according to the item's type. A tap on a
 * group animates its arrow, then reports the item and its current layout position to the callback,
 * just as a tap on a user does. addAllChild and deleteAllChild splice member rows into or out of
 * the same mData list and notify only the changed range.
 */
package com.cynemex.safeschool.ui.adapter.safetyEmergency;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.OrganizationInfo;
import com.cynemex.safeschool.interfaces.ItemClickIndexCallback;

import java.util.List;

public class OrganizationAdapter extends RecyclerView.Adapter<OrganizationAdapter.ViewHolder> {

    private Context context;
    /**
     * Holds OrganizationInfo group rows and OrganizationInfo.UserListBean member rows; any other
     * type makes onBindViewHolder throw a ClassCastException. It must be a mutable list, since the
     * splice methods add and remove in place.
     */
    private List<Object> mData;
    private ItemClickIndexCallback<Object> itemClickCallback;
    private String securityType;

    public OrganizationAdapter(Context context, ItemClickIndexCallback<Object> itemClickCallback, String securityType){
        this.context=context;
        this.itemClickCallback=itemClickCallback;
        this.securityType=securityType;
    }

    public void setmData(List<Object> mData){
        this.mData=mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_organization,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Object info=mData.get(position);
        // Both blocks exist in every row view, so each branch sets both visibilities; a recycled
        // row would otherwise keep showing the block of its previous type.
        if(info instanceof OrganizationInfo){
            holder.child_name.setVisibility(View.GONE);
            holder.llParentItem.setVisibility(View.VISIBLE);
            OrganizationInfo organizationInfo= (OrganizationInfo) info;
            holder.parent_name.setText(organizationInfo.getName());
        }else{
            holder.llParentItem.setVisibility(View.GONE);
            holder.child_name.setVisibility(View.VISIBLE);
            OrganizationInfo.UserListBean userListBean= (OrganizationInfo.UserListBean) info;
            holder.child_name.setText(userListBean.getReal_name());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's layout position at tap time, so the arrow check and the
                // reported index follow rows inserted or removed since binding.
                int layoutPosition=holder.getLayoutPosition();
                if(info instanceof OrganizationInfo){
                    // The arrow direction depends on what follows the group. If the group is the
                    // last row or another group comes next, arrow_rotate_right runs; if a user row
                    // follows, arrow_rotate_left runs. E.g. in [A, B], tapping A at 0 sees B next
                    // and rotates right; after addAllChild([u1, u2], 1) the list is [A, u1, u2,
                    // B], and tapping A sees u1 and rotates left.
                    if(layoutPosition+1==mData.size()){
                        Animation anim = AnimationUtils.loadAnimation(context, R.anim.arrow_rotate_right);
                        LinearInterpolator interpolator = new LinearInterpolator();
                        anim.setInterpolator(interpolator);
                        // Fill-after keeps the arrow at the animation's end angle instead of
                        // letting it snap back.
                        anim.setFillAfter(true);
                        holder.imageArrow.startAnimation(anim);
                    }else{
                        if(mData.get(layoutPosition+1) instanceof OrganizationInfo){
                            Animation anim = AnimationUtils.loadAnimation(context, R.anim.arrow_rotate_right);
                            LinearInterpolator interpolator = new LinearInterpolator();
                            anim.setInterpolator(interpolator);
                            anim.setFillAfter(true);
                            holder.imageArrow.startAnimation(anim);
                        }else if(mData.get(layoutPosition+1) instanceof OrganizationInfo.UserListBean){
                            Animation anim = AnimationUtils.loadAnimation(context, R.anim.arrow_rotate_left);
                            LinearInterpolator interpolator = new LinearInterpolator();
                            anim.setInterpolator(interpolator);
                            anim.setFillAfter(true);
                            holder.imageArrow.startAnimation(anim);
                        }
                    }
                    itemClickCallback.onClick(v,info,layoutPosition);
                }else{
                    itemClickCallback.onClick(v,info,layoutPosition);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llParentItem;
        private ImageView imageArrow;
        private TextView parent_name, child_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            llParentItem=(LinearLayout) itemView.findViewById(R.id.ll_parent_item);
            imageArrow=(ImageView) itemView.findViewById(R.id.img_item_group);
            parent_name=itemView.findViewById(R.id.parent_name);
            child_name=itemView.findViewById(R.id.child_name);
        }
    }

    //局部刷新指定范围的子数据
    public void addAllChild(List<?> list,int pos) {
        // Inserts the whole list at pos and notifies only that range; e.g. pos 1 with two users
        // moves the old index 1 to index 3.
        mData.addAll(pos,list);
        notifyItemRangeInserted(pos, list.size());
    }

    public void deleteAllChild(int pos,int itemCount) {
        // Removing at the same index each time works because each removal shifts the following
        // items down; pos 1 with itemCount 2 drops what were indexes 1 and 2. pos + itemCount must
        // not exceed mData.size().
        for (int i = 0; i < itemCount; i++) {
            mData.remove(pos);
        }
        notifyItemRangeRemoved(pos, itemCount);
    }
}
