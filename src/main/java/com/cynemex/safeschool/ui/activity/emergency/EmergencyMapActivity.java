/*
 * Lists the evacuation maps of one plan in a horizontal, snapping strip and downloads the map at
 * the current position. initView reads the plan id and wires the back and save buttons, then
 * initMapData fetches the list. A non-empty result sets currentPosition to 0 and builds the strip,
 * while an empty one hides the list area. Scrolling updates currentPosition and the n/total
 * counter, and saving downloads the mapList entry at that position. Download progress reaches the
 * loading dialog through MainHandler messages whose what is 6.
 */
package com.cynemex.safeschool.ui.activity.emergency;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.base.weight.LoadingDialog;
import com.cynemex.safeschool.App;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.EmergencyMapInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.HttpFileCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;
import com.cynemex.safeschool.ui.adapter.EmergencyMapAdapter;

import java.io.File;
import java.util.List;

public class EmergencyMapActivity extends BaseExtendActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_left_btn)
    LinearLayout llLeftBtn;
    Context mContext;
    public LoadingDialog mLoadingDialog;
    @BindView(R.id.recycler_emergency_map)
    RecyclerView mapRecycler;
    MainHandler mainHandler;
    List<EmergencyMapInfo> mapList;
    EmergencyMapAdapter mapAdapter;
    @BindView(R.id.rl_pic_list)
    RelativeLayout rlPicList;
    @BindView(R.id.text_map_count)
    TextView textMapCount;
    @BindView(R.id.text_btn_save)
    TextView textBtnSve;

    /**
     * -1 means no map list has loaded. It becomes 0 once a non-empty list arrives, and that is
     * what lets saving go ahead.
     */
    int currentPosition = -1;
    /**
     * Sent to the server as a string. It is 0 when the launching intent has no PLAN_ID.
     */
    int currPlanId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emergency_map;
    }

    @Override
    protected void handler(Message msg) {

    }

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        // Created with no looper argument, so it handles messages on the looper of the thread
        // running initView.
        mainHandler = new MainHandler();
        currPlanId = getIntent().getIntExtra("PLAN_ID",0);
        titleName.setText("演练疏散路线图");
        llLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textBtnSve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the download unless a list with at least one entry has loaded. A failed or
                // empty fetch leaves the value at -1.
                if(currentPosition == -1){
                    ToastUtil.showShort(mContext,"当前无可下载疏散图");
                    return;
                }
                showLoading("下载中...");
                EmergencyMapInfo mapInfo = mapList.get(currentPosition);
                // The regex matches one backslash, so a stored path such as dir\a.png becomes
                // dir/a.png before it is appended after /uploadFile/.
                String urlStr = Api.BASE_URL + "/uploadFile/" + mapInfo.getFile_path().replaceAll("\\\\","/");
                HttpUtil.doDownloadFile(mContext, App.DOWNLODE_MAP_DIR, mapInfo.getFile_name(), urlStr, new HttpFileCallBack() {
                    @Override
                    public void inProgress(long bytesWritten, long totalSize, float progress, long networkSpeed) {
                        // The progress is multiplied by 100 and truncated, so 0.427 becomes 42.
                        // The int is boxed into msg.obj and unboxed again in MainHandler.
                        Message.obtain(mainHandler,6,(int)(progress*100)).sendToTarget();
                    }

                    @Override
                    public void onSuccess(File file) {
                        hidLoading();
                        ToastUtil.showShort(mContext,"下载成功:" + file.getAbsolutePath());
                    }
                    @Override
                    public void onError(Exception e) {
                        hidLoading();
                        ToastUtil.showShort(mContext,"疏散图下载失败!");
                    }
                });
                // Runs right after the download starts, so the callbacks may not have fired yet.
                LogUtil.e("疏散图:" + mapInfo.getFile_name() + ";地址:" + Api.BASE_URL + "/uploadFile/" + mapInfo.getFile_path().replaceAll("\\\\","/"));
            }
        });
        initMapData();
    }


    private void initMapData(){
        showLoading("加载中...");
        HttpUtil.getPlanMapList(String.valueOf(currPlanId), new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                hidLoading();
                // fastjson reads the response as a JSON array. An empty array gives size 0 and
                // takes the else branch.
                mapList = JSON.parseArray(response,EmergencyMapInfo.class);
                if(mapList!=null && mapList.size()>0){
                    currentPosition =0;
                    initMapRecycler();
                }else{
                    rlPicList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String error) {
                hidLoading();
                ToastUtil.showShort(mContext,"获取疏散图失败!");
            }
        });
    }

    private void initMapRecycler(){
        LinearLayoutManager pManager = new LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false);
        mapRecycler.setLayoutManager(pManager);
        mapAdapter = new EmergencyMapAdapter(mContext, new ItemClickCallback<EmergencyMapInfo>() {
            @Override
            public void onClick(View view, EmergencyMapInfo data) {
                LogUtil.e("item点击了保存按钮");
            }
        });
        mapAdapter.setMapList(mapList);
        mapRecycler.setAdapter(mapAdapter);
        //remove any existing fling listener before attaching the snap helper
        mapRecycler.setOnFlingListener(null);
        // attachToRecyclerView throws if a fling listener is already set, which is why it is
        // cleared first. The snap helper settles each fling on the item nearest the centre.
        LinearSnapHelper pagerSnapHelper = new LinearSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mapRecycler);
        mapRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(recyclerView.getChildCount()>0){
                    try {
                        // Takes the adapter position of child 0, the first view laid out, and
                        // shows it counting from one, so position 2 of 5 reads 3/5. Exceptions are
                        // printed and the counter is left as it was.
                        currentPosition = ((RecyclerView.LayoutParams)recyclerView.getChildAt(0).getLayoutParams()).getViewAdapterPosition();
                        textMapCount.setText((currentPosition+1)+"/"+mapList.size());
                    }catch (Exception e){e.printStackTrace();}
                }
            }
        });
        // Sets the counter before any scroll. currentPosition is 0 here, so it reads 1/total.
        textMapCount.setText((currentPosition+1)+"/"+mapList.size());
    }

    private class MainHandler extends Handler{
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what){
                // Hides the dialog and shows msg.obj's text as a toast.
                case 2:
                    hidLoading();
                    String info = msg.obj.toString();
                    ToastUtil.showShort(mContext,info);
                    break;
                case 6:
                    // Each progress message rewrites the dialog text, for example (42%). The
                    // dialog is hidden when 100 arrives, and onSuccess or onError also hides it.
                    int currProgress = (int)msg.obj;
                    showLoading("(" +currProgress +"%)下载中...");
                    if(currProgress == 100) hidLoading();
                    break;
            }
        }
    }
}
