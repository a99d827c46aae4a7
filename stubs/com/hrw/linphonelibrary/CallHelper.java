// Stand-in for the linphone wrapper's call helper (com.hrw.linphonelibrary, JitPack only): hangs up
// the Core's current call.
package com.hrw.linphonelibrary;

import org.linphone.core.Core;

public class CallHelper {
    private final Core core;

    CallHelper(Core core) {
        this.core = core;
    }

    public void cancelCall() {
        core.setCurrentCall(null);
    }
}
