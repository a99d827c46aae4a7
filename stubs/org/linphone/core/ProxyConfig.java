// Stand-in for linphone's org.linphone.core.ProxyConfig (linphone-sdk, not served): the account a
// Core registers with its SIP server.
package org.linphone.core;

public class ProxyConfig {
    private final Address identityAddress;

    public ProxyConfig(Address identityAddress) {
        this.identityAddress = identityAddress;
    }

    public Address getIdentityAddress() {
        return identityAddress;
    }
}
