/*
 * Lists exercise questions as rows of radio buttons and records each answer. setDataList stores
 * the list and resets resultMap, which maps a question sid to the chosen option key and is read
 * back through getResultMap. For each question, onBindViewHolder parses the option JSON, rebuilds
 * the buttons and restores any stored choice. It also installs a listener that updates resultMap
 * and shows whether the choice matches right_answer. Type 1 rows tag their buttons with the bare
 * key, and other rows with a composite tag from which the key is split back out.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.safeschool.R;

import java.util.HashMap;
import java.util.List;

public class SafeClassExerciseAdapter extends RecyclerView.Adapter<SafeClassExerciseAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<SafeClassExerciseInfo> dataList;
    Context mContext;
    /**
     * Keyed by question sid and holding the option key chosen last; it is created in setDataList,
     * so it is null before the first call, while getItemCount still returns 0 and no row is bound.
     */
    private HashMap<Integer, String> resultMap;
     /**
      * One field shared by every row: each bind overwrites it with that row's stored choice, and
      * each row's listener reads and writes it, so it holds the choice of whichever row was bound
      * or answered last.
      */
     String currChoose;

    public SafeClassExerciseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * A new list clears all recorded answers, so choices from the previous list never carry over.
     */
    public void setDataList(List<SafeClassExerciseInfo> dataList) {
        this.dataList = dataList;
        if (resultMap == null) {
            resultMap = new HashMap<>();
        }else {
            resultMap.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live map held in the field, so later selections keep changing what the caller
     * holds.
     */
    public HashMap<Integer, String> getResultMap() {
        return resultMap;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_safe_question, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final SafeClassExerciseInfo exerciseInfo = dataList.get(position);
        // Numbering starts at 1: position 0 shows "1. ".
        viewHolder.textQuestionNum.setText((position + 1) + ". ");
        String answerStr = exerciseInfo.getAnswer();
        LogUtil.e("习题选项:"+answerStr);
        // Each option's key is what gets recorded and compared, and its value is the visible
        // label.
        List<ExerciseAnswerInfo> answerList = JSON.parseArray(answerStr, ExerciseAnswerInfo.class);
        // Holders are recycled, so buttons and feedback left by another question are cleared
        // before the rebuild.
        viewHolder.questionAnswerGroup.removeAllViews();
        viewHolder.textQuestionAnswer.setVisibility(View.GONE);
        currChoose=resultMap.get(exerciseInfo.getSid());
        if (exerciseInfo.getType() == 1) {
            //单选题
            viewHolder.questionAnswerGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // A checked id that matches no child, such as -1 after the group is cleared,
                    // keeps the previous choice instead of reading a tag.
                    if (group.findViewById(checkedId)==null){
                        resultMap.put(exerciseInfo.getSid(),currChoose);
                    }else {
                        resultMap.put(exerciseInfo.getSid(), group.findViewById(checkedId).getTag().toString());
                        currChoose=resultMap.get(exerciseInfo.getSid());
                    }

                    viewHolder.textQuestionAnswer.setVisibility(View.VISIBLE);
                    if (currChoose!=null){
                        if (currChoose.equalsIgnoreCase(exerciseInfo.getRight_answer())) {
                            viewHolder.textQuestionAnswer.setText("恭喜你，回答正确！");
                        }else {
                            // On a wrong answer the correct label comes from the button tagged
                            // with right_answer; if no button carries that tag, the feedback text
                            // stays unchanged.
                            RadioButton rightRadioButton = viewHolder.questionAnswerGroup
                                    .findViewWithTag(exerciseInfo.getRight_answer());
                            if (rightRadioButton!=null){
                                viewHolder.textQuestionAnswer.setText("很遗憾，回答错误！正确答案:"+rightRadioButton.getText().toString());
                            }
                        }
                    }else {
                        if (group.findViewById(checkedId).getTag().toString().equalsIgnoreCase(exerciseInfo.getRight_answer())) {
                            viewHolder.textQuestionAnswer.setText("恭喜你，回答正确！");
                        } else {
                            RadioButton rightRadioButton = viewHolder.questionAnswerGroup
                                    .findViewWithTag(exerciseInfo.getRight_answer());
                            if (rightRadioButton!=null){
                                viewHolder.textQuestionAnswer.setText("很遗憾，回答错误！正确答案:"+rightRadioButton.getText().toString());
                            }
                        }
                    }
                }
            });
            for (int i = 0; i < answerList.size(); i++) {
                RadioButton radioButton = new RadioButton(mContext);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each option spans the row's
                // width.
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(-1, -2);
                radioButton.setLayoutParams(params);
                radioButton.setText(answerList.get(i).getValue());
                radioButton.setTag(answerList.get(i).getKey());
                viewHolder.questionAnswerGroup.addView(radioButton);
                // Only the option whose key equals the stored choice, ignoring case, starts
                // checked.
                if (currChoose!=null&&currChoose.equalsIgnoreCase(answerList.get(i).getKey())){
                    radioButton.setChecked(true);
                }else {
                    radioButton.setChecked(false);
                }
            }
            // The colored type label is prepended as HTML before the subject text.
            viewHolder.textQuestionTitle.setText(Html.fromHtml("<font color='#1E8BF2'>（单选题）</font>" + exerciseInfo.getSubject()));
        } else {
            //判断题  tag设置为 sid_序号_key
            viewHolder.questionAnswerGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (group.findViewById(checkedId)==null){
                        resultMap.put(exerciseInfo.getSid(),currChoose);
                    }else {
                        // The key is the third underscore-separated part of the tag: for sid 7 and
                        // a second option keyed "B", the tag "7_2_B" gives "B".
                        resultMap.put(exerciseInfo.getSid(), group.findViewById(checkedId).getTag().toString().split("_")[2]);
                        currChoose=resultMap.get(exerciseInfo.getSid());
                    }

                    viewHolder.textQuestionAnswer.setVisibility(View.VISIBLE);
                    if (currChoose!=null){
                        if (currChoose.equalsIgnoreCase(exerciseInfo.getRight_answer())) {
                            viewHolder.textQuestionAnswer.setText("恭喜你，回答正确！");
                        } else {
                            // For a true/false question the shown correct answer is the opposite
                            // of the chosen label: choosing 正确 (correct) reports 错误 (wrong), and
                            // any other label reports 正确.
                            RadioButton currRadioButton = (RadioButton) viewHolder.questionAnswerGroup.findViewById(checkedId);
                            if (currRadioButton!=null){
                                String valueStr=currRadioButton.getText().toString();
                                if (valueStr.equalsIgnoreCase("正确")){
                                    viewHolder.textQuestionAnswer.setText("很遗憾，回答错误！正确答案:错误");
                                }else {
                                    viewHolder.textQuestionAnswer.setText("很遗憾，回答错误！正确答案:正确");
                                }
                            }
                        }
                    }else {
                        if (group.findViewById(checkedId).getTag().toString().split("_")[2].equalsIgnoreCase(exerciseInfo.getRight_answer())) {
                            viewHolder.textQuestionAnswer.setText("恭喜你，回答正确！");
                        } else {
                            RadioButton  currRadioButton = (RadioButton) viewHolder.questionAnswerGroup.findViewById(checkedId);
                            if (currRadioButton!=null){
                                String valueStr=currRadioButton.getText().toString();
                                if (valueStr.equalsIgnoreCase("正确")){
                                    viewHolder.textQuestionAnswer.setText("很遗憾，回答错误！正确答案:错误");
                                }else {
                                    viewHolder.textQuestionAnswer.setText("很遗憾，回答错误！正确答案:正确");
                                }
                            }
                        }
                    }
                }
            });
            for (int i = 0; i < answerList.size(); i++) {
                RadioButton radioButton = new RadioButton(mContext);
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(-1, -2);
                radioButton.setLayoutParams(params);
                radioButton.setText(answerList.get(i).getValue());
                // The tag joins the sid, the 1-based option position and the key, unlike the bare
                // key used in single-choice rows.
                radioButton.setTag(exerciseInfo.getSid() + "_" + (i + 1) + "_" + answerList.get(i).getKey());
                viewHolder.questionAnswerGroup.addView(radioButton);
                if (currChoose!=null&&currChoose.equalsIgnoreCase(answerList.get(i).getKey())){
                    radioButton.setChecked(true);
                }else {
                    radioButton.setChecked(false);
                }
            }
            viewHolder.textQuestionTitle.setText(Html.fromHtml("<font color='#1E8BF2'>（判断题）</font>" + exerciseInfo.getSubject()));
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textQuestionNum;
        TextView textQuestionTitle;
        RadioGroup questionAnswerGroup;
        TextView textQuestionAnswer;

        public ViewHolder(View itemView) {
            super(itemView);
            textQuestionNum = (TextView) itemView.findViewById(R.id.text_question_number);
            textQuestionTitle = (TextView) itemView.findViewById(R.id.text_question_title);
            questionAnswerGroup = (RadioGroup) itemView.findViewById(R.id.question_answer_group);
            textQuestionAnswer = (TextView) itemView.findViewById(R.id.text_question_answer);
        }
    }


}
