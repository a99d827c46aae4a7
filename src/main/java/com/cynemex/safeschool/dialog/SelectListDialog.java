/*
 * Bottom-anchored dialog that lists SelectEntity titles and hands the tapped one to an
 * OnSelectedListener before closing. newInstance stores the list and the listener directly on the
 * fragment. onViewCreated finds the views and then builds the list, and tapping a row calls the
 * listener and dismisses the dialog. onStart places the window at full width along the bottom with
 * a transparent background. The cancel row closes the dialog without calling the listener.
 */
package com.cynemex.safeschool.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.SelectEntity;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.utils.DpUtil;

import java.util.List;

public class SelectListDialog extends DialogFragment implements View.OnClickListener {


    private Window window;

    private TextView cancle;

    RecyclerView selectRecycler;
    List<SelectEntity> selectEntityList;
    OnSelectedListener<SelectEntity> selectedListener;

    /**
     * Data and listener go into fields, not into the arguments Bundle, so they exist only on the
     * instance this factory returns and must be non-null before the view is built.
     */
    public static SelectListDialog newInstance(List<SelectEntity> data, OnSelectedListener<SelectEntity> selectedListener) {
        Bundle args = new Bundle();
        SelectListDialog fragment = new SelectListDialog();
        fragment.setArguments(args);
        fragment.setSelectEntityList(data);
        fragment.setSelectedListener(selectedListener);
        return fragment;
    }

    public void setSelectEntityList(List<SelectEntity> selectEntityList) {
        this.selectEntityList = selectEntityList;
    }

    public void setSelectedListener(OnSelectedListener<SelectEntity> selectedListener) {
        this.selectedListener = selectedListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        window = getDialog().getWindow();
        //去掉白色边框
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.bottomDialog);
        //位置可以修改
        WindowManager.LayoutParams wp = window.getAttributes();
        wp.gravity = Gravity.BOTTOM;
        wp.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(wp);

    }

    private Activity mActivity;

    /**
     * Whatever is set here is replaced by getActivity() in onViewCreated before it is ever used.
     */
    public void setmActivity(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE,0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_select_list,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getArguments();
        // The list and its divider take the host activity's context, also when none was set.
        mActivity = getActivity();
        selectRecycler= view.findViewById(R.id.recycler_select_list);

        cancle = view.findViewById(R.id.select_cancle);
        cancle.setOnClickListener(this);

        // Runs after the view lookups because it configures selectRecycler.
        initListRecycler();
    }

    private void initListRecycler(){
        LinearLayoutManager manager = new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false);
        selectRecycler.setLayoutManager(manager);
        selectRecycler.addItemDecoration(new DividerItemDecoration(mActivity,DividerItemDecoration.VERTICAL));

        SelectListAdapter selectListAdapter = new SelectListAdapter(mActivity, new ItemClickCallback<SelectEntity>() {
            @Override
            public void onClick(View view, SelectEntity info) {
                // The listener runs first and the dialog closes afterwards; a null listener would
                // fail here before dismiss is reached.
                selectedListener.onSelected(info);
                dismiss();
            }
        });

        selectListAdapter.setSelectList(selectEntityList);
        selectRecycler.setAdapter(selectListAdapter);

        // The cast requires the recycler's parent in dialog_select_list to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) selectRecycler.getLayoutParams();
        // More than five rows fix the list at 200dp, converted by DpUtil.dp2px, and let it scroll,
        // while five or fewer wrap their content; for example, 6 entities give 200dp and 5 give
        // WRAP_CONTENT. A null list fails here on size().
        if(selectEntityList.size() > 5){
            params.height = DpUtil.dp2px(mActivity,200.0F);
        }else{
            params.height =  LinearLayout.LayoutParams.WRAP_CONTENT;
        }

        // Reassigned so that the changed height takes effect.
        selectRecycler.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel row uses this handler; list taps go through the adapter callback.
        switch (v.getId()){
            case R.id.select_cancle:
                dismiss();
                break;
            default:
                break;
        }
    }

}
