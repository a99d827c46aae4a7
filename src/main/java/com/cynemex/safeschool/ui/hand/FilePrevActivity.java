/*
 * Shows one FileInfo received in the PREV_FILE_INFO extra and picks a viewer by its type. Image
 * and photo go into a zoomable PhotoView through Glide, video goes into the MyJzvdStd player, and
 * office files open in a TbsReaderView that reads them from the local download directory. For
 * video, a worker thread resolves the URL, posts setUp to the main thread, then sends message
 * 0x1101; handler then loads the poster, hides the loading dialog and sets the player state. An
 * office file the reader cannot pre-open is handed to another app through ACTION_VIEW, and this
 * screen closes. onPause releases videos and onDestroy stops the reader.
 */
package com.cynemex.safeschool.ui.hand;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.cynemex.base.base_activity.BaseActivity;
import com.cynemex.base.base_view.BaseView;
import com.cynemex.base.weight.LoadingDialog;
import com.cynemex.safeschool.App;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.entity.FileInfo;
import com.cynemex.safeschool.interfaces.OnTipDialogClickListener;
import com.cynemex.safeschool.utils.Common;
import com.cynemex.safeschool.utils.MediaUtils;
import com.cynemex.safeschool.view.MyJzvdStd;
import com.cynemex.safeschool.view.TipDialogUtil;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

public class FilePrevActivity extends BaseActivity implements BaseView {
    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;
    @BindView(R.id.title_name)
    TextView textTitle;
    @BindView(R.id.photo_view)
    PhotoView photoView;
    @BindView(R.id.ll_video)
    LinearLayout llVideoLayout;
    @BindView(R.id.jz_video)
    MyJzvdStd myJzvdStd;
    TbsReaderView tbsReaderView;
    WebView tbsWebView;

    String fileUrl = "";
    Context mContext;
    LoadingDialog mLoadingDialog;

    /**
     * Only what == 0x1101 is acted on; any other message is ignored.
     */
    @Override
    protected void handler(Message msg) {
        if(msg.what==0x1101){
            String videoUrl=(String) msg.obj;
            // msg.obj carries the resolved video URL, used here to fetch the poster thumbnail.
            Glide.with(mContext)
                    .load(MediaUtils.getVideoThumbnailUrl(videoUrl))
                    .placeholder(R.color.colorBlack)
                    .into(myJzvdStd.posterImageView);

            hidLoading();
            myJzvdStd.setState(4);
        }
    }

    @Override
    protected void initView() {
        // Set first because Glide and the dialogs below take mContext.
        mContext = this;
        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        FileInfo fileInfo = (FileInfo) getIntent().getSerializableExtra("PREV_FILE_INFO");

        // Without the extra, confirm closes the screen and cancel leaves it empty; the return
        // keeps the code below from reading a null FileInfo.
        if (fileInfo == null) {
            TipDialogUtil.showTextConfirmDialog(mContext, "提示", "文件异常", new OnTipDialogClickListener() {
                @Override
                public void onConfirm(View v) {
                    finish();
                }

                @Override
                public void onCancel(View v) {

                }
            });
            return;
        }
        textTitle.setText(fileInfo.getName());

        // Any type other than image, photo, video or office gets only the title.
        if (fileInfo.getType().equalsIgnoreCase("image") || fileInfo.getType().equalsIgnoreCase("photo")) {
            photoView.setVisibility(View.VISIBLE);
            String url = "";
            // The prefix checks ignore case: "http..." is used as is, "/uploadfile/x.png" becomes
            // BASE_URL + "/uploadfile/x.png", and "x\\y.png" becomes BASE_URL +
            // "/uploadfile/x/y.png".
            if(fileInfo.getPath().toLowerCase().startsWith("http")){
                url = fileInfo.getPath();
            }else{
                if(fileInfo.getPath().toLowerCase().startsWith("/uploadfile/")){
                    url = Api.BASE_URL + fileInfo.getPath();
                }else{
                    url = Api.BASE_URL + "/uploadfile/" + fileInfo.getPath().replaceAll("\\\\", "/");
                }
            }
            // endsWith is case-sensitive, so only names ending in lowercase ".gif" animate; the
            // rest are decoded as still bitmaps.
            if (fileInfo.getName().endsWith(".gif")) {
                Glide.with(mContext).asGif().error(R.mipmap.icon_default_nopic)
                        .placeholder(R.mipmap.icon_default_nopic)
                        .load(url).into(photoView);
            } else {
                Glide.with(mContext).asBitmap().error(R.mipmap.icon_default_nopic)
                        .placeholder(R.mipmap.icon_default_nopic)
                        .load(url).into(photoView);
            }
        } else if (fileInfo.getType().equalsIgnoreCase("video")) {
            //音視頻
            llVideoLayout.setVisibility(View.VISIBLE);
            // The dialog stays up until handler dismisses it after the message below arrives.
            showLoading("加载中...");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String url="";
                    if(fileInfo.getPath().toLowerCase().startsWith("http")){
                        url = fileInfo.getPath();
                    }else{
                        if(fileInfo.getPath().toLowerCase().startsWith("/uploadfile/")){
                            url = Api.BASE_URL + fileInfo.getPath();
                        }else{
                            url = Api.BASE_URL + "/uploadfile/" + fileInfo.getPath().replaceAll("\\\\", "/");
                        }
                    }
                    // setUp changes the player's views, so it runs on the main thread, before
                    // the message below.
                    final String videoUrl = url;
                    runOnUiThread(() -> myJzvdStd.setUp(videoUrl, fileInfo.getName()));

                    // Message.obtain takes a message from the shared pool instead of allocating a
                    // new one.
                    Message msg=Message.obtain();
                    msg.what=0x1101;
                    msg.obj=url;
                    mHandler.sendMessage(msg);
                }
            }).start();

        } else if (fileInfo.getType().equalsIgnoreCase("office")) {
            // The office file is expected to be in App.DOWNLODE_DIR under its own name already;
            // nothing is downloaded here.
            fileUrl = App.DOWNLODE_DIR +fileInfo.getName();
            // The callback body is empty, so reader actions are ignored.
            tbsReaderView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
                @Override
                public void onCallBackAction(Integer integer, Object o, Object o2) {
                    
                }
            });
            // The reader is added to rl_root at full width and height; that view must be a
            // LinearLayout for this assignment.
            LinearLayout contentView = findViewById(R.id.rl_root);
            contentView.addView(tbsReaderView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            displayFile(fileInfo);
        }
    }

    /**
     * Opens fileUrl in the in-app reader if preOpen accepts the extension. Otherwise it tries an
     * outside app and closes this screen either way, showing a toast if openFile throws.
     */
    private void displayFile(FileInfo fileInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", fileUrl);
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
        // The second argument is false; the only input that changes the result here is the
        // extension from getFileType.
        boolean bool = this.tbsReaderView.preOpen(getFileType(fileInfo.getName()), false);
        if (bool) {
            this.tbsReaderView.openFile(bundle);
        } else {
            try {
                // finish runs even when openFile only showed its toast because no type matched.
                openFile(mContext, fileUrl);
                finish();
            } catch (Exception e) {
                Toast.makeText(mContext, "该文件不支持预览", Toast.LENGTH_SHORT).show();
                finish();
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the text after the last dot, case kept: "report.docx" gives "docx", "a.tar.gz" gives
     * "gz", and a name with no dot, or a null or empty name, gives "".
     */
    private String getFileType(String paramString) {
        String str = "";
        if (TextUtils.isEmpty(paramString)) {
            Log.d("print", "paramString---->null");
            return str;
        }
        Log.d("print", "paramString:" + paramString);
        int i = paramString.lastIndexOf('.');
        if (i <= -1) {
            Log.d("print", "i <= -1");
            return str;
        }
        str = paramString.substring(i + 1);
        Log.d("print", "paramString.substring(i + 1)------>" + str);
        return str;
    }

    /**
     * Builds an ACTION_VIEW intent for a local file, with the MIME type that Common.getMIMEType
     * returns for its path.
     */
    private void openFile(Context context, String fileUrl) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String type = Common.getMIMEType(fileUrl);
        //设置intent的data和Type属性。
        Uri contentUri;
        // Up to API 23 a plain file Uri is used. Newer versions need a FileProvider content Uri
        // with authority packageName + ".provider" and a read grant; getUriForFile throws for a
        // path it does not cover, which displayFile catches.
        if (Build.VERSION.SDK_INT <= 23) {
            contentUri = Uri.fromFile(new File(fileUrl));
        } else {
            contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(fileUrl));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        //跳转
        intent.setDataAndType(contentUri, type);
        if (!type.equals("*/*")) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "无法打开,找不到相应的程序!", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_prev;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // releaseAllVideos is static and stops every Jzvd player, so playback does not go on after
        // this screen loses focus.
        if (myJzvdStd != null) {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void onBackPressed() {
        // When the player handles back itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // tbsReaderView exists only for office files, hence the null check.
        if (tbsReaderView != null) {
            tbsReaderView.onStop();
        }
    }

    @Override
    public void showLoading(String message) {
        // One dialog is created and reused; later calls only change its title before showing it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, message, false);
        } else {
            mLoadingDialog.setTitle(message);
        }
        mLoadingDialog.show();
    }

    @Override
    public void hidLoading() {
        // Does nothing if showLoading was never called.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

}
