/*
 * Lists check items in item_check_the_name rows, each showing the item's classification name,
 * content, standard and score in four text views. The caller gives a click callback and
 * securityType at construction, and the items through setmData. A row tap hands the bound item and
 * securityType to the callback.
 */
package com.cynemex.safeschool.ui.adapter.safetyManagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.CheckTheNameInfo;
import com.cynemex.safeschool.interfaces.ItemViewClickCallBack;

import java.util.List;

public class CheckTheNameAdapter extends RecyclerView.Adapter<CheckTheNameAdapter.ViewHolder> {

    Context context;
    List<CheckTheNameInfo> mData;
    ItemViewClickCallBack<CheckTheNameInfo> itemViewClickCallBack;
    String securityType;

    public CheckTheNameAdapter(Context context, ItemViewClickCallBack<CheckTheNameInfo> itemViewClickCallBack, String securityType){
        this.context=context;
        this.itemViewClickCallBack=itemViewClickCallBack;
        this.securityType=securityType;
    }

    /**
     * Keeps the list reference without copying it or notifying the RecyclerView. getItemCount
     * reads mData.size(), so this must run before the first layout.
     */
    public void setmData(List<CheckTheNameInfo> mData){
        this.mData=mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_check_the_name,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CheckTheNameInfo checkclassifyBean=mData.get(position);
        holder.tvType.setText(checkclassifyBean.getCheckclassifyname());
        // String.valueOf turns the content value into text whatever its declared type.
        holder.tvContent.setText(String.valueOf(checkclassifyBean.getCheckcontent()));
        holder.tvNormal.setText(checkclassifyBean.getCheckstandard());
        holder.tvScore.setText(checkclassifyBean.getScore());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener closes over the item from this bind, so the tap reports that item
                // together with the adapter's securityType.
                itemViewClickCallBack.onClick(v,checkclassifyBean,securityType);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvType, tvContent, tvNormal, tvScore;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvType=itemView.findViewById(R.id.tv_type);
            tvContent=itemView.findViewById(R.id.tv_content);
            tvNormal=itemView.findViewById(R.id.tv_normal);
            tvScore=itemView.findViewById(R.id.tv_score);
        }
    }
}
