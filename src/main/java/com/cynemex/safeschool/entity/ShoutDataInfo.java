/*
 * Carries the three strings needed to register a SIP account: the number, its password and the
 * server. They are stored and returned exactly as given, with no validation or formatting.
 */
package com.cynemex.safeschool.entity;

public class ShoutDataInfo {

    private String sipNumber;
    private String sipPassword;
    private String sipServer;

    public String getSipNumber() {
        return sipNumber;
    }

    public void setSipNumber(String sipNumber) {
        this.sipNumber = sipNumber;
    }

    public String getSipPassword() {
        return sipPassword;
    }

    public void setSipPassword(String sipPassword) {
        this.sipPassword = sipPassword;
    }

    public String getSipServer() {
        return sipServer;
    }

    public void setSipServer(String sipServer) {
        this.sipServer = sipServer;
    }
}
