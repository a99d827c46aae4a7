package com.cynemex.safeschool.ui.activity.home.nav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cynemex.safeschool.R;

/**
 * One tab of the bottom bar: its title, the fragment class it shows and, once shown, that
 * fragment.
 */
public class NavigationButton extends FrameLayout {
    private TextView tvNavTitle;
    private Class<? extends Fragment> clx;
    private Fragment fragment;

    public NavigationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_nav_button, this, true);
        tvNavTitle = findViewById(R.id.tv_nav_title);
    }

    /**
     * clx may be null for a tab that opens a screen instead of showing a fragment.
     */
    public void init(String title, Class<? extends Fragment> clx) {
        tvNavTitle.setText(title);
        this.clx = clx;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        tvNavTitle.setTextColor(selected ? 0xFF1E88E5 : 0xFF999999);
    }

    public Class<? extends Fragment> getClx() {
        return clx;
    }

    /**
     * Null until the tab was first selected.
     */
    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
