/*
 * Bottom-anchored dialog offering image, audio and video choices, each of which hands off to
 * another screen and then closes the dialog. Callers build it through one of the newInstance
 * factories, and the chosen mode travels in the arguments Bundle until the view exists. onStart
 * restyles the window once the framework has created it. onClick routes each tap: the image row
 * opens a single-image gallery picker with request code 188, the video row starts a recording
 * activity with 273, and the audio row calls into the host only when the host is a MainActivity.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.common.ActivityIntent;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.videorecord.RecordVideoActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

public class SelectDialog  extends DialogFragment implements View.OnClickListener{

    private Window window;
    private TextView selectImg;
    private TextView selectAudio;
    private TextView selectVideo;
    private TextView cancle;

    private static int model = 1;
    //选择模式
    //1--图片、音频、视频
    //2--图片、视频

    public static SelectDialog newInstance() {
        // No SELECT_MODEL key is stored, so getInt in onViewCreated reads 0 and all three rows
        // stay visible.
        Bundle args = new Bundle();
        SelectDialog fragment = new SelectDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static SelectDialog newInstance(int curModel) {
        Bundle args = new Bundle();
        // Only the value 2 changes the layout; any other value, such as 1, leaves every row shown.
        args.putInt("SELECT_MODEL", curModel);
        SelectDialog fragment = new SelectDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // By onStart the DialogFragment has created its dialog, so getDialog() is non-null here
        // and its window can be sized.
        window = getDialog().getWindow();
        //去掉白色边框
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.bottomDialog);
        //位置可以修改
        WindowManager.LayoutParams wp = window.getAttributes();
        wp.gravity = Gravity.BOTTOM;
        // Full screen width in pixels, so the sheet spans edge to edge while BOTTOM gravity keeps
        // it at the foot of the screen.
        wp.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(wp);

    }

    private Activity mActivity;

    /**
     * Optional; if this is left null, onClick falls back to getActivity() on the first tap.
     */
    public void setmActivity(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme of 0 keeps the default dialog theme and only drops the title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE,0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_select_img,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both factories attach a Bundle; a fragment created without one would fail at the getInt
        // call below.
        Bundle bundle = getArguments();

        selectAudio=view.findViewById(R.id.select_audio);
        selectAudio.setOnClickListener(this);
        selectImg=view.findViewById(R.id.select_img);
        selectImg.setOnClickListener(this);
        selectVideo=view.findViewById(R.id.select_video);
        selectVideo.setOnClickListener(this);
        cancle=view.findViewById(R.id.select_cancle);
        cancle.setOnClickListener(this);

        int curModel = bundle.getInt("SELECT_MODEL");
        if (curModel == 2){
            selectAudio.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Resolved lazily so that an activity set by the caller takes precedence; the picker and
        // the video launch both need a non-null activity to start from.
        if (mActivity == null) mActivity = getActivity();
        switch (v.getId()){
            case R.id.select_audio:
                // For any other host, a tap on the audio row only closes the dialog.
                if(mActivity instanceof MainActivity){
                    ((MainActivity)mActivity).showAudioRecord();
                }
                dismiss();
                break;
            case R.id.select_img:
                // 进入相册
                PictureSelector.create(mActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .enableCrop(false)
                        .forResult(188);//结果回调onActivityResult code
               dismiss();
                break;
            case R.id.select_video:
                // 273 is passed as the request code, distinct from the picker's 188, so the host
                // can tell the two results apart.
                ActivityIntent.startActionResult(mActivity, RecordVideoActivity.class, 273);
                dismiss();
                break;
            case R.id.select_cancle:
                dismiss();
                break;
            default:
                break;
        }
    }

}
