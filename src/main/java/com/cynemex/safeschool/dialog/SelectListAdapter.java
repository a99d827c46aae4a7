/*
 * RecyclerView adapter that shows each SelectEntity title as a row and reports taps through an
 * ItemClickCallback. The owner builds it with a context and a callback, then supplies the rows
 * with setSelectList, which redraws them all; until then the adapter reports zero items.
 */
package com.cynemex.safeschool.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.SelectEntity;
import com.cynemex.safeschool.interfaces.ItemClickCallback;

import java.util.List;

public class SelectListAdapter extends RecyclerView.Adapter<SelectListAdapter.ViewHolder>{

    private Context mContext;
    /**
     * Held by reference, not copied, so later edits to the caller's list show only after another
     * notify call.
     */
    List<SelectEntity> selectList;

    ItemClickCallback<SelectEntity> clickCallback;

    public SelectListAdapter(Context context,ItemClickCallback<SelectEntity> clickCallback){
        this.mContext = context;
        this.clickCallback = clickCallback;
    }

    public void setSelectList(List<SelectEntity> selectList){
        this.selectList = selectList;
        // This is a full redraw because old and new lists are not compared; passing null empties
        // the view through getItemCount.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select_dialog,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        SelectEntity entity = selectList.get(position);

        holder.textSelectName.setText(entity.getTitle());
        // The listener is set on every bind, so a recycled row reports the entity at its current
        // position rather than the one it showed first.
        holder.textSelectName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickCallback must be non-null, because the constructor does not check it.
                clickCallback.onClick(v,entity);
            }
        });
    }

    @Override
    public int getItemCount() {
        return selectList == null ? 0 : selectList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView textSelectName;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textSelectName = itemView.findViewById(R.id.text_select_name);
        }
    }
}
