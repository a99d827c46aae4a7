/*
 * Builds the food traceability screen as tabs, one per recognised child menu, each showing a
 * FoodTraceFragment for one source code. initView reads the parent menu and the start page from
 * the intent and turns recognised child keys into parallel lists of codes and titles. Only then
 * does it call initPageView, which needs both lists filled. The pager adapter creates a new
 * fragment per position from the code array. Listeners keep the tab strip and the pager on the
 * same page in both directions.
 */
package com.cynemex.safeschool.ui.activity.food;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.MyFragmentPagerAdapter;
import com.cynemex.safeschool.view.CustomViewPager;
import com.cynemex.safeschool.view.TipDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 食品追溯
 */
public class FoodTraceBackActivity extends BaseExtendActivity {

    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;
    @BindView(R.id.title_name)
    TextView textTitle;
    @BindView(R.id.layout_tab_risk)
    SlidingTabLayout tabLayout;
    @BindView(R.id.ranking_divider)
    View rankingDivider;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;

    private MyFragmentPagerAdapter pagerAdapter;
    MenutreeBean menuTree; // 父权限
    List<MenutreeBean> childMenuList; // 子权限列表
    /**
     * pagerTitle and sList stay index-aligned: position i shows pagerTitle[i] and loads sList[i].
     */
    private List<String> pagerTitle = new ArrayList<>();
    List<String> sList = new ArrayList<>();
    /**
     * Stays null until the pager first reports a primary item; setPrimaryItem uses that null to
     * call commitUpdate once.
     */
    private FoodTraceFragment mCurFragment;

    /**
     * Page to open first, read from the itemPos extra, or 0 when the extra is absent.
     */
    private int itemPos;
    Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_trace_back;
    }

    @Override
    protected void initView() {
        super.initView();
        mContext = this;

        itemPos = getIntent().getIntExtra("itemPos",0);
        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textTitle.setText("食品追溯");

        // 初始化权限列表
        menuTree = (MenutreeBean)getIntent().getSerializableExtra("CHILDREN_MENU_INFO");
        // Without a parent menu, or with no children, the screen shows an error tip and stops,
        // leaving the pager without an adapter.
        if (menuTree == null || menuTree.getChildren().size() ==0){
            TipDialogUtil.showErrorTip(this,"权限配置异常");
            return;
        }
        childMenuList = menuTree.getChildren();

        pagerTitle.clear();
        sList.clear();
        // Every child with a mapped key adds one tab title. The keys spzs_spsc, spzs_sply and spzs_cyjc map to the
        // source strings that the fragment and adapter switch on.
        for (MenutreeBean bean: childMenuList) {
            if (bean.getKey().equalsIgnoreCase("spzs_spsc")){
                sList.add("spsc");
            }else if (bean.getKey().equalsIgnoreCase("spzs_sply")){
                sList.add("sply");
            }else if (bean.getKey().equalsIgnoreCase("spzs_cyjc")){
                sList.add("cyjc");
            }else {
                continue;
            }
            // Only mapped keys reach this line, so a skipped child adds neither a code nor a
            // title. For example, children spzs_spsc, an unmapped key and spzs_cyjc give the codes
            // [spsc, cyjc] and two tabs.
            pagerTitle.add(bean.getName());
        }

        initPageView();
    }

    private void initPageView() {

        // The codes are copied into this array, which getItem captures, so codes added to sList
        // after this call would not reach the pages.
        String[] sources = new String[sList.size()];
        sList.toArray(sources);

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return FoodTraceFragment.newInstance(sources[position]);
            }

            @Override
            public int getCount() {
                return pagerTitle.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pagerTitle.get(position);
            }

            @Override
            public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.setPrimaryItem(container, position, object);
                if (mCurFragment == null) {
                    commitUpdate();
                }
                mCurFragment = (FoodTraceFragment) object;
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes ViewPager treat every existing page as gone on each
                // notifyDataSetChanged, so pages are rebuilt through getItem.
                return POSITION_NONE;
            }
        };
        viewpager.setAdapter(pagerAdapter);
        viewpager.setCurrentItem(itemPos);

        tabLayout.setSmoothScrollingEnabled(true);
        tabLayout.setTextAllCaps(false);
        // The title array is built from pagerTitle, so tab i names page i.
        tabLayout.setViewPager(viewpager, pagerTitle.toArray(new String[pagerTitle.size()]));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // commitUpdate runs only after a swipe has settled, not while pages are moving.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    pagerAdapter.commitUpdate();
                }
            }
        });
    }


    @Override
    protected void handler(Message msg) {

    }

}
