/*
 * Builds itself in code: a bold title TextView over a RecyclerView driven by an
 * EditTitleAppAdapter. setAnchorMenu refills the adapter's own list from a menu's children, and
 * setIsEdit switches the mode both here and in the adapter. The click lambda reads isEdit at tap
 * time, so a mode change takes effect without rebuilding the view.
 */
package com.cynemex.safeschool.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.EventBusData;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.ui.adapter.EditTitleAppAdapter;
import com.cynemex.safeschool.utils.HomeMenuUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * One section of the all-apps list: the menu group's name over a 4-column grid of its apps.
 * With isEdit 0 a tap opens the app; with isEdit 2 the "+" badge posts EventBusData "ADD_APP"
 * carrying the app as JSON.
 */
public class AnchorView extends LinearLayout {
    private final TextView textTitle;
    private final EditTitleAppAdapter adapter;
    private int isEdit;

    public AnchorView(Context context) {
        this(context, null);
    }

    public AnchorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 12 dp in pixels, e.g. 36 at density 3; the title's bottom padding is half of that.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        textTitle = new TextView(context);
        textTitle.setPadding(padding, padding, padding, padding / 2);
        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textTitle.setTypeface(Typeface.DEFAULT_BOLD);
        addView(textTitle);
        RecyclerView recyclerView = new RecyclerView(context);
        // With vertical scrolling off, the grid does not scroll by itself; scrolling is left to
        // its container.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new EditTitleAppAdapter(context, new ArrayList<>(), (view, menu) -> {
            if (isEdit == 0) {
                // Casts the view's context, so the view must be created with an Activity context
                // or a tap throws ClassCastException.
                HomeMenuUtil.intentActivity((Activity) getContext(), menu);
            } else if (view.getId() == R.id.tv_edit_dot) {
                EventBus.getDefault().post(new EventBusData("ADD_APP", JSON.toJSONString(menu)));
            }
        });
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAnchorMenu(MenutreeBean menu) {
        textTitle.setText(menu.getName());
        // The adapter's own list is cleared and refilled rather than replaced; a menu with null
        // children leaves the section empty.
        adapter.getmData().clear();
        if (menu.getChildren() != null) {
            adapter.getmData().addAll(menu.getChildren());
        }
        adapter.notifyDataSetChanged();
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
        adapter.setEdit(isEdit);
        adapter.notifyDataSetChanged();
    }
}
