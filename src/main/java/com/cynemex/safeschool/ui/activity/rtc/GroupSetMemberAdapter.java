/*
 * Displays group members as a grid of tiles, each with a name and a head image. Two special
 * entries, with sid -1 and -2, become add and delete tiles. The owning screen supplies the list
 * through setDataList and gives a click callback. Only the special tiles forward taps to that
 * callback, while ordinary members load their avatar from the server and have no click listener.
 */
package com.cynemex.safeschool.ui.activity.rtc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.entity.SchoolOrganizationPersonInfo;
import com.cynemex.safeschool.interfaces.ItemClickCallback;

import java.util.List;

// 群设置中展示的成员列表
public class GroupSetMemberAdapter extends RecyclerView.Adapter<GroupSetMemberAdapter.ViewHolder> {

    Context mContext;
    LayoutInflater mInflater;

    /**
     * Null until setDataList is first called; getItemCount reports 0 then, so nothing is bound
     * before data arrives.
     */
    List<SchoolOrganizationPersonInfo> dataList;
    //点击回调
    ItemClickCallback<SchoolOrganizationPersonInfo> clickCallback;

    public GroupSetMemberAdapter(Context context, ItemClickCallback<SchoolOrganizationPersonInfo> clickCallback) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.clickCallback = clickCallback;
    }

    /**
     * Keeps the caller's list reference and redraws every item, so later changes to that list only
     * show after another call or notify.
     */
    public void setDataList(List<SchoolOrganizationPersonInfo> list){
        this.dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_chat_group_member,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        SchoolOrganizationPersonInfo personInfo = dataList.get(position);

        holder.textMemberName.setText(personInfo.getName());
        // Holders are recycled, so an avatar load started for a previous member could finish later
        // and overwrite the add or delete icon; clearing the pending request first prevents that.
        Glide.with(mContext).clear(holder.imgHead);

        // The sentinel sids are checked before the avatar path. A real member must drop any
        // listener left over from a recycled add or delete tile, which is why the last branch sets
        // it to null.
        if(personInfo.getSid() == -1){
            //添加
            holder.imgHead.setImageResource(R.mipmap.icon_chat_group_member_add);
            holder.llMemberItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickCallback.onClick(view,personInfo);
                }
            });
        }else if(personInfo.getSid() == -2){
            //删除
            holder.imgHead.setImageResource(R.mipmap.icon_chat_group_member_del);
            holder.llMemberItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickCallback.onClick(view,personInfo);
                }
            });

        }else{
            //网络头像
            holder.llMemberItem.setOnClickListener(null);
            // The URL is the API base address joined directly with the stored head image path; the
            // default head icon shows while loading and on error.
            Glide.with(mContext).asBitmap().error(R.mipmap.ic_head).placeholder(R.mipmap.ic_head).load(Api.BASE_URL + personInfo.getHeadImg()).into(holder.imgHead);
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        LinearLayout llMemberItem;
        SimpleDraweeView imgHead;
        TextView textMemberName;

        public ViewHolder(View itemView) {
            super(itemView);

            llMemberItem = itemView.findViewById(R.id.ll_group_member_item);
            imgHead = itemView.findViewById(R.id.img_member_head);
            textMemberName = itemView.findViewById(R.id.text_member_name);
        }
    }
}
