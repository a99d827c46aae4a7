/*
 * Fills a list of exam-paper rows from SafePaperInfo items and passes the tapped item to the
 * callback given at construction. Each row shows the name, a state label coloured by state code,
 * and a one-line date and time range. setDataList replaces the whole list, and a null list counts
 * as empty.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.interfaces.ItemClickCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SafePaperAdapter extends RecyclerView.Adapter<SafePaperAdapter.ViewHolder> {

    List<SafePaperInfo> dataList;

    LayoutInflater mInflater;

    Context mContext;

    /**
     * Receives the clicked item; every row tap calls it with no null check, so it must not be
     * null.
     */
    ItemClickCallback<SafePaperInfo> clickCallback;


    public SafePaperAdapter(Context context,ItemClickCallback<SafePaperInfo> callback) {
        this.mContext=context;
        this.mInflater=LayoutInflater.from(context);
        this.clickCallback=callback;
    }

    public void setDataList(List<SafePaperInfo> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    /**
     * Format the start and end times are expected in; a value that doesn't match blanks the date
     * line.
     */
    SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(mInflater.inflate(R.layout.item_safe_paper, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SafePaperInfo safePaperInfo=dataList.get(position);
        holder.textPaperTitle.setText(safePaperInfo.getName());

        holder.textPaperState.setText(safePaperInfo.getState_name());
        // States 1 and 2 get their own colours, and every other code, 0 included, gets the third.
        if(safePaperInfo.getState()==1){
            holder.textPaperState.setTextColor(mContext.getResources().getColor(R.color.color_paper_state1));
        }else if(safePaperInfo.getState()==2){
            holder.textPaperState.setTextColor(mContext.getResources().getColor(R.color.color_paper_state2));
        }else{
            holder.textPaperState.setTextColor(mContext.getResources().getColor(R.color.color_paper_state3));
        }

        // Only the start's day is shown, followed by both clock times. A start at 09:00:00 and an
        // end at 10:30:00 read 09:00 - 10:30, and an end on another day still shows only its time.
        try {
            Date startDate = dateFormat.parse(safePaperInfo.getStart_time());
            Date eTime = dateFormat.parse(safePaperInfo.getEnd_time());
            SimpleDateFormat dateFormat1=new SimpleDateFormat("yyyy年MM月dd日");
            String strDate = dateFormat1.format(startDate);
            SimpleDateFormat dateFormat2=new SimpleDateFormat("HH:mm");
            String startD=dateFormat2.format(startDate);
            String endD=dateFormat2.format(eTime);
            String strTime=startD+" - "+endD;
            holder.textPaperDate.setText(strDate+" "+strTime);
        } catch (Exception e) {
            holder.textPaperDate.setText("");
            e.printStackTrace();
        }

        // The listener is replaced on each bind, so a recycled row always reports the item it
        // currently shows.
        holder.llPaperItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCallback.onClick(v,safePaperInfo);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list is null before the first setDataList, which shows as zero rows.
        return dataList == null?0:dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        LinearLayout llPaperItem;
        TextView textPaperTitle;
        TextView textPaperState;
        TextView textPaperDate;
        public ViewHolder(View itemView) {
            super(itemView);
            llPaperItem=itemView.findViewById(R.id.ll_paper_item);
            textPaperTitle=itemView.findViewById(R.id.text_paper_title);
            textPaperState=itemView.findViewById(R.id.text_paper_state);
            textPaperDate=itemView.findViewById(R.id.text_paper_date);
        }
    }
}
