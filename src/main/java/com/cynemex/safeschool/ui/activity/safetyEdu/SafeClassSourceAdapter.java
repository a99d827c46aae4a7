/*
 * Binds class resources to rows showing title, creation date and size, with a download button on
 * each row. The owning fragment passes a click callback at construction and swaps data in with
 * setDataList. A tap on a row's download button hands that row's item to the callback.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.interfaces.ItemClickCallback;

import java.util.List;

public class SafeClassSourceAdapter extends RecyclerView.Adapter<SafeClassSourceAdapter.ViewHolder> {
    Context mContext;
    LayoutInflater mInflater;
    /**
     * Held by reference, not copied; null until setDataList is first called, which getItemCount
     * treats as zero rows.
     */
    List<SafeClassSourceInfo> dataList;
    ItemClickCallback<SafeClassSourceInfo> clickCallback;

    public SafeClassSourceAdapter(Context context, ItemClickCallback<SafeClassSourceInfo> clickCallback) {
        mContext = context;
        this.clickCallback = clickCallback;
        mInflater = LayoutInflater.from(context);
    }


    /**
     * Notifies on every call, so any further notify from the caller only repeats the redraw.
     */
    public void setDataList(List<SafeClassSourceInfo> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View myView = mInflater.inflate(R.layout.item_class_source, parent, false);
        return new ViewHolder(myView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SafeClassSourceInfo sourceInfo = dataList.get(position);
        holder.textSourceTitle.setText(sourceInfo.getName());
        holder.textSourceTime.setText(sourceInfo.getCreate_date());
        holder.textSourceSize.setText(sourceInfo.getSize());
        // A new listener is set on every bind, so a recycled row reports the item it now shows,
        // not the one it held before.
        holder.textSourceDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCallback.onClick(v, sourceInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looks up the four text views once per inflated row, so rebinding does not search the view
     * tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textSourceTitle;
        TextView textSourceTime;
        TextView textSourceSize;
        TextView textSourceDownload;

        public ViewHolder(View itemView) {
            super(itemView);
            textSourceTitle = itemView.findViewById(R.id.text_source_title);
            textSourceTime = itemView.findViewById(R.id.text_source_time);
            textSourceSize = itemView.findViewById(R.id.text_source_size);
            textSourceDownload = itemView.findViewById(R.id.text_source_download);
        }
    }
}
