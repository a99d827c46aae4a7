// Stand-in for XRecyclerView's LoadingMoreFooter (not served): a footer whose text follows the
// load-more state (loading, done, no more data).
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingMoreFooter extends LinearLayout {
    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;

    private final TextView textView;
    private String loadingHint = "正在加载...";
    private String noMoreHint = "没有更多了";

    public LoadingMoreFooter(Context context) {
        super(context);
        textView = new TextView(context);
        addView(textView);
        setState(STATE_COMPLETE);
    }

    public void setNoMoreHint(String hint) {
        noMoreHint = hint;
    }

    public void setState(int state) {
        // No progress spinner is shown here; while loading only the hint text appears, unlike the
        // library's footer.
        textView.setText(state == STATE_NOMORE ? noMoreHint : loadingHint);
        setVisibility(state == STATE_COMPLETE ? View.GONE : View.VISIBLE);
    }
}
