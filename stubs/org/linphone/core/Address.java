// Stand-in for linphone's org.linphone.core.Address (linphone-sdk, not served): a SIP address.
package org.linphone.core;

public class Address {
    private final String username;
    private final String domain;

    public Address(String username, String domain) {
        this.username = username;
        this.domain = domain;
    }

    public String asStringUriOnly() {
        return "sip:" + username + "@" + domain;
    }
}
