/*
 * Runs the emergency shout screen, where a button starts and stops a voice shout carried over a
 * SIP call. initView reads the SIP settings saved under SHOUT_CONFIG in MMKV and logs in through
 * LinPhoneHelper. It then arms the button, or disables it with a tip when the settings are missing
 * or the login throws. The button sends startShout or stopShout over HTTP. The screen only
 * switches to its shouting state when a CALL_START string arrives over EventBus, and CALL_END or
 * CALL_ERROR switch it back. While shouting, a handler message repeats every second to show the
 * elapsed time.
 */
package com.cynemex.safeschool.ui.fragment;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.base.base_fragment.BaseFragment;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.entity.ShoutDataInfo;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.hrw.linphonelibrary.LinPhoneHelper;
import com.hrw.linphonelibrary.listener.OnLoginListener;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linphone.core.Core;
import org.linphone.core.ProxyConfig;

public class EmerShoutFragment extends BaseFragment {
    @BindView(R.id.img_btn_shout)
    ImageView imgBtnShout;
    @BindView(R.id.text_shout_tip)
    TextView textShoutTip;
    @BindView(R.id.text_shout_time)
    TextView textShoutTime;
    @BindView(R.id.text_btn_shout)
    TextView textBtnShout;
    /**
     * True from CALL_START until setStartShout runs, and decides whether a click stops or starts a
     * shout.
     */
    private boolean isShout = false;
    private Context mContext;
    ShoutDataInfo shoutConfig;
    /**
     * While this is true, each COUNT_TIME message schedules the next one. Clearing it ends the
     * chain at the next tick.
     */
    private boolean showTime = false;
    /**
     * Seconds elapsed, as shown in textShoutTime.
     */
    private int currTime = 0;

    public static EmerShoutFragment newInstance() {
        return new EmerShoutFragment();
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_emergency_shout;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    private final int COUNT_TIME = 99;

    @Override
    protected void handler(Message msg) {
        switch (msg.what) {
            // Each tick adds one second, shows it and schedules the next tick one second later.
            // Once showTime has been cleared, the pending tick resets the display and schedules
            // nothing, which ends the loop.
            case COUNT_TIME:
                if (showTime) {
                    currTime++;
                    LogUtil.e("当前计时:" + currTime + "秒");
                    textShoutTime.setText(computerTime(currTime * 1000));
                    startShowTime();
                } else {
                    textShoutTime.setText("00:00");
                    currTime = 0;
                }
                break;
            default:
                break;
        }
    }

    private void startShowTime() {
        Message msg = Message.obtain();
        msg.what = COUNT_TIME;
        mHandler.sendMessageDelayed(msg, 1000);
    }

    @Override
    protected void initView(View view) {
        mContext = getActivity();
        // Registration happens before the early returns, so the unregister in onDestroyView always
        // has a matching register.
        EventBus.getDefault().register(this);
        String json = MMKV.defaultMMKV().getString("SHOUT_CONFIG", "");
        // With no saved settings, the button is disabled and no click listener is attached.
        if (json.equalsIgnoreCase("")) {
            setShoutError();
            return;
        }
        shoutConfig = JSON.parseObject(json, ShoutDataInfo.class);
        if (shoutConfig == null) {
            setShoutError();
            return;
        } else {
            // All three SIP fields must be present. If any one is null, the button is disabled
            // just as with missing settings.
            if (shoutConfig.getSipNumber() != null && shoutConfig.getSipPassword() != null && shoutConfig.getSipServer() != null) {
                LogUtil.e("SIP账号:" + shoutConfig.getSipNumber());
                // If the login or adding the listener throws, the tip asks for a restart and the
                // button is disabled. The click listener below is still attached, but a disabled
                // view does not fire it.
                try {
                    LinPhoneHelper.getInstance().login(shoutConfig.getSipNumber(), shoutConfig.getSipPassword(), shoutConfig.getSipServer());
                    // The listener only logs connection results; a failed registration does not
                    // change the button.
                    LinPhoneHelper.getInstance().addLoginListener(new OnLoginListener() {
                        @Override
                        public void connectSuccess(Core core, ProxyConfig proxyConfig) {
                            LogUtil.e("链接成功:" + proxyConfig.getIdentityAddress().asStringUriOnly());
                        }

                        @Override
                        public void connectedFails(Core core, ProxyConfig proxyConfig, String s) {
                            LogUtil.e("链接失败:" + proxyConfig.getIdentityAddress().asStringUriOnly() + "  " + s);
                        }

                        @Override
                        public void connectNone(Core core, ProxyConfig proxyConfig) {

                        }

                        @Override
                        public void connectProgress(Core core, ProxyConfig proxyConfig) {

                        }

                        @Override
                        public void connectCleared(Core core, ProxyConfig proxyConfig) {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    showSipErrorDialog();
                }
                textBtnShout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stopping cancels the local call at once, while the HTTP stop is still
                        // pending. Starting only sends the request and then waits for CALL_START.
                        if (isShout) {
                            stopShout();
                            LinPhoneHelper.getInstance().getCallHelper().cancelCall();
                        } else {
                            startShout();
                        }
                    }
                });
            } else {
                setShoutError();
            }
        }

    }

    private void showSipErrorDialog() {
        textBtnShout.setEnabled(false);
        textShoutTip.setText("喊话配置失效,重启应用后生效");
        textShoutTip.setVisibility(View.VISIBLE);
        textBtnShout.setBackgroundColor(getResources().getColor(R.color.AppClickBackground));
    }

    private void setShoutError() {
        textBtnShout.setEnabled(false);
        textShoutTip.setText("尚未配置广播设备");
        textShoutTip.setVisibility(View.VISIBLE);
        textBtnShout.setBackgroundColor(getResources().getColor(R.color.AppClickBackground));
    }

    /**
     * On State 0 nothing changes here, because the shouting state comes from the CALL_START event.
     * A non-zero State, or a failed request, puts the screen back to idle.
     */
    private void startShout() {
        showLoading("初始化设备...");
        HttpUtil.startShout(new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                hidLoading();
                LogUtil.e("喊话请求:" + data);
                JSONObject obj = JSON.parseObject(data);
                final int state = obj.getInteger("State");
                obj.getString("Message");
                if (state != 0) {
                    ToastUtil.showShort(getActivity(), "操作失败!");
                    setStartShout();
                }
            }

            @Override
            public void onFail(String error) {
                hidLoading();
                ToastUtil.showShort(getActivity(), "操作失败!");
                setStartShout();
            }
        });
    }

    /**
     * Idle state: isShout is false, the button offers to start, and the timer is stopped and reset
     * to 00:00.
     */
    private void setStartShout() {
        isShout = false;
        LogUtil.e("结束喊话");
        textBtnShout.setText("开始喊话");
        textBtnShout.setBackgroundColor(getResources().getColor(R.color.appThemeBackground));
        imgBtnShout.setBackgroundResource(R.mipmap.icon_shout_normal);
        stopCallTime();

    }

    /**
     * Shouting state: isShout is true and the button offers to stop. The timer is started
     * separately by the event handler.
     */
    private void setStopShout() {
        isShout = true;
        LogUtil.e("喊话中...");
        textBtnShout.setText("结束喊话");
        textBtnShout.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        imgBtnShout.setBackgroundResource(R.mipmap.icon_shout_ing);
    }

    /**
     * Only State 0 returns the screen to idle. Any other answer, or a failed request, shows a
     * toast and leaves isShout as it was.
     */
    private void stopShout() {
        showLoading("停止喊话...");
        HttpUtil.stopShout(new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                hidLoading();
                JSONObject obj = JSON.parseObject(data);
                final int state = obj.getInteger("State");
                obj.getString("Message");
                if (state == 0) {
                    setStartShout();
                } else {
                    ToastUtil.showShort(getActivity(), "操作失败!");
                }
            }

            @Override
            public void onFail(String error) {
                hidLoading();
                ToastUtil.showShort(getActivity(), "操作失败!");
            }
        });
    }

    /**
     * Any tick still queued is removed first. Repeated CALL_START events therefore keep a single
     * chain, so the clock cannot run at double speed.
     */
    private void startCallTime() {
        showTime = true;
        mHandler.removeMessages(COUNT_TIME);
        startShowTime();
    }

    /**
     * Clearing showTime lets the next queued tick end the loop, rather than removing that tick
     * here. The display is reset at once.
     */
    private void stopCallTime() {
        showTime = false;
        textShoutTime.setText("00:00");
        currTime = 0;
    }

    /**
     * Turns milliseconds into an mm:ss string, with each part padded to two digits. For example,
     * 75000 becomes 75 seconds, which is 1 minute and 15 seconds, shown as 01:15; 9000 gives
     * 00:09. Minutes are not capped, so 6000 seconds shows as 100:00.
     */
    private String computerTime(long time) {
        String min, sec;
        LogUtil.e("当前时间:" + time);
        long unsignedLongTime = time / 1000;
        if (unsignedLongTime <= 59) {
            min = "00";
            if (unsignedLongTime <= 9) {
                sec = "0" + unsignedLongTime;
            } else {
                sec = "" + unsignedLongTime;
            }
        } else {
            long figure = unsignedLongTime / 60;
            long retain = unsignedLongTime % 60;
            if (retain <= 9) {
                sec = "0" + retain;
            } else {
                sec = "" + retain;
            }
            if (figure <= 9) {
                min = "0" + figure;
            } else {
                min = "" + figure;
            }
        }
        String totalTime = min + ":" + sec;
        return totalTime;
    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        LogUtil.e("关闭喊话界面");
        stopCallTime();
        // The call is cancelled only if the core reports one in progress; the logout below runs in
        // every case.
        if (LinPhoneHelper.getInstance().getCore().inCall()) {
            LinPhoneHelper.getInstance().getCallHelper().cancelCall();
        }
        //取消登录
        LinPhoneHelper.getInstance().loginOut();

    }

    /**
     * Subscribed to Object, so every event posted on the bus arrives here on the main thread, and
     * anything that is not a String is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object object) {
        if (!(object instanceof String)) {
            return;
        }
        String action = (String) object;
        if (action.equalsIgnoreCase("CALL_START")) {
            LogUtil.e("接通 -- 开始喊话");
            setStopShout();
            textShoutTime.setVisibility(View.VISIBLE);
            startCallTime();
        } else if (action.equalsIgnoreCase("CALL_END")) {
            LogUtil.e("通话结束");
            stopCallTime();
            textShoutTime.setVisibility(View.INVISIBLE);
            setStartShout();
        } else if (action.equalsIgnoreCase("CALL_ERROR")) {
            LogUtil.e("通话错误");
            hidLoading();
            setStartShout();
        }
    }
}
