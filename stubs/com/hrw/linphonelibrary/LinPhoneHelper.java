// Stand-in for the linphone wrapper's LinPhoneHelper (com.hrw.linphonelibrary, JitPack only; the
// linphone SIP stack is native): login builds the account sip:number@server and registers it; the
// listeners hear, on the main thread, progress and then success (no SIP server is contacted, so any
// well-formed account registers). loginOut clears the registration. A call put through to the account
// (incomingCall: the SIP server's part) is answered and posted on EventBus as "CALL_START", or
// "CALL_ERROR" when no account is registered; hanging up posts "CALL_END".
package com.hrw.linphonelibrary;

import android.os.Handler;
import android.os.Looper;

import com.hrw.linphonelibrary.listener.OnLoginListener;

import org.greenrobot.eventbus.EventBus;
import org.linphone.core.Address;
import org.linphone.core.Core;
import org.linphone.core.ProxyConfig;

import java.util.ArrayList;
import java.util.List;

public class LinPhoneHelper {
    private static LinPhoneHelper instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Core core = new Core();
    private final CallHelper callHelper = new CallHelper(core);
    private final List<OnLoginListener> loginListeners = new ArrayList<>();

    public static synchronized LinPhoneHelper getInstance() {
        if (instance == null) instance = new LinPhoneHelper();
        return instance;
    }

    public Core getCore() {
        return core;
    }

    public CallHelper getCallHelper() {
        return callHelper;
    }

    public void addLoginListener(OnLoginListener listener) {
        loginListeners.add(listener);
    }

    public void login(String number, String password, String server) {
        if (number == null || number.trim().isEmpty() || server == null || server.trim().isEmpty() || server.contains("@")) {
            throw new IllegalArgumentException("invalid SIP account " + number + "@" + server);
        }
        final ProxyConfig config = new ProxyConfig(new Address(number.trim(), server.trim()));
        core.setDefaultProxyConfig(config);
        main.post(() -> {
            if (core.getDefaultProxyConfig() != config) return;
            for (OnLoginListener l : new ArrayList<>(loginListeners)) l.connectProgress(core, config);
            for (OnLoginListener l : new ArrayList<>(loginListeners)) l.connectSuccess(core, config);
        });
    }

    /** Stand-in only: the SIP server puts a call from remote through to the registered account. */
    public void incomingCall(String remote) {
        if (core.getDefaultProxyConfig() == null) {
            EventBus.getDefault().post("CALL_ERROR");
            return;
        }
        core.setCurrentCall(remote);
        EventBus.getDefault().post("CALL_START");
    }

    public void loginOut() {
        ProxyConfig config = core.getDefaultProxyConfig();
        callHelper.cancelCall();
        core.setDefaultProxyConfig(null);
        if (config != null) {
            for (OnLoginListener l : new ArrayList<>(loginListeners)) l.connectCleared(core, config);
        }
        loginListeners.clear();
    }
}
