/*
 * Shows food trace records as rows whose content depends on one of four source codes fixed at
 * construction. The owner hands in a list through setDataList, which keeps that same list and
 * redraws. onCreateViewHolder inflates item_food_trace, and the ViewHolder binds its views.
 * onBindViewHolder then fills those views according to the code, and a tap on a row passes the
 * record to the given callback. While no list has been set, the adapter reports zero rows.
 */
package com.cynemex.safeschool.ui.activity.food;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.interfaces.ItemClickCallback;

import java.util.List;

public class FoodTraceAdapter extends RecyclerView.Adapter<FoodTraceAdapter.ViewHolder> {

    Context mContext;
    LayoutInflater mInflater;
    ItemClickCallback<FoodInfo> clickCallback;
    List<FoodInfo> dataList; // 数据列表
    /**
     * The constructor replaces this with its type argument, which selects the branch of
     * onBindViewHolder that fills a row.
     */
    String typeStr = "spsc";


    public FoodTraceAdapter(Context mContext, String type, ItemClickCallback<FoodInfo> callback) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.clickCallback = callback;
        this.typeStr = type;
    }

    public void setDataList(List<FoodInfo> dataList) {
        // The list is kept by reference, so later additions by the caller reach it without a new
        // call, but the rows change only when a notify method runs.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_food_trace, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FoodInfo foodInfo = dataList.get(position);
        // Purchase rows show name, type and buyer and hide the date. The other three codes hide
        // the type and show a date instead, so each branch sets both visibilities to undo what a
        // recycled holder kept.
        if (typeStr.equalsIgnoreCase("spsc")){
            holder.textFoodName.setText(foodInfo.getName());
            holder.textFoodType.setText(foodInfo.getType_name());
            holder.textBuyMember.setText("采购人:"+foodInfo.getPurchase_man());
            holder.textFoodType.setVisibility(View.VISIBLE);
            holder.textFoodDate.setVisibility(View.GONE);
        }else if (typeStr.equalsIgnoreCase("sply")){
            holder.textFoodName.setText(foodInfo.getName());
            holder.textBuyMember.setText("留样人:"+foodInfo.getMan_name());
            holder.textFoodDate.setText(foodInfo.getTimes());
            holder.textFoodType.setVisibility(View.GONE);
            holder.textFoodDate.setVisibility(View.VISIBLE);
        }else if (typeStr.equalsIgnoreCase("cyjc")) {
            holder.textFoodName.setText(foodInfo.getName());
            holder.textBuyMember.setText("检测人:"+foodInfo.getTester());
            holder.textFoodDate.setText(foodInfo.getTest_time());
            holder.textFoodType.setVisibility(View.GONE);
            holder.textFoodDate.setVisibility(View.VISIBLE);
        }else if (typeStr.equalsIgnoreCase("pcgl")) {
            holder.textFoodName.setText(foodInfo.getPeople_name());
            holder.textBuyMember.setText(foodInfo.getPlace());
            holder.textFoodDate.setText(foodInfo.getTimes());
            holder.textFoodType.setVisibility(View.GONE);
            holder.textFoodDate.setVisibility(View.VISIBLE);
        }

        // The listener captures the record bound at this moment, so a tap reports the row as last
        // bound. A code that matches no branch still gets this listener.
        holder.llFoodItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCallback.onClick(v,foodInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ll_food_item)
        LinearLayout llFoodItem;
        @BindView(R.id.text_food_name)
        TextView textFoodName;
        @BindView(R.id.text_food_type)
        TextView textFoodType;
        @BindView(R.id.text_buy_member)
        TextView textBuyMember;
        @BindView(R.id.text_food_date)
        TextView textFoodDate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
