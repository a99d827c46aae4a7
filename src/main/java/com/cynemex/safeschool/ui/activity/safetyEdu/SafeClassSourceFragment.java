/*
 * Lists class resources supplied by the caller, then downloads and opens the one whose button is
 * tapped. The list side follows the exercise fragment: initData posts the stored list through
 * handler, pull-to-refresh resets to page 1, and load-more appends. A tap runs downFile, which
 * saves the URL and name in fields and checks the name, the server copy and the local copy on a
 * worker thread. It reports back to MainHandler by message code: 4 starts downLoadFile, 6 shows
 * progress, 5 opens the file through openFile, and 2 shows an error. openFile passes the file to a
 * viewer app, or to the installer for .apk files.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cynemex.base.base_fragment.BaseFragment;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.App;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.interfaces.HttpFileCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.utils.Common;
import com.cynemex.safeschool.utils.FileUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 课堂资源
 */

public class SafeClassSourceFragment extends BaseFragment {
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.recycler_class_source)
    XRecyclerView mRecyclerView;
    private List<SafeClassSourceInfo> sourceList = new ArrayList<>();
    Context mContext;
    /**
     * 1 means the first page; onRefresh resets it to 1 and onLoadMore increments it.
     */
    private int pageIndex = 1;
    private List<SafeClassSourceInfo> dataList;
    SafeClassSourceAdapter adapter;
    /**
     * A Handler built with no arguments binds to the Looper of the thread that constructs it. Here
     * that is the thread running initView, so messages from the worker thread and the download
     * callbacks are handled there.
     */
    MainHandler mainHandler;
    private final int MSG_INIT = 0;
    private final int MSG_EMPTY = MSG_INIT + 1;
    private final int MSG_ERROR = MSG_EMPTY + 1;
    private final int MSG_MORE = MSG_ERROR + 1;
    private final int MSG_STOP_MORE = MSG_MORE + 1;
    private final int MSG_ERROR_MORE = MSG_STOP_MORE + 1;

    /**
     * URL and name of the last tapped item, written in downFile and read later by downLoadFile; a
     * second tap before the download starts replaces them.
     */
    String downFileUrl = "";
    String downFileName;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_class_source;
    }

    public static SafeClassSourceFragment newInstance(List<SafeClassSourceInfo> list) {
        SafeClassSourceFragment fragment = new SafeClassSourceFragment();
        fragment.setSourceList(list);
        return fragment;
    }

    private void setSourceList(List<SafeClassSourceInfo> list) {
        this.sourceList = list;
    }

    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                // A fresh copy on each init, so a refresh rebuilds from sourceList instead of
                // appending to the previous rows.
                dataList = new ArrayList<>();
                List<SafeClassSourceInfo> list = (List<SafeClassSourceInfo>) msg.obj;
                dataList.addAll(list);
                adapter.setDataList(dataList);
                // No observers means the adapter is not attached to the RecyclerView yet.
                if (!adapter.hasObservers()) {
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }

                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }

                // Example: 8 items queues the no-more footer. 0 items queues the empty view, which
                // runs after showComp because it is queued, and replaces the content.
                if (list.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else if (list.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_EMPTY:
                dataList.clear();
                adapter.setDataList(dataList);
                adapter.notifyDataSetChanged();
                showEmpty(multiStateView);
                hidLoading();
                break;
            case MSG_ERROR:
                showError(multiStateView);
                hidLoading();
                break;
            case MSG_MORE:
                List<SafeClassSourceInfo> msgList = (List<SafeClassSourceInfo>) msg.obj;
                dataList.addAll(msgList);
                adapter.setDataList(dataList);
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                // A load-more from initData carries an empty list, so msgList has 0 items and the
                // footer switches to no-more on the first load-more.
                if (msgList.size() < 15) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            case MSG_STOP_MORE:
                // The hint text says everything has been loaded.
                mRecyclerView.getDefaultFootView().setNoMoreHint("已经全部加载完毕");
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void initView(View rootView) {
        mContext = getActivity();
        mainHandler = new MainHandler();
        // Retry shows the loading view again and reruns initData for the current pageIndex.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoding(multiStateView);
                initData();
            }
        });
        initRecyclerView();
        showLoding(multiStateView);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        initData();
    }


    private void initData() {
        Message msg = new Message();
        if (pageIndex == 1) {
            msg.what = MSG_INIT;
        } else {
            msg.what = MSG_MORE;
        }
        // Only page 1 carries the stored items; later pages get an empty list. Example: onLoadMore
        // raises pageIndex to 2, so an empty append is posted.
        msg.obj = pageIndex == 1 ? sourceList : new ArrayList<SafeClassSourceInfo>();
        // Processed at once on the calling thread, not queued.
        mHandler.handleMessage(msg);
    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // A row's download tap passes the item's server path and display name to downFile.
        adapter = new SafeClassSourceAdapter(getActivity(),new ItemClickCallback<SafeClassSourceInfo>() {
            @Override
            public void onClick(View v, SafeClassSourceInfo obj) {
                downFile(obj.getPath(),obj.getName());
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        // Pull-down resets to page 1 and repopulates from sourceList; reaching the end advances
        // the page and posts an append.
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

    @Override
    protected void onFragmentPause() {

    }


    /**
     * Decodes the download flow's message codes. obj carries a percent for 6, an error text for 2
     * and a local path for 5; code 4 carries nothing.
     */
    private class MainHandler extends Handler{

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 6:
                    // Example: 37 shows "(37%)" before the downloading text; at 100 the loading
                    // display is hidden.
                    int progress = (Integer) msg.obj;
                    showLoading("(" + progress + "%)文件下载中...");
                    if(progress == 100) {
                        hidLoading();
                    }
                    break;
                case 4:
                    // 本地文件不存在或不完整,重新下载
                    downLoadFile();
                    break;
                case 2:
                    hidLoading();
                    String errorMsg = msg.obj.toString();
                    ToastUtil.showShort(getActivity(), errorMsg);
                    break;
                case 5:
                    String path = msg.obj.toString();
                    openFile(path);
                    break;
            }
        }
    }


    public void downFile(final String path,final String fileName){
        // Each backslash in the stored path becomes a forward slash, because the regex \\ matches
        // one literal backslash. Example: a path docs\a.pdf gives BASE_URL/uploadfile/docs/a.pdf.
        final String fileUrl = Api.BASE_URL + "/uploadfile/" + path.replaceAll("\\\\", "/");
        downFileName = fileName;
        downFileUrl = fileUrl;
        LogUtil.e("附件地址:" + fileUrl);
        // The size lookup below goes to the server, so it runs off the calling thread and reports
        // results only through mainHandler messages.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null name, or one whose resolved path leaves the download directory, stops
                // here with the not-found text before any network call.
                if (!isInsideDir(App.DOWNLODE_DIR, fileName)) {
                    Message.obtain(mainHandler, 2,"文件不存在").sendToTarget();
                    return;
                }
                // 获取文件大小
                long netLen = FileUtils.isNetExists(fileUrl);
                LogUtil.e("文件大小:" + netLen);
                // A result of -1 from isNetExists is taken to mean the server file is absent; any
                // other value is compared with the local file's length.
                if (netLen != -1) {
                    // 服务器文件存在,检查本地文件
                    String filePath = App.DOWNLODE_DIR + fileName;
                    if (FileUtils.isFileExists(filePath)){
                        File file = new File(filePath);
                        // Only an exact size match opens the local copy. Example: 2048 bytes on
                        // the server and 1000 locally sends code 4, which downloads again.
                        if(file.length()==netLen) {
                            Message.obtain(mainHandler, 5, filePath).sendToTarget();
                        }else{
                            Message.obtain(mainHandler, 4).sendToTarget();
                        }
                    }else{
                        Message.obtain(mainHandler, 4).sendToTarget();
                    }
                } else {
                    // 文件不存在
                    Message.obtain(mainHandler, 2,"文件不存在").sendToTarget();
                }
            }
        }).start();
    }

    /**
     * Resolves both paths canonically, which removes .. segments, then checks that the target
     * starts with the directory plus a separator. Example: with dir /data/dl/, a.pdf resolves
     * inside and passes, while ../a.pdf resolves to /data/a.pdf and fails. The added separator
     * keeps /data/dlx from matching /data/dl. An IOException during resolution counts as outside.
     */
    private static boolean isInsideDir(String dir, String name) {
        if (name == null) {
            return false;
        }
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(dir + name).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Uses the URL and name saved by downFile and saves into App.DOWNLODE_DIR. Progress is scaled
     * by 100 and truncated, so 0.375 is sent as 37. Success sends the file path as code 5; failure
     * sends code 2 with the download-failed text.
     */
    private void downLoadFile(){
        HttpUtil.doDownloadFile(mContext, App.DOWNLODE_DIR, downFileName, downFileUrl, new HttpFileCallBack() {
            @Override
            public void inProgress(long totalSize, long currentSize, float progress, long networkSpeed) {
                Message.obtain(mainHandler, 6, (int) (progress * 100)).sendToTarget();
            }

            @Override
            public void onSuccess(File file) {
                hidLoading();
                Message.obtain(mainHandler, 5, file.getPath()).sendToTarget();
            }

            @Override
            public void onError(Exception errorMsg) {
                hidLoading();
                Message.obtain(mainHandler, 2,"文件下载失败").sendToTarget();
            }
        });
    }

    private void openFile(String file_path){
        // APK files go to the installer instead of a viewer.
        if (file_path.endsWith(".apk")) {
            installApk(file_path);
            return;
        }
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            String type = Common.getMIMEType(file_path);
            LogUtil.e("文件路径:"+file_path);
            File file = new File(file_path);
            if (file.exists()) {
                Uri fileuri;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    fileuri = Uri.fromFile(file);
                } else {
                    //7.0及以上的处理方式
                    fileuri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName()+ ".provider", file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileuri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                LogUtil.e("文件地址:"+fileuri.getPath());
                intent.setDataAndType(fileuri, type);
                if (!type.equals("*/*")) {
                    startActivity(intent);
                } else {
                    ToastUtil.showShort(getActivity(),"无法打开,找不到相应的程序!");
                }
            } else {
                ToastUtil.showShort(getActivity(), "无法打开,找不到相应的程序!");
            }
        }catch (Exception e){
            e.printStackTrace();
            ToastUtil.showShort(getActivity(),"无法打开,找不到相应的程序!");
        }
    }

    /**
     * Returns silently if the file is gone; otherwise builds the Uri the same way openFile does
     * and launches it with the package-archive MIME type.
     */
    private void installApk(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri fileuri;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            fileuri = Uri.fromFile(file);
        } else {
            //7.0及以上的处理方式
            fileuri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName()+ ".provider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileuri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(fileuri, "application/vnd.android.package-archive");
        startActivity(intent);
    }
    
}
