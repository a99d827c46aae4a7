/*
 * Binds a list of drill report records to rows of the item_drill_report layout. Each row shows the
 * record's category name on a flag background chosen by its numeric category, plus its name and
 * its start time. The hosting screen builds the adapter with a click callback and a fixed
 * scoreType string, then hands over the list through setmData. A row tap goes back to that
 * callback with the tapped record and the same scoreType.
 */
package com.cynemex.safeschool.ui.adapter.safetyEmergency;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.DrillReportInfo;
import com.cynemex.safeschool.interfaces.ItemViewClickCallBack;

import java.util.List;

public class DrillReportAdapter extends RecyclerView.Adapter<DrillReportAdapter.ViewHolder> {

    Context context;
    List<DrillReportInfo> mData;
    ItemViewClickCallBack<DrillReportInfo> itemViewClickCallBack;
    /**
     * Not read by the adapter itself; it is passed unchanged as the third argument of every click
     * callback.
     */
    String scoreType;

    public DrillReportAdapter(Context context, ItemViewClickCallBack<DrillReportInfo> itemViewClickCallBack, String scoreType){
        this.context=context;
        this.itemViewClickCallBack=itemViewClickCallBack;
        this.scoreType=scoreType;
    }

    /**
     * Keeps the given list reference rather than a copy and does not notify the RecyclerView, so
     * the caller must notify after replacing the list while the adapter is attached. It must also
     * be called before the first layout pass, because getItemCount reads mData.size().
     */
    public void setmData(List<DrillReportInfo> mData){
        this.mData=mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_drill_report,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DrillReportInfo info=mData.get(position);
        holder.tvLocation.setText(info.getCategory_name());
        // Categories 1 to 8 each pick their own flag drawable, for example category 3 gets
        // emergency_plan_flag_3. For any other value no background is set here, so the view keeps
        // whatever background it already had.
        if(info.getCategory()==1){
            holder.tvLocation.setBackground(context.getResources().getDrawable(R.drawable.emergency_plan_flag_1));
        }else if(info.getCategory()==2){
            holder.tvLocation.setBackground(context.getResources().getDrawable(R.drawable.emergency_plan_flag_2));
        }else if(info.getCategory()==3){
            holder.tvLocation.setBackground(context.getResources().getDrawable(R.drawable.emergency_plan_flag_3));
        }else if(info.getCategory()==4){
            holder.tvLocation.setBackground(context.getResources().getDrawable(R.drawable.emergency_plan_flag_4));
        }else if(info.getCategory()==5){
            holder.tvLocation.setBackground(context.getResources().getDrawable(R.drawable.emergency_plan_flag_5));
        }else if(info.getCategory()==6){
            holder.tvLocation.setBackground(context.getResources().getDrawable(R.drawable.emergency_plan_flag_6));
        }else if(info.getCategory()==7){
            holder.tvLocation.setBackground(context.getResources().getDrawable(R.drawable.emergency_plan_flag_7));
        }else if(info.getCategory()==8){
            holder.tvLocation.setBackground(context.getResources().getDrawable(R.drawable.emergency_plan_flag_8));
        }
        holder.tvTitle.setText(info.getYuanName());
        holder.tvTime.setText(info.getStart_time());
        // The listener captures the record from this bind, so a tap reports the item the row was
        // last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemViewClickCallBack.onClick(v,info,scoreType);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvLocation, tvTitle, tvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvLocation=itemView.findViewById(R.id.tv_location);
            tvTitle=itemView.findViewById(R.id.tv_title);
            tvTime=itemView.findViewById(R.id.tv_time);
        }
    }
}
