// Stand-in for linphone's org.linphone.core.Core (linphone-sdk: native SIP stack, not served): holds
// the registered account and the current call, if any.
package org.linphone.core;

public class Core {
    private ProxyConfig defaultProxyConfig;
    private String currentCall;

    public ProxyConfig getDefaultProxyConfig() {
        return defaultProxyConfig;
    }

    public void setDefaultProxyConfig(ProxyConfig config) {
        defaultProxyConfig = config;
    }

    /** The remote party of the call in progress, or null. */
    public void setCurrentCall(String remote) {
        currentCall = remote;
    }

    public boolean inCall() {
        return currentCall != null;
    }
}
