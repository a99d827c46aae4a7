/*
 * Loads test questions from the server using the type, difficulty and paper id passed in the
 * launching intent, shows them one per page in a horizontal list, and submits the collected
 * answers. Moving between questions happens only through the previous and next buttons. They set
 * scrollEnable before starting a smooth scroll, the layout manager allows horizontal scrolling
 * only while that flag is true, and the scroll listener clears it and records currPosition once
 * scrolling stops. The adapter is created only after a non-empty question list arrives, so the
 * buttons and the back handling treat a null adapter as nothing loaded. Submitting converts the
 * adapter's result map into answer objects, posts them, then opens the result screen and closes
 * this one.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.OnTipDialogClickListener;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.view.QuestionRecyclerView;
import com.cynemex.safeschool.view.TipDialogUtil;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SafeTestQuestionActivity extends BaseExtendActivity {

    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.ll_left_btn)
    LinearLayout llLeftBtn;
    @BindView(R.id.text_question_prev)
    TextView textQuestionPrev;
    @BindView(R.id.text_question_next)
    TextView textQuestionNext;
    @BindView(R.id.text_submit_paper)
    TextView textSubmitPaper;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.recycler_safe_question)
    QuestionRecyclerView mRecyclerView;

    Context mContext;
    SafeTestExerciseAdapter adapter;

    /**
     * Questions from the server; null until initData succeeds, which is why the next button checks
     * adapter before reading its size.
     */
    List<SafeClassExerciseInfo> dataList;

    /**
     * Request parameters read from the launching intent in initView; when an extra is missing they
     * fall back to 0, false, 1 and 0.
     */
    int questionType = 0;
    boolean isHard = false;
    int submitType = 1;
    int paperId = 0;
    /**
     * Index of the question on screen, updated only when a scroll settles.
     */
    int currPosition = 0;
    /**
     * Gate for horizontal scrolling; true only between a button press and the next idle state, so
     * the user cannot swipe between questions by hand.
     */
    boolean scrollEnable = false;

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        titleName.setText("安全测评");
        llLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackTip();
            }
        });

        questionType = getIntent().getIntExtra("SAFE_QUESTION_TYPE", 0);
        isHard = getIntent().getBooleanExtra("SAFE_QUESTION_HARD", false);
        submitType = getIntent().getIntExtra("SAFE_QUESTION_SUBMIT_TYPE", 1);
        paperId = getIntent().getIntExtra("SAFE_QUESTION_PAPER_ID", 0);

        textQuestionPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No adapter check is needed here because only currPosition is compared, and it
                // stays 0 until a list is loaded.
                if (currPosition == 0) {
                    ToastUtil.showShort(mContext, "已经是第一题了");
                } else {
                    // Set first so the layout manager reports horizontal scrolling as allowed
                    // while the smooth scroll runs.
                    scrollEnable = true;
                    mRecyclerView.smoothScrollToPosition(currPosition - 1);
                }
            }
        });

        textQuestionNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter == null) {
                    return;
                }
                // The last index is size minus one; with 10 questions, index 9 shows the toast
                // instead of scrolling.
                if (currPosition == dataList.size() - 1) {
                    ToastUtil.showShort(mContext, "已经是最后一题了");
                } else {
                    scrollEnable = true;
                    mRecyclerView.smoothScrollToPosition(currPosition + 1);
                }

            }
        });

        textSubmitPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter == null) {
                    return;
                }
                LogUtil.e(JSON.toJSONString(adapter.getResultMap()));
                // An incomplete paper asks for confirmation first; both paths end in submitPaper.
                if (adapter.isComplete()) {
                    submitPaper();
                } else {
                    submitTip();
                }
            }
        });

        // The loading indicator is hidden in both branches of the question request's callback.
        showLoading("加载中...");
        initData();
    }

    private void submitPaper() {
        showLoading("提交中...");
        // Each result-map entry, an Integer key and a String value, becomes one
        // SafeTestAnswerInfo; the list is sent as a JSON string together with submitType and
        // paperId.
        List<SafeTestAnswerInfo> data = new ArrayList<>();
        // 将答题结果转换为提交列表
        for (Map.Entry<Integer, String> entry : adapter.getResultMap().entrySet()) {
            data.add(new SafeTestAnswerInfo(entry.getKey(), entry.getValue()));
        }
        LogUtil.e("转换后data:" + JSON.toJSONString(data));
        HttpUtil.submitQuestionPaper(submitType, paperId, JSON.toJSONString(data), new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                hidLoading();
                SafePaperInfo paper = JSONObject.parseObject(response, SafePaperInfo.class);
                // Posts the string SAFE_PAPER_REFRESH on the default EventBus before leaving, for
                // any subscriber waiting on that string.
                EventBus.getDefault().post("SAFE_PAPER_REFRESH");
                Intent intent = new Intent(mContext, SafeEduEvaluationResultActivity.class);
                // The result screen gets the sid parsed from the response, and this screen
                // finishes so back does not return to the submitted paper.
                intent.putExtra("SAFE_QUESTION_RESULT_ID", paper.getSid());
                startActivity(intent);
                finish();
            }

            @Override
            public void onFail(String error) {
                // On failure the paper stays open with its answers, so submitting can be tried
                // again.
                hidLoading();
                ToastUtil.showShort(mContext, error);
            }
        });
    }

    private void submitTip() {
        // Confirm submits the partial answers; cancel only closes the dialog and keeps the user on
        // the paper.
        TipDialogUtil.showTextDialog(mContext, "提示", "您的试卷未完成,确定要交卷吗?", new OnTipDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                submitPaper();
            }

            @Override
            public void onCancel(View view) {
                TipDialogUtil.dismiss();
            }
        });
    }

    private void initData() {
        HttpUtil.getSafeQuestionData(questionType, isHard, paperId, new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                hidLoading();
                dataList = JSON.parseArray(response, SafeClassExerciseInfo.class);
                // An empty bank leaves adapter null; confirming the dialog closes the screen,
                // cancelling just dismisses it.
                if (dataList.size() == 0) {
                    TipDialogUtil.showTextConfirmDialog(mContext, "提示", "当前题库没有数据!",
                            new OnTipDialogClickListener() {
                                @Override
                                public void onConfirm(View view) {
                                    finish();
                                }

                                @Override
                                public void onCancel(View view) {
                                    TipDialogUtil.dismiss();
                                }
                            });
                } else {
                    initRecyclerView();
                }
            }

            @Override
            public void onFail(String error) {
                hidLoading();
                ToastUtil.showShort(mContext, error);
            }
        });
    }


    private void initRecyclerView() {
        // Horizontal, non-reversed manager whose scroll permission follows scrollEnable and whose
        // smooth scrolls use the custom scroller below.
        final LinearLayoutManager llManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return scrollEnable;
            }

            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                // Speed is 50 divided by densityDpi milliseconds per pixel; at 480 dpi that is
                // about 0.104 ms per pixel, so moving 1080 pixels takes about 112 ms.
                LinearSmoothScroller ss = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // 自定义滚动速度
                        return 50f / displayMetrics.densityDpi;
                    }
                    // item顶部和RecyclerView顶部对齐
                    @Override
                    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                        // Moves the item's start edge onto the list's start edge whatever the snap
                        // preference; an item starting at 1080 with the box starting at 0 gives
                        // -1080.
                        return (boxStart - viewStart);
                    }
                };
                ss.setTargetPosition(position);
                startSmoothScroll(ss);
            }
        };
        mRecyclerView.setLayoutManager(llManager);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once settled, the first visible item is taken as the current question and manual
                // scrolling is locked again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    currPosition = llManager.findFirstVisibleItemPosition();
                    scrollEnable = false;
                }
            }
        });
        // From here on the next and submit buttons and the back prompt act on this adapter.
        adapter = new SafeTestExerciseAdapter(mContext);
        adapter.setDataList(dataList);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the same prompt as the title bar's back button instead of the
        // default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            onBackTip();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回提示
     */
    private void onBackTip() {
        // With no loaded questions there is nothing to submit, so the screen just closes.
        if (adapter != null && adapter.getItemCount() > 0) {
            TipDialogUtil.showTextDialog(mContext, "提示", "确定要交卷吗?", new OnTipDialogClickListener() {
                @Override
                public void onConfirm(View view) {
                    submitPaper();
                }

                @Override
                public void onCancel(View view) {
                    TipDialogUtil.dismiss();
                    // Cancelling here leaves without submitting.
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * This screen uses no messages.
     */
    @Override
    protected void handler(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_test_question;
    }

}
