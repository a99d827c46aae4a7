/*
 * Runs a personal or group chat screen. It loads message history one page at a time into a
 * reversed list, polls every two seconds for messages newer than the last known sid, and sends
 * text, image, video and recorded voice messages. Text goes straight to the send request. Media is
 * first uploaded with HttpUploader; MainHandler turns the upload reply into a file sid, and
 * sendFileChatMsg then sends that sid with the message type held in typeId. History and poll
 * results go through handler() with the MSG_* codes, and currMsgSid is the shared anchor that
 * loading, polling and sending all move.
 */
package com.cynemex.safeschool.ui.activity.rtc;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.base.base_activity.BaseActivity;
import com.cynemex.base.base_view.BaseView;
import com.cynemex.base.utils.HttpUploader;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.base.weight.LoadingDialog;
import com.cynemex.pcmtomp3.AudioCapture;
import com.cynemex.pcmtomp3.utils.FileUtils;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.audiohelp.MediaPlayerHelper;
import com.cynemex.safeschool.common.ActivityIntent;
import com.cynemex.safeschool.entity.EventBusData;
import com.cynemex.safeschool.entity.FileInfo;
import com.cynemex.safeschool.entity.SchoolOrganizationPersonInfo;
import com.cynemex.safeschool.entity.UserInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.ui.hand.FilePrevActivity;
import com.cynemex.safeschool.utils.DpUtil;
import com.cynemex.safeschool.utils.PickUtils;
import com.cynemex.safeschool.view.TipDialogUtil;
import com.cynemex.videorecord.RecordVideoActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements BaseView through showLoading and hidLoading, which every send and upload path uses to
 * show one shared progress dialog.
 */
public class ChatActivity extends BaseActivity implements BaseView {

    @BindView(R.id.ll_left_btn)
    LinearLayout llLeftBtn;

    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.img_title_right)
    ImageView imgTitleRight;

    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;

    @BindView(R.id.recycler_chat)
    XRecyclerView mRecyclerView;

    @BindView(R.id.edit_chat_msg)
    EditText editChatMsg;

    @BindView(R.id.img_chat_voice)
    ImageView imgVoiceType;//切换语音图片

    @BindView(R.id.img_chat_add)
    ImageView imgChatAdd;

    @BindView(R.id.text_btn_voice)
    TextView textBtnVoice;//语音录制按钮

    @BindView(R.id.text_btn_send_msg)
    TextView textBtnSend;

    @BindView(R.id.ll_chat_tool_group)
    LinearLayout llChatToolGroup;

    @BindView(R.id.ll_photo_select)
    LinearLayout llPhotoSelect;

    @BindView(R.id.ll_video_select)
    LinearLayout llVideoBtn;

    @BindView(R.id.ll_audio_select)
    LinearLayout llAudioSelect;

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * The voice dialog and these child views are filled by showVoiceDialog on the first press of
     * the voice button and stay null until then. The touch listener and the 0x9909 volume case
     * both use them.
     */
    Dialog voiceDialog;
    ImageView imgVoiceCount;
    LinearLayout llVoiceMic;
    LinearLayout llAudioCancel;
    /**
     * Animation of the voice bubble now playing; onMainEvent stops it and sets the still frame.
     */
    AnimationDrawable voiceAnimaition;
    View voiceImg;

    Context mContext;
    UserInfo currUser;
    SchoolOrganizationPersonInfo targetPerson;
    MainHandler mainHandler;
    ChatMsgAdapter adapter;
    LoadingDialog mLoadingDialog;
    /**
     * Backing list for the adapter. MSG_INIT replaces it and MSG_MORE appends to it, with index 0
     * drawn at the bottom of the reversed list.
     */
    List<ChatMsgInfo> dataList;

    int msgType = 1;//默认是1，type=1表示个人聊天，type=2表示群组聊天
    /**
     * History page that initChatRecord requests. A value of 1 means a fresh load handled as
     * MSG_INIT; any larger value is an older page appended through MSG_MORE. onLoadMore raises it
     * before each request.
     */
    int pageIndex = 1;
    int typeId = 2;//消息类型 1系统消息 2文本消息 3图片消息 4语音消息 5视频消息 6文件消息
    int currMsgSid = 0;//当前消息SID,只用来判断刷新用
    boolean quit=false;//是否退出

    /**
     * Touch coordinates on the voice button, in view pixels. Only the vertical difference beginY -
     * finalY is used, and a value above 50 means the finger slid up to cancel.
     */
    float finalX;
    float finalY;
    float beginX;
    float beginY;

    /**
     * Holds "send" or "accept", set when a voice message is clicked; it chooses which animation
     * and still frame voiceImg gets.
     */
    String voiceType;

    private AudioCapture audioCapture;
    /**
     * Path of the current recording, set anew by startRecording; ACTION_UP either deletes it or
     * uploads it.
     */
    private String filePath;
    /**
     * Guards stopRecord so that stop and flush run once per recording, even when onDestroy calls
     * it after ACTION_UP.
     */
    private boolean isStartAudio = false;
    private MediaPlayerHelper mediaPlayerHelper;


    /**
     * Applies history results posted with the MSG_* codes. It builds or extends dataList, moves
     * the currMsgSid anchor, and switches off load-more once a page comes back short.
     */
    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            case MSG_INIT://初始化数据
                // A fresh list replaces the old one, so a retry or reload does not keep stale
                // items.
                dataList = new ArrayList<>();
                List<ChatMsgInfo> list1 = (List<ChatMsgInfo>) msg.obj;
                dataList.addAll(list1);
                if (dataList.size() > 0) {
                    // Item 0 becomes the anchor that polling starts from; an empty history resets
                    // the anchor to 0.
                    currMsgSid = dataList.get(0).getSid();
                } else {
                    currMsgSid = 0;
                }
                adapter.setDataList(dataList);
                // The adapter is attached only when nothing observes it yet; otherwise a full
                // refresh is enough.
                if (!adapter.hasObservers()) {
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.scrollToPosition(0);
                }
                // Ten is the full-page threshold. A short page, for example 7 items, means there
                // is nothing older, so load-more is switched off; 0 items clears the list through
                // MSG_EMPTY.
                if (list1.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_EMPTY);
                } else if (list1.size() < 10) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                }
                hidLoading();
                showComp(multiStateView);
                break;
            case MSG_EMPTY:
                //清空数据
                dataList.clear();
                adapter.setDataList(dataList);
                adapter.notifyDataSetChanged();
                hidLoading();
                break;
            case MSG_ERROR://获取信息异常
                showError(multiStateView);
                hidLoading();
                break;
            case MSG_MORE://加载更多
                // Older messages go to the end of the list, which the reversed layout draws at the
                // top.
                List<ChatMsgInfo> list2 = (List<ChatMsgInfo>) msg.obj;
                dataList.addAll(list2);
                adapter.setDataList(dataList);
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                // A short page such as 4 items ends paging, and MSG_STOP_MORE then does the
                // refresh, so only a full page notifies here.
                if (list2.size() < 10) {
                    mHandler.sendEmptyMessage(MSG_STOP_MORE);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            case MSG_STOP_MORE://停止加载
                // The footer's views are removed before the list is marked as having no more, so
                // no load footer stays under the oldest message.
                mRecyclerView.getDefaultFootView().removeAllViews();
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
                break;
            case MSG_ERROR_MORE://加载失败
                break;
            case MSG_ADD_NEW:
                List<ChatMsgInfo> list3 = (List<ChatMsgInfo>) msg.obj;
                // The first item of the new batch becomes the anchor that the next poll passes as
                // currMsgSid.
                currMsgSid = list3.get(0).getSid();
                adapter.addNewDataList(list3);
                hidLoading();
                showComp(multiStateView);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
        mContext = this;

        llLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The current user is stored as JSON in MMKV. If parsing yields null, the method returns
        // after the tip, before mainHandler, the recorder, the list and polling are set up.
        currUser = JSON.parseObject(MMKV.defaultMMKV().getString("CURR_USER_INFO", ""), UserInfo.class);
        if (currUser == null) {
            TipDialogUtil.showErrorTip(this, "用户信息异常");
            return;
        }

        // The chat partner or group comes from the CHAT_PERSON extra of the starting intent;
        // without it, setup stops the same way.
        targetPerson = (SchoolOrganizationPersonInfo) getIntent().getSerializableExtra("CHAT_PERSON");
        if (targetPerson == null) {
            TipDialogUtil.showErrorTip(this, "信息异常");
            return;
        }

        mainHandler=new MainHandler();
        titleName.setText(targetPerson.getName());

        // Group chats get a menu button that opens GroupSettingActivity with the same target and
        // then closes this screen.
        if (targetPerson.getType() == 2) {//2表示群组聊天
            msgType = 2;
            imgTitleRight.setImageResource(R.drawable.ic_menu);
            llRightBtn.setVisibility(View.VISIBLE);
            llRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GroupSettingActivity.class);
                    intent.putExtra("CHAT_GROUP_SET", targetPerson);
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            msgType = 1;
        }

        imgChatAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The plus button shows or hides the tool row with the photo, video and audio
                // entries.
                if (llChatToolGroup.isShown()) {
                    llChatToolGroup.setVisibility(View.GONE);
                } else {
                    llChatToolGroup.setVisibility(View.VISIBLE);
                }
            }
        });


        editChatMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Swaps the plus button and the send button with in and out animations: non-empty text
            // shows send, and empty text shows plus again. The isShown check keeps the swap from
            // repeating on every typed character. The empty branch runs whenever the text becomes
            // empty, including after sendTextChatMsg clears it.
            @Override
            public void afterTextChanged(Editable editable) {
                int size = editable.length();
                if (size > 0) {//发送按钮显示  img_chat_add/text_btn_send_msg

                    if (!textBtnSend.isShown()) {
                        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.chat_send_out);
                        imgChatAdd.startAnimation(animation);
                        imgChatAdd.setVisibility(View.GONE);

                        Animation animation2 = AnimationUtils.loadAnimation(mContext, R.anim.chat_send_in);
                        textBtnSend.setVisibility(View.VISIBLE);
                        textBtnSend.startAnimation(animation2);
                    }

                } else {//加号按钮显示
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.chat_send_in);
                    imgChatAdd.setVisibility(View.VISIBLE);
                    imgChatAdd.startAnimation(animation);

                    Animation animation2 = AnimationUtils.loadAnimation(mContext, R.anim.chat_send_out);
                    textBtnSend.startAnimation(animation2);
                    textBtnSend.setVisibility(View.GONE);
                }
            }
        });

        imgVoiceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between keyboard input and the hold-to-talk button. typeId follows the
                // mode (2 for text, 4 for voice), so sendFileChatMsg can restore it after a media
                // send.
                if (textBtnVoice.isShown()) {//当前显示语音录制按钮
                    imgVoiceType.setImageResource(R.mipmap.icon_sound_light);
                    editChatMsg.setVisibility(View.VISIBLE);
                    textBtnVoice.setVisibility(View.GONE);
                    typeId = 2;
                } else {
                    imgVoiceType.setImageResource(R.mipmap.icon_keyboard_light);
                    editChatMsg.setVisibility(View.GONE);
                    textBtnVoice.setVisibility(View.VISIBLE);
                    PickUtils.hideSofrKeyBoard(mContext, editChatMsg);
                    typeId = 4;
                }
                if (llChatToolGroup.isShown()) {
                    llChatToolGroup.setVisibility(View.GONE);
                }
            }
        });


        // Hold-to-talk works in three steps. A press starts recording and shows the dialog. A move
        // shows the cancel hint while the finger is more than 50 px above where it went down. A
        // release stops recording and then discards or uploads the file. Returning true keeps the
        // move and up events coming to this listener.
        textBtnVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        textBtnVoice.setBackground(getResources().getDrawable(R.drawable.bg_chat_voice_pressed));
                        LogUtil.e("按住按钮,开始说话");
                        beginX = event.getX();
                        beginY = event.getY();
                        LogUtil.e("beginX:" + beginX);
                        LogUtil.e("beginY:" + beginY);
                        showVoiceDialog();
                        try {
                            // The volume meter starts from its lowest image for each new
                            // recording.
                            imgVoiceCount.setImageResource(R.mipmap.icon_voice_count_1);
                            startRecording();
                        } catch (Exception ex) {
                            LogUtil.e("开始录音异常:" + ex.getMessage());
                            ex.printStackTrace();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        finalX = event.getX();
                        finalY = event.getY();
                        // Example: the finger goes down at y=120 and is now at y=60. 120 - 60 = 60
                        // > 50, so the cancel view replaces the mic view; moving back to y=90
                        // gives 30, and the mic view returns.
                        if (beginY - finalY > 50) {
                            llAudioCancel.setVisibility(View.VISIBLE);
                            llVoiceMic.setVisibility(View.GONE);
                        } else {
                            llAudioCancel.setVisibility(View.GONE);
                            llVoiceMic.setVisibility(View.VISIBLE);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        textBtnVoice.setBackground(getResources().getDrawable(R.drawable.bg_chat_voice_normal));
                        LogUtil.e("松开了按钮");
                        finalX = event.getX();
                        finalY = event.getY();

                        // Recording is stopped before the file is deleted or measured for upload.
                        stopRecord();
                        hideVoiceDialog();

                        // The same 50 px rule as ACTION_MOVE, judged at the release point.
                        if (beginY - finalY > 50) {
                            try {
                                FileUtils.deleteSingleFile(filePath);
                            } catch (Exception e) {
                                LogUtil.e("删除文件异常:" + e.getMessage());
                                e.printStackTrace();
                            }
                            LogUtil.e("向上滑动取消发送");
                        } else {
                            // typeId is set here again because an earlier photo or video pick may
                            // have changed it.
                            typeId = 4;
                            uploadFile(filePath);
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        llPhotoSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // typeId is set before the picker opens because uploadFile and sendFileChatMsg
                // read it later, when onActivityResult receives request code 188.
                typeId = 3;
                //打开选择图片界面（单选）
                PictureSelector.create(ChatActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(1)
                        .enableCrop(false)
                        .forResult(188);
            }
        });

        llVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The video recorder returns to onActivityResult with request code 0x111 and a
                // video_path extra.
                typeId = 5;
                ActivityIntent
                        .startActionResult(ChatActivity.this, RecordVideoActivity.class, 0x111);
            }
        });

        llAudioSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only shows a toast; this entry starts no recording.
                ToastUtil.showShort(ChatActivity.this, "录音");
            }
        });

        textBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送信息
                sendTextChatMsg();
            }
        });

        //页面错误状态的重试按钮点击
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR)
                .findViewById(R.id.retry)
                .setOnClickListener(new View.OnClickListener() {
                    // Retries with the current pageIndex, so after a failed older page the same
                    // page is requested again rather than page 1.
                    @Override
                    public void onClick(View v) {
                        showLoding(multiStateView);
                        initChatRecord();
                    }
                });

        //初始化录音控件
        initRecorder();

        // The history request starts before initRecyclerView creates the adapter; the MSG_INIT
        // branch of handler uses that adapter when the response arrives.
        initChatRecord();
        initRecyclerView();

        // Polling starts only when setup gets this far; it ends through the quit flag and the
        // handler cleanup in onDestroy.
        startPollingTask();
    }

    /**
     * 开启轮询任务
     */
    private void startPollingTask() {
        // Each poll fires 2000 ms after the previous one finished. The next one is scheduled from
        // each response while quit is false, so polling goes on after a failed request.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the looper of the thread that ran initView, because mainHandler was
                // created there without a looper argument. It only starts the request; the next
                // poll is posted from its response.
                getChatNewRecord();
            }
        }, 2000);
    }

    /**
     * 显示语音输入弹框
     */
    private void showVoiceDialog() {
        // The dialog is built once and kept, and later presses only show it again. The lookups
        // here are the only place imgVoiceCount, llVoiceMic and llAudioCancel get assigned.
        if (voiceDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_audio_voice, null);
            imgVoiceCount = view.findViewById(R.id.img_voice_count);
            llVoiceMic = view.findViewById(R.id.ll_voice_mic);
            llAudioCancel = view.findViewById(R.id.ll_voice_cancel);
            // cancelable(false) stops a back press from closing the dialog while the button is
            // held; hideVoiceDialog is the only place that dismisses it.
            builder.customView(view, false).cancelable(false);

            voiceDialog = builder.build();

            Window window = voiceDialog.getWindow();
            // 要在dialog.show()的前面才能改变dialog的样式
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;//显示在居中
            // The window is a 140 dp square in the centre of the screen.
            lp.width = DpUtil.dp2px(mContext, 140);
            lp.height = DpUtil.dp2px(mContext, 140);
            voiceDialog.getWindow().setAttributes(lp);
            voiceDialog.show();
        } else {
            voiceDialog.show();
        }
    }

    /**
     * 隐藏语音输入弹框
     */
    private void hideVoiceDialog() {
        if (voiceDialog != null) {
            // Resets to the mic view so the next press does not open with a stale cancel hint.
            llAudioCancel.setVisibility(View.GONE);
            llVoiceMic.setVisibility(View.VISIBLE);
            voiceDialog.dismiss();
        }
    }

    /**
     * 初始化录音器
     */
    private void initRecorder() {
        //创建mediaPlayerHelper对象，便于播放录制的音频
        mediaPlayerHelper = new MediaPlayerHelper();
        // AudioCapture is given mainHandler, whose 0x9909 case maps an int level to one of eight
        // meter images.
        audioCapture = new AudioCapture(this,mainHandler);
    }


    /**
     * Sends the typed text as message type 2 to the target's sid, with type 1 for a personal chat
     * or 2 for a group chat. Only an empty string is refused; text made only of spaces is sent as
     * it is.
     */
    private void sendTextChatMsg() {
        String content = editChatMsg.getText().toString();
        if (content.equalsIgnoreCase("")) {
            ToastUtil.showShort(mContext, "发送消息不能为空");
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("accept_uid", String.valueOf(targetPerson.getSid()));
        params.put("msg_type", String.valueOf(2));
        params.put("type", String.valueOf(msgType));
        params.put("content", content);

        showLoading("发送中...");
        HttpUtil.sendChatMessage(params, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                hidLoading();
                editChatMsg.setText("");
                ToastUtil.showShort(mContext, "发送成功");

                // The response body is the stored message. Its sid becomes the new anchor, and the
                // message is added to the list at once instead of waiting for the poll.
                ChatMsgInfo chatMsgInfo = JSON.parseObject(data, ChatMsgInfo.class);
                currMsgSid = chatMsgInfo.getSid();

                List<ChatMsgInfo> list = new ArrayList<>();
                list.add(chatMsgInfo);
                adapter.addNewDataList(list);
                // The keyboard and the tool row are hidden 300 ms later, after the list update and
                // the cleared text.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PickUtils.hideSofrKeyBoard(mContext, editChatMsg);
                        llChatToolGroup.setVisibility(View.GONE);
                    }
                }, 300);

            }

            @Override
            public void onFail(String msg) {
                hidLoading();
                ToastUtil.showShort(mContext, "发送失败");
            }
        });
    }

    /**
     * Sends a message that refers to an uploaded file by its sid; MainHandler calls this after a
     * successful upload. msg_type is the current typeId: 3 for image, 4 for voice or 5 for video.
     */
    private void sendFileChatMsg(String imgId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accept_uid", String.valueOf(targetPerson.getSid()));
        params.put("msg_type", String.valueOf(typeId));
        params.put("type", String.valueOf(msgType));
        params.put("fileid", imgId);

        showLoading("发送中...");
        HttpUtil.sendChatMessage(params, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                hidLoading();
                // Resets typeId from the visible input mode, because the photo and video paths
                // leave it at 3 or 5.
                if (textBtnVoice.isShown()) {
                    typeId = 4;
                } else {
                    typeId = 2;
                }
                ToastUtil.showShort(mContext, "发送成功");
                ChatMsgInfo chatMsgInfo = JSON.parseObject(data, ChatMsgInfo.class);
                currMsgSid = chatMsgInfo.getSid();

                List<ChatMsgInfo> list = new ArrayList<>();
                list.add(chatMsgInfo);
                adapter.addNewDataList(list);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PickUtils.hideSofrKeyBoard(mContext, editChatMsg);
                        llChatToolGroup.setVisibility(View.GONE);
                    }
                }, 300);
            }

            @Override
            public void onFail(String msg) {
                hidLoading();
                ToastUtil.showShort(mContext, "发送失败");
            }
        });
    }

    /**
     * These codes belong to handler(). MainHandler uses its own codes, where 1, 2 and 3 mean
     * upload success, failure and progress.
     */
    private static final int MSG_INIT = 0;
    private static final int MSG_EMPTY = 1;
    private static final int MSG_ERROR = 2;
    private static final int MSG_MORE = 3;
    private static final int MSG_STOP_MORE = 4;
    private static final int MSG_ERROR_MORE = 5;
    private static final int MSG_ADD_NEW = 6;

    /**
     * Fetches one history page for the target, passing pageIndex, msgType and currMsgSid.
     * handleMessage is called directly, so the branch runs at once on the thread that delivers the
     * callback instead of being queued. Any failure, on the first page or a later one, shows the
     * error state.
     */
    private void initChatRecord() {
        HttpUtil.getChatRecord(pageIndex, targetPerson.getSid(), msgType, currMsgSid, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                List<ChatMsgInfo> chatMsgList = JSON.parseArray(data, ChatMsgInfo.class);
                Message message = new Message();
                if (pageIndex == 1) {
                    message.what = MSG_INIT;
                } else {
                    message.what = MSG_MORE;
                }
                message.obj = chatMsgList;
                mHandler.handleMessage(message);
            }

            @Override
            public void onFail(String msg) {
                mHandler.sendEmptyMessage(MSG_ERROR);
            }
        });
    }

    /**
     * Asks for messages newer than currMsgSid. An empty result changes nothing, and a non-empty
     * list goes to MSG_ADD_NEW. Either way, success or failure, the next poll is scheduled unless
     * onDestroy has set quit.
     */
    private void getChatNewRecord(){
        HttpUtil.getChatNewRecord(msgType, targetPerson.getSid(), currMsgSid, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                List<ChatMsgInfo> chatMsgList = JSON.parseArray(data, ChatMsgInfo.class);
                if (chatMsgList.size() > 0) {
                    Message message = new Message();
                    message.what = MSG_ADD_NEW;
                    message.obj = chatMsgList;
                    mHandler.handleMessage(message);
                }
                //继续轮询任务
                if(!quit){
                    startPollingTask();
                }
            }
            @Override
            public void onFail(String msg) {
                //继续轮询任务
                if(!quit){
                    startPollingTask();
                }
            }
        });
    }


    /**
     * Sets a reversed vertical layout, so position 0 sits at the bottom and older pages appear
     * above it as the user scrolls up. Pull-to-refresh is off; load-more raises pageIndex and
     * fetches the next page, which handler appends.
     */
    private void initRecyclerView() {
        //设置RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);

        adapter = new ChatMsgAdapter(mContext, new ItemClickCallback<ChatMsgInfo>() {
            @Override
            public void onClick(View v, ChatMsgInfo data) {
                // A click opens a preview for an image (3) or a video (5) and plays a voice
                // message (4); other types do nothing.
                if (data.getMsg_type() == 3) {//图片消息
                    FileInfo fileInfo = new FileInfo(0, "图片", data.getPath(), "image");

                    Intent intent = new Intent(mContext, FilePrevActivity.class);
                    intent.putExtra("PREV_FILE_INFO", fileInfo);
                    startActivity(intent);
                } else if (data.getMsg_type() == 4) {//语音消息
                    // A voice message is the user's own when its sender uid equals the current
                    // user's sid. This picks the bubble view by its tag and the animation that
                    // startPlayRecord applies.
                    if (data.getSend_uid() == Integer.valueOf(currUser.getSid())) {
                        voiceType = "send";
                        voiceImg = v.findViewWithTag("img_voice_msg_send");
                    } else {
                        voiceType = "accept";
                        voiceImg = v.findViewWithTag("img_voice_msg_accept");
                    }
                    // The stored path is appended to Api.BASE_URL to form the playback source.
                    startPlayRecord(Api.BASE_URL + data.getPath());
                } else if (data.getMsg_type() == 5) {//视频消息
                    FileInfo fileInfo = new FileInfo(0, "视频", data.getPath(), "video");
                    Intent intent = new Intent(mContext, FilePrevActivity.class);
                    intent.putExtra("PREV_FILE_INFO", fileInfo);
                    startActivity(intent);
                }
            }
        });
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // pageIndex is raised before the request. A failed page leaves it raised, and the
                // retry button then asks for that same page.
                pageIndex++;
                initChatRecord();
            }
        });
        mRecyclerView.setAdapter(adapter);
    }


    /**
     * 开始录音
     */
    private void startRecording() {
        // Each recording gets a new path from FileUtils, and the stream is opened before capture
        // starts.
        filePath = FileUtils.getFilePath(this);
        audioCapture.initFileStream(filePath);
        isStartAudio = true;
        audioCapture.start();
    }

    /***
     * 结束录音
     */
    private void stopRecord() {
        if (isStartAudio) {
            isStartAudio = false;
            audioCapture.stop();
            audioCapture.writeFlush();
        }
    }

    /***
     * 播放录音
     */
    private void startPlayRecord(String filePath) {
        // Stopping first lets a second click replace the current playback.
        stopPlayRecord();//停止以前的播放
        //根据传过来的filePath文件，进行播放相关操作
        mediaPlayerHelper.startPlayAudio(filePath);
        if (voiceType.equalsIgnoreCase("send")) {
            voiceImg.setBackgroundResource(R.drawable.chat_voice_anim_send);
        } else {
            voiceImg.setBackgroundResource(R.drawable.chat_voice_anim_accept);
        }
        // The background set just above is the AnimationDrawable that onMainEvent later stops.
        voiceAnimaition = (AnimationDrawable) voiceImg.getBackground();
        voiceAnimaition.start();
    }

    /***
     * 停止播放录音
     */
    private void stopPlayRecord() {
        mediaPlayerHelper.stopAudio();
    }


    /**
     * 上传文件
     *
     * @param filePath 本地文件路径
     */
    private void uploadFile(String filePath) {

        // Picks the upload tag from typeId: 3 and any unlisted type use "76", 4 uses "77" and 5
        // uses "78". Voice shorter than 1000 ms is refused. For example, a 0.8 s recording returns
        // here with a toast, nothing is uploaded, and the file stays on disk.
        String tag = "76";
        switch (typeId) {
            case 3://图片
                tag = "76";
                break;
            case 4://语音
                // A file that cannot be opened measures 0 ms and is refused the same way.
                long time = getAudioFileVoiceTime(filePath);
                if (time < 1000) {
                    ToastUtil.showShort(mContext, "语音时长不得小于1秒");
                    return;
                } else {
                    tag = "77";
                }
                break;
            case 5://视频
                tag = "78";
                break;
            default:
                break;
        }

        // The upload callbacks only post messages to mainHandler. What 1 carries the response
        // body, 3 the progress value and 2 the error text, and MainHandler does all UI updates.
        HttpUploader httpFileUploader = new HttpUploader(Api.getUploadImagePartAPI(), filePath, tag);
        httpFileUploader.setUploadProgress(new HttpUploader.UploadProgress() {
            @Override
            public void onSucess(String result) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = result;
                mainHandler.sendMessage(msg);
                // After any successful upload, the picker's image cache directory is cleared,
                // whatever typeId was.
                PictureFileUtils.deleteCacheDirFile(ChatActivity.this, PictureMimeType.ofImage());
            }

            @Override
            public void onProgress(long progress) {
                Message msg2 = Message.obtain();
                msg2.what = 3;
                msg2.obj = String.valueOf(progress);
                mainHandler.sendMessage(msg2);
            }

            @Override
            public void onFial(String setErrinfo) {
                Message msg3 = Message.obtain();
                msg3.what = 2;
                msg3.obj = setErrinfo;
                mainHandler.sendMessage(msg3);
            }
        });
        httpFileUploader.start();
    }

    /**
     * Measures a file's length in milliseconds by preparing a MediaPlayer on it. A null or empty
     * path gives 0, and so does an IOException while opening or preparing. After success or an
     * IOException, the player is stopped, reset and released.
     */
    public long getAudioFileVoiceTime(String path) {
        if (path == null || path.isEmpty()) return 0;

        long duration = 0;
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();

            //播放时长，单位为毫秒
            duration = player.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        }
        player.stop();
        player.reset();
        player.release();
        return duration;
    }

    /**
     * Setting quit stops responses still in flight from scheduling another poll. Removing all
     * callbacks and messages drops a poll already posted, along with pending upload and volume
     * messages. mainHandler and mediaPlayerHelper are null when initView returned early, which is
     * why they are checked.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.e("关闭聊天界面");
        quit=true;
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        stopRecord();
        if (mediaPlayerHelper != null) {
            stopPlayRecord();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 188 is the image picker. Only the first selected item is used, which matches the
        // single-selection mode set when the picker was opened.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            LocalMedia localMedia = selectList.get(0);

            String filePath;
            // getAndroidQToPath is used when it is non-empty; otherwise the plain path is used.
            if (!TextUtils.isEmpty(localMedia.getAndroidQToPath())) {
                filePath = localMedia.getAndroidQToPath();
            } else {
                filePath = localMedia.getPath();
            }
            uploadFile(filePath);
        } else if (resultCode == RESULT_OK && requestCode == 0x111) {
            // The video recorder returns its file under the video_path extra.
            Bundle bundle2 = data.getExtras();
            String resultTemp = bundle2.getString("video_path");
            uploadFile(resultTemp);
        }
    }

    /**
     * 加载中
     */
    @Override
    public void showLoading(String title) {
        // One LoadingDialog is reused, and later calls only change its title; this lets upload
        // progress messages update the dialog already on screen.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, title, false);
        } else {
            mLoadingDialog.setTitle(title);
        }
        mLoadingDialog.show();
    }

    @Override
    public void hidLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }


    /**
     * Reacts only to the ResetBtnPlayRecord action. If a voice animation is running, it stops it
     * and sets the last still frame for the side held in voiceType.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(Object object) {
        if (object instanceof EventBusData) {
            EventBusData eventBusData = (EventBusData) object;
            if (eventBusData.getAction().equalsIgnoreCase("ResetBtnPlayRecord")) {
                if (voiceAnimaition != null && voiceAnimaition.isRunning()) {
                    voiceAnimaition.stop();
                    if (voiceType.equalsIgnoreCase("send")) {
                        voiceImg.setBackgroundResource(R.drawable.icon_voice_send_3);
                    } else {
                        voiceImg.setBackgroundResource(R.drawable.icon_voice_accept_3);
                    }
                }
            }
        }
    }


    /**
     * Handles the messages posted by the upload callbacks and by the 0x9909 volume case, on the
     * looper of the thread that created it. The MSG_* history codes go to mHandler instead.
     */
    private class MainHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x9909://录音音量
                    // Volume example: 45 is not below 40 but is below 50, so meter image 3 is
                    // shown; 100 or more shows image 8.
                    int angle = (int) msg.obj;
                    if (angle < 20) {
                        imgVoiceCount.setImageResource(R.mipmap.icon_voice_count_1);
                    } else if (angle < 40) {
                        imgVoiceCount.setImageResource(R.mipmap.icon_voice_count_2);
                    } else if (angle < 50) {
                        imgVoiceCount.setImageResource(R.mipmap.icon_voice_count_3);
                    } else if (angle < 60) {
                        imgVoiceCount.setImageResource(R.mipmap.icon_voice_count_4);
                    } else if (angle < 70) {
                        imgVoiceCount.setImageResource(R.mipmap.icon_voice_count_5);
                    } else if (angle < 80) {
                        imgVoiceCount.setImageResource(R.mipmap.icon_voice_count_6);
                    } else if (angle < 100) {
                        imgVoiceCount.setImageResource(R.mipmap.icon_voice_count_7);
                    } else {
                        imgVoiceCount.setImageResource(R.mipmap.icon_voice_count_8);
                    }
                    break;
                case 3://上传文件
                    String per = msg.obj.toString();
                    // Each progress message reuses the loading dialog with a new title, so a value
                    // of 42 gives "附件已上传42%".
                    showLoading("附件已上传" + per + "%");
                    break;
                case 2://上传失败
                    hidLoading();
                    String error = msg.obj.toString();
                    ToastUtil.showShort(mContext, error);
                    break;
                case 1://上传成功
                    hidLoading();
                    String data = msg.obj.toString();
                    try {
                        JSONObject resultObj = JSON.parseObject(data);
                        // The upload reply must carry State and Message. State 0 means success,
                        // and Data then holds a JSON object whose Sid is the file id sent with the
                        // chat message. Any other State shows the server's Message; a missing key
                        // or a parse error shows a generic failure toast.
                        if (resultObj.containsKey("State") && resultObj.containsKey("Message")) {
                            String msgString = resultObj.getString("Message");
                            int state = resultObj.getInteger("State");

                            if (state == 0) {
                                JSONObject fileObj = JSONObject.parseObject(resultObj.getString("Data"));
                                int fileKey = fileObj.getInteger("Sid");

                                // The dialog is shown here, and sendFileChatMsg shows it again
                                // before its own request.
                                showLoading("发送中...");
                                sendFileChatMsg(String.valueOf(fileKey));
                            } else {
                                ToastUtil.showShort(mContext, msgString);
                            }
                        } else {
                            ToastUtil.showShort(mContext, "文件上传失败！");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showShort(mContext, "文件上传失败！");
                    }
                    break;
            }
        }
    }

}
