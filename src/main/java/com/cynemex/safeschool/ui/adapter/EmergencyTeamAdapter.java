/*
 * Lists emergency team members with their name, role and mobile number. A tap on a member's call
 * area is handed to an ItemClickCallback together with that member. setMemberList replaces the
 * data and redraws every row, and each bind maps the member's numeric type to a role label.
 */
package com.cynemex.safeschool.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.EmergencyMember;
import com.cynemex.safeschool.interfaces.ItemClickCallback;

import java.util.List;

public class EmergencyTeamAdapter extends RecyclerView.Adapter<EmergencyTeamAdapter.ViewHolder> {
    Context mContext;
    /**
     * Held as given and null until setMemberList is called; getItemCount turns null into zero
     * rows.
     */
    List<EmergencyMember> memberList;
    ItemClickCallback<EmergencyMember> clickCallback;

    public EmergencyTeamAdapter(Context mContext, ItemClickCallback<EmergencyMember> clickCallback) {
        this.mContext = mContext;
        this.clickCallback = clickCallback;
    }

    public void setMemberList(List<EmergencyMember> memberList) {
        this.memberList = memberList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_emergency_team, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EmergencyMember member = memberList.get(position);
        holder.textMemberName.setText(member.getReal_name());
        // The role label depends on type: 1 is the chief commander, 2 the deputy commander, 3 a
        // team member. Any other value clears the text.
        if (member.getType() == 1) {
            holder.textMemberJob.setText("| 总指挥");
        } else if (member.getType() == 2) {
            holder.textMemberJob.setText("| 副指挥");
        } else if (member.getType() == 3) {
            holder.textMemberJob.setText("| 组员");
        } else {
            // Setting empty text instead of skipping keeps a recycled row from showing the role of
            // the member it displayed before.
            holder.textMemberJob.setText("");
        }
        // The mobile number is shown exactly as the entity returns it, with no formatting.
        holder.textMemberMobile.setText(member.getMobile());
        // Only the ll_member_call layout reacts to taps. The callback receives the member bound in
        // this pass and must be non-null.
        holder.llMemberCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCallback.onClick(v, member);
            }
        });
    }

    @Override
    public int getItemCount() {
        return memberList == null ? 0 : memberList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textMemberName;
        TextView textMemberJob;
        TextView textMemberMobile;
        LinearLayout llMemberCall;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textMemberName = (TextView) itemView.findViewById(R.id.text_member_name);
            textMemberJob = (TextView) itemView.findViewById(R.id.text_member_job);
            textMemberMobile = (TextView) itemView.findViewById(R.id.text_member_mobile);
            // llMemberCall is the tap target that onBindViewHolder wires to the callback.
            llMemberCall = (LinearLayout) itemView.findViewById(R.id.ll_member_call);
        }
    }
}
