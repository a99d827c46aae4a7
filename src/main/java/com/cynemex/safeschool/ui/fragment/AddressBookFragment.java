/*
 * Shows the school address book. The first time the fragment becomes visible it fetches the
 * organization list and passes it to PersonGroupUtil, which builds group views inside llSafeGroup.
 * For each group it calls back with that group and the layout that holds its body, and the
 * fragment then fetches the group's people into that body. A failure in either request switches
 * multiStateView to its error view, whose retry button reloads everything. The fragment stays
 * registered with EventBus from onCreate to onDestroy, and group-chat events reload the list.
 */
package com.cynemex.safeschool.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cynemex.base.base_fragment.BaseFragment;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.EventBusData;
import com.cynemex.safeschool.entity.SchoolOrganizationInfo;
import com.cynemex.safeschool.entity.SchoolOrganizationPersonInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.ui.activity.rtc.OnGroupCompleteCallback;
import com.cynemex.safeschool.ui.activity.rtc.PersonGroupUtil;
import com.kennyc.view.MultiStateView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressBookFragment extends BaseFragment {


    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;
    @BindView(R.id.title_name)
    TextView titleText;

    @BindView(R.id.ll_safe_grouop)
    LinearLayout llSafeGroup;

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    List<SchoolOrganizationInfo> organizationList;

    List<SchoolOrganizationPersonInfo> personList;

    /**
     * Starts true and is cleared on first visibility. Only the group-delete event checks it, so
     * that event cannot start a load before the first one.
     */
    boolean isFirstLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy, so events are received for the whole fragment
        // lifetime, not just while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View rootView) {
        bindEvent();
        //设置展位
        View errorView = multiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        // Retry repeats the full organization load, not just the person request that may have
        // failed.
        errorView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading("加载中...");
                initData();
            }
        });
    }

    private void initData() {
        // Old groups are cleared before the request, so a reload never appends duplicates, and the
        // area stays empty until a response arrives.
        llSafeGroup.removeAllViews();
        HttpUtil.getSchoolOrganizationInfo(new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                hidLoading();
                organizationList = JSON.parseArray(data, SchoolOrganizationInfo.class);
                // The callback hands back each group's type and sid along with the layout the
                // people should be added to.
                PersonGroupUtil.setSchoolOrganizationData(getContext(), llSafeGroup, organizationList, new OnGroupCompleteCallback<SchoolOrganizationInfo>() {
                    @Override
                    public void onComplete(SchoolOrganizationInfo bean, LinearLayout bodyLinearLayout) {
                        initPersonData(bean.getType(), bean.getSid(), bodyLinearLayout);
                    }
                });
            }

            @Override
            public void onFail(String errorMessage) {
                hidLoading();
                showError(multiStateView);
            }
        });
    }

    private void bindEvent() {
        llBtnLeft.setVisibility(View.GONE);
        titleText.setText("通讯录");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_address_book;
    }

    @Override
    protected void handler(Message msg) {

    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Cleared before loading, so a delete event that arrives during this first request can
        // already start a reload.
        isFirstLoad = false;
        showLoading("加载中...");
        initData();
    }

    @Override
    protected void onFragmentPause() {

    }

    /**
     * Each group opens its own request with a loading indicator. A failure here replaces the whole
     * screen with the error view, not just that group.
     */
    private void initPersonData(int type, int sid, LinearLayout llItemGroup) {
        showLoading("加载中...");
        HttpUtil.getSchoolOrganizationInfoPerson(type, String.valueOf(sid), new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                personList = JSON.parseArray(data, SchoolOrganizationPersonInfo.class);
                hidLoading();
                PersonGroupUtil.setOrganizationPersonData(getContext(), personList, llItemGroup);
            }

            @Override
            public void onFail(String errorMessage) {
                hidLoading();
                showError(multiStateView);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object object) {
        if (object instanceof EventBusData) {
            EventBusData data = (EventBusData) object;

            // Actions are compared case-insensitively. The build and REFRESH_GROUP_DEL events
            // always reload, even before the first load. The delete event reloads only after it,
            // so a delete event received while the fragment has never been visible is ignored.
            if ("ACTION_GROUP_CHAT_BUILD".equalsIgnoreCase(data.getAction())) {
                initData();
            } else if ("ACTION_GROUP_CHAT_DELETE".equalsIgnoreCase(data.getAction())) {
                LogUtil.e("刷新通讯录");
                if (!isFirstLoad) {
                    initData();
                }

            } else if ("REFRESH_GROUP_DEL".equalsIgnoreCase(data.getAction())) {
                initData();
            }
        }
    }
}
