/*
 * Builds the bottom navigation bar and swaps tab fragments in a host container. onCreateView
 * inflates four buttons and gives three of them a fragment class; the host must then call setup,
 * which stores the fragment manager and container, re-links fragments surviving a recreation and
 * selects 首页. Clicks go to doSelect, which either reports a reselect or moves the selection and
 * lets doTabChanged hide the old fragment and show or add the new one. Fragments are tagged with
 * their class name, which is how setup finds them again.
 */
package com.cynemex.safeschool.ui.activity.home.nav;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.ui.activity.home.SchoolHomeActivity;
import com.cynemex.safeschool.ui.fragment.AddressBookFragment;
import com.cynemex.safeschool.ui.fragment.HomeFragment;
import com.cynemex.safeschool.ui.fragment.NotificationMessageFragment;

/**
 * Bottom tab bar of the main screen: 首页, 消息 and 通讯录 show their fragment in the host's
 * container, 我的 opens SchoolHomeActivity (the menus of the user's level, the user centre).
 * Tapping the current tab again goes to the listener.
 */
public class NavFragment extends Fragment implements View.OnClickListener {
    private NavigationButton mNavHome;
    private NavigationButton mNavMessage;
    private NavigationButton mNavContacts;
    private NavigationButton mNavMe;

    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    /**
     * May be null; doSelect checks it before reporting a reselect.
     */
    private OnNavigationReselectListener mOnNavigationReselectListener;
    /**
     * Null until the first selection, so the first doSelect has no old tab to hide.
     */
    private NavigationButton mCurrentNavButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_nav, container, false);
        mNavHome = root.findViewById(R.id.nav_item_home);
        mNavMessage = root.findViewById(R.id.nav_item_message);
        mNavContacts = root.findViewById(R.id.nav_item_contacts);
        mNavMe = root.findViewById(R.id.nav_item_me);
        mNavHome.init("首页", HomeFragment.class);
        mNavMessage.init("消息", NotificationMessageFragment.class);
        mNavContacts.init("通讯录", AddressBookFragment.class);
        // No fragment class: onClick catches this button before doSelect, which would fail on the
        // null class when naming the fragment.
        mNavMe.init("我的", null);
        mNavHome.setOnClickListener(this);
        mNavMessage.setOnClickListener(this);
        mNavContacts.setOnClickListener(this);
        mNavMe.setOnClickListener(this);
        return root;
    }

    /**
     * Binds the bar to the host: fragments go into containerId of fragmentManager. Selects 首页.
     */
    public void setup(Context context, FragmentManager fragmentManager, int containerId, OnNavigationReselectListener listener) {
        mContext = context;
        mFragmentManager = fragmentManager;
        mContainerId = containerId;
        mOnNavigationReselectListener = listener;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Only the three fragment tabs are scanned. After recreation the manager still holds
        // fragments tagged with their class names; each is re-attached to its new button and
        // hidden, so doSelect(mNavHome) below leaves only the home fragment visible. Example:
        // after a rotation the HomeFragment tagged with its class name is found, hidden here, then
        // shown again by doTabChanged.
        for (NavigationButton button : new NavigationButton[]{mNavHome, mNavMessage, mNavContacts}) {
            if (button.getFragment() == null) {
                Fragment restored = fragmentManager.findFragmentByTag(button.getClx().getName());
                if (restored != null) {
                    button.setFragment(restored);
                    ft.hide(restored);
                }
            }
        }
        ft.commit();
        // If 首页 is already current, this goes to the reselect listener and no transaction runs.
        doSelect(mNavHome);
    }

    @Override
    public void onClick(View v) {
        // Checked before the instanceof test because this button is a NavigationButton too.
        if (v == mNavMe) {
            startActivity(new Intent(mContext, SchoolHomeActivity.class));
        } else if (v instanceof NavigationButton) {
            doSelect((NavigationButton) v);
        }
    }

    /**
     * Reselecting returns early without any transaction; otherwise the old button is deselected,
     * the new one selected, the fragments swapped and the new button remembered.
     */
    private void doSelect(NavigationButton newNavButton) {
        NavigationButton oldNavButton = mCurrentNavButton;
        if (oldNavButton == newNavButton) {
            if (mOnNavigationReselectListener != null) {
                mOnNavigationReselectListener.onReselect(newNavButton);
            }
            return;
        }
        if (oldNavButton != null) {
            oldNavButton.setSelected(false);
        }
        newNavButton.setSelected(true);
        doTabChanged(oldNavButton, newNavButton);
        mCurrentNavButton = newNavButton;
    }

    /**
     * Hides the old tab's fragment and shows (first time: adds) the new one; the fragments see
     * the switch as hidden changes.
     */
    private void doTabChanged(NavigationButton oldNavButton, NavigationButton newNavButton) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (oldNavButton != null && oldNavButton.getFragment() != null) {
            ft.hide(oldNavButton.getFragment());
        }
        Fragment fragment = newNavButton.getFragment();
        if (fragment == null) {
            // Created through the manager's fragment factory from the class name, so the class
            // needs a constructor the factory can call; the tag is the same class name setup
            // searches for.
            fragment = mFragmentManager.getFragmentFactory().instantiate(mContext.getClassLoader(), newNavButton.getClx().getName());
            newNavButton.setFragment(fragment);
            ft.add(mContainerId, fragment, newNavButton.getClx().getName());
        } else {
            ft.show(fragment);
        }
        ft.commit();
    }

    public interface OnNavigationReselectListener {
        void onReselect(NavigationButton navigationButton);
    }
}
