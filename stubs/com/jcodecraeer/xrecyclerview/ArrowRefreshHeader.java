// Stand-in for XRecyclerView's ArrowRefreshHeader (not served): a header that shows the refresh
// state as text and, optionally, the time of the last refresh.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ArrowRefreshHeader extends LinearLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    private final TextView statusView;
    private final TextView timeView;
    private int state = STATE_NORMAL;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        statusView = new TextView(context);
        timeView = new TextView(context);
        addView(statusView);
        addView(timeView);
        setState(STATE_NORMAL);
    }

    public void setRefreshTimeVisible(boolean visible) {
        timeView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        // STATE_RELEASE_TO_REFRESH shows the same pull-down text as STATE_NORMAL here, and no
        // arrow or spinner is drawn, unlike the library's header.
        statusView.setText(state == STATE_REFRESHING ? "正在刷新..." : state == STATE_DONE ? "刷新完成" : "下拉刷新");
        if (state == STATE_DONE) {
            timeView.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
        }
    }
}
