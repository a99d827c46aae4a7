/*
 * Shows a list of quiz questions, each with its options as radio buttons, and records the user's
 * choice per question in resultMap, keyed by question sid. setDataList must run before binding or
 * isComplete, because it creates the map and marks every question unanswered with an empty string.
 * Each bind rebuilds the option buttons from the question's JSON answer list and checks the one
 * that matches the stored choice, so answers survive scrolling and row reuse. Callers read the
 * answers through getResultMap and check isComplete before using them.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.safeschool.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SafeTestExerciseAdapter extends RecyclerView.Adapter<SafeTestExerciseAdapter.ViewHolder> {

    private List<SafeClassExerciseInfo> dataList;

    private LayoutInflater mInflater;

    Context mContext;

    /**
     * Chosen option key per question sid; an empty string means no answer yet, and questions that
     * share a sid share one entry.
     */
    private HashMap<Integer, String> resultMap;

    public SafeTestExerciseAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setDataList(List<SafeClassExerciseInfo> dataList) {
        this.dataList = dataList;
        // Clearing rather than replacing keeps the same map object that an earlier getResultMap
        // caller may hold.
        if (resultMap == null) {
            resultMap = new HashMap<>();
        } else {
            resultMap.clear();
        }
        for (SafeClassExerciseInfo exerciseInfo : dataList) {
            resultMap.put(exerciseInfo.getSid(), "");
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the field itself rather than a copy, so later choices show up in the returned map.
     */
    public HashMap<Integer, String> getResultMap() {
        return resultMap;
    }

    /**
     * True only when no question's entry is empty; an empty question list gives true.
     */
    public boolean isComplete() {
        boolean value = true;
        for (Map.Entry<Integer, String> entry : resultMap.entrySet()) {
            if (entry.getValue().equals("")) {
                value = false;
                break;
            }
        }
        return value;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(mInflater.inflate(R.layout.item_safe_test_question, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SafeClassExerciseInfo exerciseInfo = dataList.get(position);
        // Numbers questions from 1 by list position.
        holder.textQuestionNum.setText((position + 1) + ". ");
        String type = "";

        String answerStr = exerciseInfo.getAnswer();
        LogUtil.e("习题选项:" + answerStr);
        // Options are parsed from JSON on every bind as key and display-value pairs.
        List<ExerciseAnswerInfo> answerList = JSON.parseArray(answerStr, ExerciseAnswerInfo.class);
        // Removing the old buttons first matters because rows are reused; without it, a recycled
        // row would keep the previous question's options.
        holder.questionAnswerGroup.removeAllViews();

        // The stored choice, compared with the option keys while ignoring case, decides which
        // button starts checked.
        String resultVal = resultMap.get(exerciseInfo.getSid());

        // Type 1 tags each button with the bare key; any other type uses a composite tag and a
        // different label.
        if (exerciseInfo.getType() == 1) {
            for (int i = 0; i < answerList.size(); i++) {
                final RadioButton rb = new RadioButton(mContext);
                RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                rb.setLayoutParams(lp);
                rb.setText(answerList.get(i).getValue());
                rb.setTag(answerList.get(i).getKey());
                holder.questionAnswerGroup.addView(rb);
                if (resultVal != null && resultVal.equalsIgnoreCase(answerList.get(i).getKey())) {
                    rb.setChecked(true);
                } else {
                    rb.setChecked(false);
                }
                // The listener is attached after the first setChecked, so restoring the stored
                // choice writes nothing to the map; only checking records a choice, and the
                // uncheck of the previous button is ignored.
                rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            resultMap.put(exerciseInfo.getSid(), rb.getTag().toString());
                        }
                    }
                });


            }
            type = "<font color='#1E8BF2'>（单选题）</font>";
        } else {
            for (int i = 0; i < answerList.size(); i++) {
                final RadioButton rb = new RadioButton(mContext);
                RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                rb.setLayoutParams(lp);
                rb.setText(answerList.get(i).getValue());
                // Tag format: sid_index_key; only the key is stored as the answer
                rb.setTag(exerciseInfo.getSid() + "_" + (i + 1) + "_" + answerList.get(i).getKey());
                holder.questionAnswerGroup.addView(rb);
                if (resultVal != null && resultVal.equalsIgnoreCase(answerList.get(i).getKey())) {
                    rb.setChecked(true);
                } else {
                    rb.setChecked(false);
                }
                rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            String strKey = rb.getTag().toString();
                            // Example: for question sid 12, the second option with key B gets tag
                            // 12_2_B, and the third part, B, is stored for sid 12.
                            resultMap.put(exerciseInfo.getSid(), strKey.split("_")[2]);
                        }
                    }
                });
            }
            type = "<font color='#1E8BF2'>（判断题）</font>";
        }
        // The type label and the subject are rendered together as HTML, so any markup in the
        // subject is interpreted too.
        holder.textQuestionTitle.setText(Html.fromHtml(type + exerciseInfo.getSubject()));
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView textQuestionNum;
        TextView textQuestionTitle;
        RadioGroup questionAnswerGroup;
        TextView textQuestionAnswer;

        public ViewHolder(View itemView) {
            super(itemView);
            textQuestionNum = itemView.findViewById(R.id.text_question_number);
            textQuestionTitle = itemView.findViewById(R.id.text_question_title);
            questionAnswerGroup = itemView.findViewById(R.id.question_answer_group);
            textQuestionAnswer = itemView.findViewById(R.id.text_question_answer);
        }
    }
}
