/*
 * Shows AccountInfo entries as RecyclerView rows, each with a name, an optional ID number and a
 * school, and reports a tapped row to the supplied ItemClickCallback. setAccountList swaps in a
 * new list and redraws every row. Before it is called the list is null, and the adapter reports
 * zero rows. Rows come from item_account and are bound through Butter Knife in the ViewHolder.
 */
package com.cynemex.safeschool.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.AccountInfo;
import com.cynemex.safeschool.interfaces.ItemClickCallback;

import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.ViewHolder> {

    Context mContext;
    LayoutInflater mInflater;
    private List<AccountInfo> accountList;
    ItemClickCallback<AccountInfo> callback;

    public AccountAdapter(Context context, ItemClickCallback<AccountInfo> callback) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.callback = callback;
    }

    /**
     * The caller's list is stored by reference, so the caller's later edits to it appear only
     * after another notify call.
     */
    public void setAccountList(List<AccountInfo> accountList) {
        this.accountList = accountList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false applies the row's layout params without
        // attaching the row to the RecyclerView.
        return new ViewHolder(mInflater.inflate(R.layout.item_account, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AccountInfo accountInfo = accountList.get(position);
        holder.textAccountName.setText(accountInfo.getReal_name());
        // A null or empty ID number hides its view. The else branch must set VISIBLE again,
        // because a recycled holder can still be GONE from an earlier row.
        if(accountInfo.getId_no() == null || accountInfo.getId_no().equalsIgnoreCase("")){
            holder.textAccountIdNo.setVisibility(View.GONE);
        }else{
            holder.textAccountIdNo.setVisibility(View.VISIBLE);
            holder.textAccountIdNo.setText(accountInfo.getId_no());
        }
        holder.textSchoolName.setText(accountInfo.getSchool_name());

        // A new listener is set on every bind, so a recycled row reports the accountInfo it shows
        // now.
        holder.llAccountItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(v, accountInfo);
            }
        });

    }

    @Override
    public int getItemCount() {
        return accountList == null ? 0 : accountList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_account_item)
        LinearLayout llAccountItem;
        @BindView(R.id.text_account_name)
        TextView textAccountName;
        @BindView(R.id.text_account_id)
        TextView textAccountIdNo;
        @BindView(R.id.text_school_name)
        TextView textSchoolName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // Keeps the first and last "length" characters and masks the middle with '*'
    private String sliceStr(String str, int length){
        String nstr = "";
        if(str == null) return "";
        // Requires str.length() >= length, or substring throws. For example, "13812345678" with
        // length 3 keeps "138" and "678" and adds 11 - 6 = 5 stars, giving "138*****678".
        String start = str.substring(0, length);
        String end = str.substring(str.length() - length);
        for(int i=0; i<str.length() - length * 2; i++){
            nstr += "*";
        }
        return start+nstr+end;
    }


}
