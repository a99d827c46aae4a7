/*
 * Shows each Domain name from the supplied list as one centered text row, and on a tap passes that
 * row's current adapter position to the registered ItemClick listener.
 */
package com.cynemex.safeschool.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.entity.Domain;

import java.util.List;

/**
 * Server list of the server choice dialog: one row per Domain name; a tap reports its position.
 */
public class RecycAdapte extends RecyclerView.Adapter<RecycAdapte.ViewHolder> {
    /**
     * Held by reference, not copied, so getItemCount and binding read the list live; a caller that
     * changes it must notify the adapter itself.
     */
    private final List<Domain> domains;
    /**
     * May stay null, in which case taps are ignored.
     */
    private ItemClick itemClick;

    public RecycAdapte(List<Domain> domains) {
        this.domains = domains;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 14dp converted to pixels for the screen's density, e.g. 42px at a density of 3.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, parent.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.textName.setText(domains.get(position).getName());
        // The listener reads getAdapterPosition at tap time instead of capturing position, so a
        // row that moved after binding reports where it is now; the value can be NO_POSITION (-1)
        // while the row is being removed.
        holder.textName.setOnClickListener(v -> {
            if (itemClick != null) {
                itemClick.onIpSelectClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return domains.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textName;

        ViewHolder(@NonNull TextView itemView) {
            super(itemView);
            textName = itemView;
        }
    }

    public interface ItemClick {
        void onIpSelectClick(int position);
    }
}
