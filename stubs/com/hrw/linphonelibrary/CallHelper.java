// Stand-in for the linphone wrapper's call helper (com.hrw.linphonelibrary, JitPack only): hangs up
// the Core's current call, posting "CALL_END" on EventBus.
package com.hrw.linphonelibrary;

import org.greenrobot.eventbus.EventBus;
import org.linphone.core.Core;

public class CallHelper {
    private final Core core;

    CallHelper(Core core) {
        this.core = core;
    }

    public void cancelCall() {
        if (!core.inCall()) return;
        core.setCurrentCall(null);
        EventBus.getDefault().post("CALL_END");
    }
}
