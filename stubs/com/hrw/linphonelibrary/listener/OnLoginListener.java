// Stand-in for the linphone wrapper's OnLoginListener (com.hrw.linphonelibrary, JitPack only): the
// registration states of the SIP account.
package com.hrw.linphonelibrary.listener;

import org.linphone.core.Core;
import org.linphone.core.ProxyConfig;

public interface OnLoginListener {
    void connectSuccess(Core core, ProxyConfig proxyConfig);

    void connectedFails(Core core, ProxyConfig proxyConfig, String message);

    void connectNone(Core core, ProxyConfig proxyConfig);

    void connectProgress(Core core, ProxyConfig proxyConfig);

    void connectCleared(Core core, ProxyConfig proxyConfig);
}
