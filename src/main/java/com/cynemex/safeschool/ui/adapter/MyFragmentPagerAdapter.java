package com.cynemex.safeschool.ui.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Fragment pager for the tabbed list screens. Subclasses supply the pages; the pager calls
 * commitUpdate for its first page and again whenever scrolling settles.
 */
public abstract class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private final FragmentManager fragmentManager;

    /**
     * The legacy behaviour: pages learn that they are shown through setUserVisibleHint, which the
     * lazy BaseFragment callbacks rely on.
     */
    public MyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    /**
     * Runs the page transactions still pending, so the fragment of the page now in front is
     * attached with its view.
     */
    public void commitUpdate() {
        fragmentManager.executePendingTransactions();
    }
}
