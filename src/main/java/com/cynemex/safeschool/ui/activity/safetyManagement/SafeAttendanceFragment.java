/*
 * Shows a paged list of school-safety records for one month, switching between the four record
 * kinds "kq", "zb", "qj" and "zc" chosen from a picker. initView wires the kind picker, the month
 * picker, the previous and next month buttons and the search box so that each change calls
 * XRecyclerView.refresh(). The refresh and load-more listeners set pageIndex and call initData,
 * which sends the request that matches source. Each reply comes back as a message whose case in
 * handler() either replaces or extends dataList and updates the adapter, the footer and the
 * MultiStateView. The source, month text and search text are kept in fields and views that the
 * getters read.
 */
package com.cynemex.safeschool.ui.activity.safetyManagement;

import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cynemex.base.base_fragment.BaseFragment;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.AttendanceInfo;
import com.cynemex.safeschool.entity.PickerEmun;
import com.cynemex.safeschool.entity.UserInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.ui.adapter.safetyManagement.SafeAttendanceAdapter;
import com.cynemex.safeschool.ui.hand.MyHandler;
import com.cynemex.safeschool.utils.PickUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;
import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SafeAttendanceFragment extends BaseFragment {

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.ll_source_select)
    LinearLayout llSourceSelect;//选择数据类型下拉列表按钮
    @BindView(R.id.text_source_name)
    TextView textSourceName;//当前数据类型文本框
    @BindView(R.id.edit_search)
    EditText etSearch;
    @BindView(R.id.ll_img_search)
    LinearLayout llSearchBtn;
    @BindView(R.id.attendance_title_date)
    TextView textDateTitle;
    @BindView(R.id.attendance_title_name)
    TextView textNameTitle;
    @BindView(R.id.attendance_title_sign)
    TextView textSignTimeTitle;
    @BindView(R.id.attendance_title_state)
    TextView textStateTitle;
    @BindView(R.id.attendance_title_depart)
    TextView textDepartNameTitle;
    @BindView(R.id.attendance_title_room_num)
    TextView textRoommNumTitle;
    @BindView(R.id.attendance_title_remark)
    TextView textRemarkTitle;
    @BindView(R.id.text_select_date)
    TextView textDateSelect;//选择月份下拉列表按钮
    @BindView(R.id.ll_btn_prev_month)
    LinearLayout llPrevMonth;
    @BindView(R.id.ll_btn_next_month)
    LinearLayout llNextMonth;
    @BindView(R.id.recycler_attendance)
    XRecyclerView mRecyclerView;

    /**
     * The host activity, cast in initView; a "zc" selection hides its right text button through
     * it.
     */
    SafeAccountActivity accountActivity;
    MyHandler handler;

    /**
     * Created in initRecyclerView and only attached to the list when the first MSG_INIT arrives
     * and it has no observers yet.
     */
    SafeAttendanceAdapter adapter;
    /**
     * Filled by initSourceList; element 0 sets the kind that is shown and loaded first.
     */
    List<PickerEmun> sourceList;
    /**
     * Holds every page loaded so far; MSG_INIT replaces it with a new list and MSG_MORE appends to
     * it.
     */
    List<AttendanceInfo> dataList;
    /**
     * Parsed from MMKV in initView; every request in initData sends its school sid, so it must be
     * set before the first load.
     */
    UserInfo currUser;

    /**
     * Page to request next; onRefresh resets it to 1 and onLoadMore increments it before calling
     * initData.
     */
    int pageIndex = 1;
    /**
     * Code of the record kind in use, matched without regard to case in handler, changeDataTitle
     * and initData.
     */
    String source = "kq";

    /**
     * Message codes read by handler(); initData sends INIT for page 1, MORE for later pages and
     * ERROR on failure.
     */
    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 1;
    private final int MSG_ERROR = 2;
    private final int MSG_MORE = 3;
    private final int MSG_STOP_MORE = 4;
    private final int MSG_ERROR_MORE = 5;

    public static SafeAttendanceFragment newInstance() {
        return new SafeAttendanceFragment();
    }

    @Override
    protected void handler(Message msg) {
        // A page shorter than 15 rows is taken as the last one. For example, 12 rows on page 1 go
        // through MSG_INIT and then queue MSG_STOP_MORE, while 0 rows queue MSG_EMPTY.
        switch (msg.what) {
            case MSG_INIT: {
                // A new list drops earlier pages, so a refresh never shows rows from the previous
                // month, kind or search.
                dataList = new ArrayList<>();
                List<AttendanceInfo> mList = (List<AttendanceInfo>) msg.obj;

                dataList.addAll(mList);
                adapter.setDataList(source, dataList);

                // The first time, setAdapter attaches the adapter and registers its observer;
                // after that only notifyDataSetChanged is needed.
                if (!adapter.hasObservers()) {
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }
                // sendEmptyMessage queues the follow-up, so it runs after this case has already
                // called showComp. MSG_EMPTY then switches the view to the empty state.
                if (mList.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else if (mList.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }
                hidLoading();
                showComp(multiStateView);
                break;
            }
            case MSG_EMPTY: {
                dataList.clear();
                adapter.setDataList(source, dataList);
                adapter.notifyDataSetChanged();
                showEmpty(multiStateView);
                hidLoading();
                break;
            }
            case MSG_ERROR: {
                showError(multiStateView);
                hidLoading();
                break;
            }
            case MSG_MORE: {
                // Appends without checking for an empty page; an empty page is shorter than 15
                // rows and so ends paging.
                List<AttendanceInfo> mList = (List<AttendanceInfo>) msg.obj;
                dataList.addAll(mList);
                adapter.setDataList(source, dataList);

                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                // On a short page, MSG_STOP_MORE does the notifyDataSetChanged, so the adapter is
                // notified only once.
                if (mList.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case MSG_STOP_MORE: {
                // The no-more hint is set first and the footer's child views are then removed,
                // before setNoMore(true) stops further onLoadMore calls.
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.getDefaultFootView().removeAllViews();
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
                break;
            }
            case MSG_ERROR_MORE: {
                break;
            }
        }
    }

    /**
     * Returns the kind code in use, for example "kq".
     */
    public String getSource() {
        return source;
    }

    /**
     * Returns the raw search box text, which may be empty.
     */
    public String getSearchName() {
        return etSearch.getText().toString();
    }

    /**
     * Returns the month exactly as shown, in the yyyy年MM月 form, not the yyyy-MM form that initData
     * sends.
     */
    public String getMonthStr() {
        return textDateSelect.getText().toString();
    }

    @Override
    protected void onFragmentPause() {
        PickUtils.hideSofrKeyBoard(accountActivity, etSearch);
    }

    @Override
    protected void initView(View view) {
        // The cast requires the fragment to be hosted by SafeAccountActivity.
        accountActivity = (SafeAccountActivity) getActivity();
        handler = new MyHandler(getActivity(), getActivity().getSupportFragmentManager());

        currUser = JSON.parseObject(MMKV.defaultMMKV().getString("CURR_USER_INFO", ""), UserInfo.class);
        // 3: loading state, 1: error state
        multiStateView.setViewState(3);
        // Retry puts the view back into the loading state, and refresh() then goes through
        // onRefresh, so paging restarts at page 1.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multiStateView.setViewState(3);
                mRecyclerView.refresh();
            }
        });

        //设置下拉列表点击事件，以及当前数据类型的初始显示
        initSourceList();
        // Element 0 is "kq", so source keeps its field default and the first load is the kq list.
        textSourceName.setText(sourceList.get(0).getTitle());
        source = sourceList.get(0).getName();
        llSourceSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickUtils.showSelectPicker(getActivity(), sourceList, new ItemClickCallback<PickerEmun>() {
                    @Override
                    public void onClick(View view, PickerEmun pickerEmun) {
                        // The order matters: source must change before changeDataTitle reads it,
                        // and before refresh() runs initData with it.
                        source = pickerEmun.getName();
                        changeDataTitle();
                        textSourceName.setText(pickerEmun.getTitle());
                        if (source.equalsIgnoreCase("zc")) {
                            accountActivity.setRightTextBtnVisible(false);
                        } else {
                            accountActivity.setRightTextBtnVisible(true);
                        }
                        mRecyclerView.refresh();
                    }
                });
            }
        });
        //设置月份选择文本内容和点击事件，以及前后月份的按钮点击事件
        textDateSelect.setText(new SimpleDateFormat("yyyy年MM月").format(new Date()));
        textDateSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickUtils.showMonthSelect(getActivity(), new ItemClickCallback<String>() {
                    @Override
                    public void onClick(View view, String s) {
                        textDateSelect.setText(s);
                        mRecyclerView.refresh();
                    }
                });
            }
        });
        llPrevMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PickUtils.getMonthStr is given the shown text and an offset of -1, and its
                // result is displayed and then reloaded.
                String newMonth = PickUtils.getMonthStr(textDateSelect.getText().toString(), -1);
                textDateSelect.setText(newMonth);
                mRecyclerView.refresh();
            }
        });
        llNextMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String newMonth = PickUtils.getMonthStr(textDateSelect.getText().toString(), 1);
                textDateSelect.setText(newMonth);
                mRecyclerView.refresh();
            }
        });
        //设置搜索按钮点击事件以及对应的键盘事件
        llSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerView.refresh();
                PickUtils.hideSofrKeyBoard(getContext(), etSearch);
            }
        });
        // Only the keyboard's search action reloads and is consumed; every other editor action
        // returns false so the default handling still runs.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    mRecyclerView.refresh();
                    PickUtils.hideSofrKeyBoard(getContext(), etSearch);
                    return true;
                }
                return false;
            }
        });

        //设置RecyclerView配置
        initRecyclerView();
    }

    /**
     * Clears any earlier contents first, so calling it again never adds the four entries twice.
     */
    private void initSourceList() {
        if (sourceList == null) {
            sourceList = new ArrayList<>();
        } else {
            sourceList.clear();
        }
        sourceList.add(new PickerEmun(1, "kq", "考勤统计"));
        sourceList.add(new PickerEmun(2, "zb", "值班情况"));
        sourceList.add(new PickerEmun(3, "qj", "请假情况"));
        sourceList.add(new PickerEmun(4, "zc", "座次管理"));
    }

    //更改标题显示
    private void changeDataTitle() {
        // Starts by hiding all four optional columns, so the columns from the previous kind never
        // stay visible. The date, name and remark titles are never changed here.
        hideDataTitle();
        if (source.equalsIgnoreCase("kq")) {
            textSignTimeTitle.setVisibility(View.VISIBLE);
            textStateTitle.setVisibility(View.VISIBLE);
        } else if (source.equalsIgnoreCase("qj")) {
            textStateTitle.setVisibility(View.VISIBLE);
        } else if (source.equalsIgnoreCase("zc")) {
            textDepartNameTitle.setVisibility(View.VISIBLE);
            textRoommNumTitle.setVisibility(View.VISIBLE);
        } else if (source.equalsIgnoreCase("zb")) {
            textStateTitle.setVisibility(View.VISIBLE);
        }

    }

    //隐藏四个标题栏
    private void hideDataTitle() {
        textSignTimeTitle.setVisibility(View.GONE);
        textStateTitle.setVisibility(View.GONE);
        textDepartNameTitle.setVisibility(View.GONE);
        textRoommNumTitle.setVisibility(View.GONE);
    }

    /**
     * Registers the pull-to-refresh and load-more callbacks; both go through pageIndex and then
     * initData.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new SafeAttendanceAdapter(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                initData();
            }
        });
    }

    private void initData() {
        // Copies the page number when the request is sent, because pageIndex can change before the
        // reply arrives. The copy decides whether the reply replaces the list (page 1) or extends
        // it.
        final int page = pageIndex;
        String monthStr = textDateSelect.getText().toString();
        // Converts the shown month, for example yyyy年MM月 text, into the yyyy-MM form for the
        // request; if parsing fails, the shown text is sent unchanged.
        try {
            Date date = new SimpleDateFormat("yyyy年MM月").parse(monthStr);
            monthStr = new SimpleDateFormat("yyyy-MM").format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // All four branches differ only in the HttpUtil call; each sends the same page, month,
        // school sid and search text, and handles the reply the same way.
        if (source.equalsIgnoreCase("kq")) {
            HttpUtil.getSafeKQList(pageIndex, monthStr, currUser.getSchool_sid(), etSearch.getText().toString(), new HttpCallBack() {
                @Override
                public void onSuccess(String json) {
                    List<AttendanceInfo> data = JSON.parseArray(json, AttendanceInfo.class);
                    Message message = new Message();
                    message.what = page == 1 ? MSG_INIT : MSG_MORE;
                    message.obj = data;

                    // A success reply goes to handleMessage directly, while a failure is queued
                    // with sendEmptyMessage.
                    mHandler.handleMessage(message);
                }

                @Override
                public void onFail(String msg) {
                    mHandler.sendEmptyMessage(MSG_ERROR);
                }
            });
        } else if (source.equalsIgnoreCase("qj")) {
            HttpUtil.getSafeQJList(pageIndex, monthStr, currUser.getSchool_sid(), etSearch.getText().toString(), new HttpCallBack() {
                @Override
                public void onSuccess(String json) {
                    List<AttendanceInfo> data = JSON.parseArray(json, AttendanceInfo.class);
                    Message message = new Message();
                    message.what = page == 1 ? MSG_INIT : MSG_MORE;
                    message.obj = data;

                    mHandler.handleMessage(message);
                }

                @Override
                public void onFail(String msg) {
                    mHandler.sendEmptyMessage(MSG_ERROR);
                }
            });
        } else if (source.equalsIgnoreCase("zb")) {
            HttpUtil.getSafeZBList(pageIndex, monthStr, currUser.getSchool_sid(), etSearch.getText().toString(), new HttpCallBack() {
                @Override
                public void onSuccess(String json) {
                    List<AttendanceInfo> data = JSON.parseArray(json, AttendanceInfo.class);
                    Message message = new Message();
                    message.what = page == 1 ? MSG_INIT : MSG_MORE;
                    message.obj = data;

                    mHandler.handleMessage(message);
                }

                @Override
                public void onFail(String msg) {
                    mHandler.sendEmptyMessage(MSG_ERROR);
                }
            });
        } else if (source.equalsIgnoreCase("zc")) {
            HttpUtil.getSafeZCList(pageIndex, monthStr, currUser.getSchool_sid(), etSearch.getText().toString(), new HttpCallBack() {
                @Override
                public void onSuccess(String json) {
                    List<AttendanceInfo> data = JSON.parseArray(json, AttendanceInfo.class);
                    Message message = new Message();
                    message.what = page == 1 ? MSG_INIT : MSG_MORE;
                    message.obj = data;

                    mHandler.handleMessage(message);
                }

                @Override
                public void onFail(String msg) {
                    mHandler.sendEmptyMessage(MSG_ERROR);
                }
            });
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        initData();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_safe_attendance;
    }
}
