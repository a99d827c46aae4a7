/*
 * Lists emergency broadcast audio entries and marks the one that is playing, using a play id and
 * state that the caller pushes through setPlayBroadcast. Taps on a row's play area go to the
 * callback given at construction. Both setBoardcastList and setPlayBroadcast redraw every row, so
 * after each call the icons follow the latest id and state.
 */
package com.cynemex.safeschool.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.EmerBoardcastInfo;
import com.cynemex.safeschool.interfaces.ItemClickCallback;

import java.util.List;

/**
 * Description: 应急广播音频列表界面
 */
public class EmerBoardcastAdapter extends RecyclerView.Adapter<EmerBoardcastAdapter.ViewHolder> {

    Context mContext;
    ItemClickCallback<EmerBoardcastInfo> clickCallback;
    List<EmerBoardcastInfo> boardcastList;

    /**
     * -1 stands for no selection until setPlayBroadcast is called. It is compared with each
     * entry's file_sid.
     */
    int currPlayId = -1;
    boolean currPlayState = false;

    public EmerBoardcastAdapter(Context context, ItemClickCallback<EmerBoardcastInfo> callback) {
        this.mContext = context;
        this.clickCallback = callback;
    }

    public void setBoardcastList(List<EmerBoardcastInfo> boardcastList) {
        this.boardcastList = boardcastList;
        notifyDataSetChanged();
    }

    public void setPlayBroadcast(int playId, boolean playing) {
        this.currPlayId = playId;
        this.currPlayState = playing;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_emergency_boardcast, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EmerBoardcastInfo boardcastInfo = boardcastList.get(position);
        holder.textBoardcastName.setText(boardcastInfo.getName());
        // The stop icon appears only when the row's file_sid equals the current id and playback is
        // on. After setPlayBroadcast(5, true) the row with id 5 shows stop and every other row
        // shows play. After setPlayBroadcast(5, false) every row shows play.
        if (boardcastInfo.getFile_sid() == currPlayId && currPlayState) {
            holder.imgBroadcastState.setImageResource(R.mipmap.icon_monitor_stop);
        } else {
            holder.imgBroadcastState.setImageResource(R.mipmap.icon_monitor_play);
        }
        // Only the play area reports taps, and it passes the entry bound at this position.
        holder.llBoardcastPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCallback.onClick(view, boardcastInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setBoardcastList call, gives zero rows.
        return boardcastList == null ? 0 : boardcastList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView textBoardcastName;
        LinearLayout llBoardcastPlay;
        ImageView imgBroadcastState;

        public ViewHolder(View itemView) {
            super(itemView);
            textBoardcastName = itemView.findViewById(R.id.text_boardcast_name);
            llBoardcastPlay = itemView.findViewById(R.id.ll_boardcast_play);
            imgBroadcastState = itemView.findViewById(R.id.img_broadcast_state);
        }
    }
}
