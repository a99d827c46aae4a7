/*
 * Shows a class's title, type, school level and introduction, using a SafeClassInfo passed in
 * through the fragment arguments. newInstance stores the info under "CLASS_INFO", and initView
 * reads it back from there to fill four bound TextViews. The other base-class hooks are empty.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynemex.base.base_fragment.BaseFragment;
import com.cynemex.safeschool.R;

/**
 * 课程简介
 */
public class SafeClassBriefFragment extends BaseFragment {

    /**
     * The class info goes into the arguments, so a fragment the system re-creates still has it.
     */
    public static SafeClassBriefFragment newInstance(SafeClassInfo info){
        SafeClassBriefFragment fragment = new SafeClassBriefFragment();
        Bundle args = new Bundle();
        args.putSerializable("CLASS_INFO", info);
        fragment.setArguments(args);
        // Also sets the field directly, though initView replaces it with the copy read from the
        // arguments.
        fragment.setClassInfo(info);
        return fragment;
    }

    private void setClassInfo(SafeClassInfo classInfo) {
        this.classInfo = classInfo;
    }
    @BindView(R.id.text_class_title)
    TextView textClassTitle;
    @BindView(R.id.text_class_type)
    TextView textClassType;
    @BindView(R.id.text_class_level)
    TextView textClassLevel;
    @BindView(R.id.text_class_desc)
    TextView textClassDesc;

    private SafeClassInfo classInfo;

    @Override
    protected void initView(View view) {
        // Requires arguments holding "CLASS_INFO", as set by newInstance; a fragment created any
        // other way has none.
        classInfo = (SafeClassInfo) getArguments().getSerializable("CLASS_INFO");
        textClassTitle.setText(classInfo.getName());
        textClassType.setText("类别：" + classInfo.getType_name());
        textClassLevel.setText("学段：" + classInfo.getSchool_period_name());
        textClassDesc.setText("简介：" + classInfo.getIntroduction());
    }

    @Override
    protected void handler(Message msg) {

    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_class_brief;
    }
}
