/*
 * Holds one notice row: id, title, type name, publisher and organisation texts, a creation date
 * string, a hit count, a state text, two read counters, an int iswitch and a boolean isSend. It is
 * filled through setters after the no-arg constructor or through the 12-argument constructor in
 * field order, with no checks on any value.
 */
package com.cynemex.safeschool.entity;

public class NoticeInfo {

    private int sid;
    private String title;
    private String typeName;
    private String publish;
    private String orgname;
    private String create_date;
    private int hits;
    /**
     * Text rather than a number, so any value or null is accepted.
     */
    private String state;
    private int readsun;
    private int readendsun;
    private int iswitch;
    /**
     * Read and written by two accessor pairs, isIsSend/setIsSend and isSend/setSend, which all
     * touch this same field; for example setSend(true) followed by isIsSend() returns true.
     */
    private boolean isSend;

    public int getIswitch() {
        return iswitch;
    }

    public void setIswitch(int iswitch) {
        this.iswitch = iswitch;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getPublish() {
        return publish;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getReadsun() {
        return readsun;
    }

    public void setReadsun(int readsun) {
        this.readsun = readsun;
    }

    public int getReadendsun() {
        return readendsun;
    }

    public void setReadendsun(int readendsun) {
        this.readendsun = readendsun;
    }

    public boolean isIsSend() {
        return isSend;
    }

    public void setIsSend(boolean isSend) {
        this.isSend = isSend;
    }

    /**
     * Same field as isIsSend; the two getters always return the same value.
     */
    public boolean isSend() {
        return isSend;
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    public NoticeInfo() {
    }

    /**
     * Twelve positional arguments with ints and Strings mixed, so swapping readsun and readendsun
     * compiles and stores the counts in the wrong fields.
     */
    public NoticeInfo(int sid, String title, String typeName, String publish, String orgname, String create_date, int hits, String state, int readsun, int readendsun, int iswitch, boolean isSend) {
        this.sid = sid;
        this.title = title;
        this.typeName = typeName;
        this.publish = publish;
        this.orgname = orgname;
        this.create_date = create_date;
        this.hits = hits;
        this.state = state;
        this.readsun = readsun;
        this.readendsun = readendsun;
        this.iswitch = iswitch;
        this.isSend = isSend;
    }
}
