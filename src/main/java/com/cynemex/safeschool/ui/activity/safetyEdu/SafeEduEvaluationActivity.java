/*
 * Shows a safety assessment screen with summary totals and a paged list of papers. On start it
 * requests the overall error and right counts and a percent string, and only when that succeeds
 * does it load page 1 of the paper list. List results reach handler() as MSG_* codes: page 1
 * replaces the list, later pages append, and a page shorter than 15 items ends loading. pageIndex
 * is shared by every request path. Refresh, retry and the "SAFE_PAPER_REFRESH" event reset it to
 * 1, and load-more advances it. The four topic buttons open other screens, and tapping a paper
 * opens the test screen unless its state is 1 or 3.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.common.ActivityIntent;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.view.CircleProgressBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SafeEduEvaluationActivity extends BaseExtendActivity {
    /**
     * Set to this activity in initView and used as the context for intents, the layout manager,
     * the adapter and toasts.
     */
    Context mContext;
    @BindView(R.id.ll_left_btn)
    LinearLayout llLeftBtn;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.recycler_safe_evaluation)
    XRecyclerView mRecyclerView;

    //总体完成情况
    @BindView(R.id.text_answer_error_count)
    TextView textErrorCount;
    @BindView(R.id.text_answer_right_count)
    TextView textRightCount;
    @BindView(R.id.circular_progress)
    CircleProgressBar circleProgressBar;
    @BindView(R.id.text_evaluation_percent)
    TextView textEvaluationPercent;

    //专题按钮
    @BindView(R.id.ll_edu_sjzt)
    LinearLayout llEduSjzt;
    @BindView(R.id.ll_edu_zxzt)
    LinearLayout llEduZxzt;
    @BindView(R.id.ll_edu_nttg)
    LinearLayout llEduNttg;
    @BindView(R.id.ll_edu_aqkt)
    LinearLayout llEduAqkt;

    /**
     * Created in initRecyclerView. handler() reads it for every list message, so it must exist
     * before the first page result is handled.
     */
    SafePaperAdapter adapter;
    /**
     * Replaced with a new list on each page-1 result and appended to on later pages. The same list
     * object is passed to the adapter each time.
     */
    List<SafePaperInfo> dataList;
    /**
     * Page number sent to getSafePaperList, starting at 1. initData's callback reads it to choose
     * between MSG_INIT and MSG_MORE.
     */
    int pageIndex = 1;

    /**
     * Message codes understood by handler(). MSG_EMPTY and MSG_STOP_MORE are sent only from inside
     * handler() itself.
     */
    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = 1;
    private final int MSG_ERROR = 2;
    private final int MSG_MORE = 3;
    private final int MSG_STOP_MORE = 4;
    private final int MSG_ERROR_MORE = 5;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_edu_evaluation;
    }

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        titleName.setText("安全测评");
        llLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Zero progress until the totals arrive. The success callback later redraws the ring with
        // an empty label.
        circleProgressBar.update(0, "80%");
        textEvaluationPercent.setText(String.valueOf(0));

        llEduSjzt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //随机抽题
                Intent intent = new Intent(mContext, SafeTestQuestionActivity.class);
                // Opens the same test screen as the hard-question button, but without
                // SAFE_QUESTION_HARD and with submit type 2 instead of 4.
                intent.putExtra("SAFE_QUESTION_SUBMIT_TYPE", 2);
                startActivity(intent);
            }
        });

        llEduZxzt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //专项试题
                ActivityIntent.startAction(SafeEduEvaluationActivity.this, SpecialExerciseActivity.class);
            }
        });

        llEduNttg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //难题突破
                Intent intent = new Intent(mContext, SafeTestQuestionActivity.class);
                intent.putExtra("SAFE_QUESTION_HARD", true);
                intent.putExtra("SAFE_QUESTION_SUBMIT_TYPE", 4);
                startActivity(intent);
            }
        });

        llEduAqkt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //安全课堂
                ActivityIntent.startAction(SafeEduEvaluationActivity.this, SafeClassActivity.class);
            }
        });

        // Retry reloads only the paper list from page 1 and does not request the totals again.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoding(multiStateView);
                pageIndex = 1;
                initData();
            }
        });
        // Totals are requested first, and the list is loaded from their success callback.
        // initRecyclerView runs after that request is started and sets up the adapter and the
        // loading listener.
        showLoding(multiStateView);
        initTotalData();
        initRecyclerView();
    }

    /**
     * Fills the summary views from the totals response and then starts the first page load. On
     * failure the whole screen switches to the error state and no list request is made.
     */
    private void initTotalData() {
        HttpUtil.getAnswerTotalData(new HttpCallBack() {
            @Override
            public void onSuccess(String content) {
                LogUtil.e("总体完成度:" + content);
                JSONObject object = JSON.parseObject(content);
                int error = object.getInteger("error");
                int right = object.getInteger("right");
                String percent = object.getString("percent");

                textErrorCount.setText(String.valueOf(error));
                textRightCount.setText(String.valueOf(right));
                textEvaluationPercent.setText(percent);
                // The ring takes an int. Exactly 0 stays 0, values between 0 and 1 are raised to 1
                // so some progress shows, and larger values are truncated: "0.4" gives 1 and
                // "66.7" gives 66. The text view keeps the raw string.
                double v = Double.valueOf(percent);
                if (v == 0) {
                    circleProgressBar.update(0, "");
                } else if (v < 1) {
                    circleProgressBar.update(1, "");
                } else {
                    circleProgressBar.update((int) Double.valueOf(percent).doubleValue(), "");
                }
                initData();
            }

            @Override
            public void onFail(String msg) {
                mHandler.sendEmptyMessage(MSG_ERROR);
            }
        });
    }

    /**
     * Requests page pageIndex and hands the parsed list to handler() as MSG_INIT for page 1 or
     * MSG_MORE for later pages. A failure on any page sends MSG_ERROR.
     */
    private void initData() {
        HttpUtil.getSafePaperList(pageIndex, new HttpCallBack() {
            @Override
            public void onSuccess(String content) {
                List<SafePaperInfo> list = JSON.parseArray(content, SafePaperInfo.class);
                Message message = new Message();
                if (pageIndex == 1) {
                    message.what = MSG_INIT;
                } else {
                    message.what = MSG_MORE;
                }
                message.obj = list;
                // handleMessage is called directly, so the list is processed at once on the thread
                // running onSuccess instead of being queued like the other messages.
                mHandler.handleMessage(message);
            }

            @Override
            public void onFail(String msg) {
                mHandler.sendEmptyMessage(MSG_ERROR);
            }
        });
    }

    @Override
    protected void handler(Message msg) {
        int what = msg.what;
        switch (what) {
            case MSG_INIT:
                // Page 1 always starts a fresh list, so a refresh drops all earlier pages.
                dataList = new ArrayList<>();
                List<SafePaperInfo> list = (List<SafePaperInfo>) msg.obj;
                dataList.addAll(list);
                adapter.setDataList(dataList);
                // The adapter has no observers until it is attached, so the first result attaches
                // it and later page-1 results only notify.
                if (!adapter.hasObservers()) {
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }
                // 0 items queues MSG_EMPTY, 1 to 14 items queue MSG_STOP_MORE, and 15 or more
                // leave load-more on. Queued messages run after this case ends, so MSG_EMPTY
                // replaces the content state shown below.
                if (list.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else {
                    if (list.size() < 15) {
                        mHandler.sendEmptyMessage(MSG_STOP_MORE);
                    }
                }
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_EMPTY:
                // Relies on MSG_INIT having created dataList, since MSG_INIT is the only code that
                // sends this message.
                dataList.clear();
                adapter.setDataList(dataList);
                adapter.notifyDataSetChanged();
                showEmpty(multiStateView);
                hidLoading();
                break;
            case MSG_ERROR:
                // Handles failures of both the totals and any list page, so a failed load-more
                // also switches the whole view to the error state.
                showError(multiStateView);
                hidLoading();
                break;
            case MSG_MORE:
                List<SafePaperInfo> mList = (List<SafePaperInfo>) msg.obj;
                dataList.addAll(mList);
                adapter.setDataList(dataList);
                if (mRecyclerView != null)
                    mRecyclerView.loadMoreComplete();
                // Example: page 1 returned 15 items and page 2 returns 7. The list grows to 22 and
                // the footer switches to no-more. A short page is redrawn by the notify in
                // MSG_STOP_MORE rather than here.
                if (mList.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            case MSG_STOP_MORE:
                // Shows the end-of-list hint and marks the list as having no more pages. The case
                // then falls through to default, which only breaks.
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
            default:
                break;
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Papers in state 1 or 3 only show a toast. Any other state opens the test screen with the
        // paper's sid as SAFE_QUESTION_PAPER_ID.
        adapter = new SafePaperAdapter(mContext, new ItemClickCallback<SafePaperInfo>() {
            @Override
            public void onClick(View v, SafePaperInfo itemData) {
                if (itemData.getState() == 1) {
                    //试卷未开始考试
                    ToastUtil.showShort(mContext, "考试未开始");
                } else if (itemData.getState() == 3) {
                    //考试已结束
                    ToastUtil.showShort(mContext, "考试已结束");
                } else {
                    //跳转至考试界面 SafeTestQuestionActivity
                    Intent intent = new Intent(mContext, SafeTestQuestionActivity.class);
                    intent.putExtra("SAFE_QUESTION_PAPER_ID", itemData.getSid());
                    startActivity(intent);
                }
            }
        });
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        // Pull-to-refresh goes back to page 1. Load-more advances the page before requesting, and
        // the page number then decides whether the result replaces or extends the list.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                pageIndex += 1;
                initData();
            }
        });
    }

    /**
     * "SAFE_PAPER_REFRESH" reloads the totals. Their success then reloads the paper list from
     * page 1.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(String mes) {
        switch (mes) {
            case "SAFE_PAPER_REFRESH":
                // Covers the whole view with the loading state while the totals and then the list
                // reload.
                showLoding(multiStateView);
                pageIndex = 1;
                initTotalData();
                break;
            default:
                break;
        }
    }
}
