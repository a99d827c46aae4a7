/*
 * Holder for one resource entry: an int sid, a name and type name, two counters (collectioncount
 * and dianzancount), two int ids (collectionID and likeID), and a nested coverfile object carrying
 * only a path. All ints read 0 and all references null until set; nothing here keeps the counters
 * and ids consistent with each other.
 */
package com.cynemex.safeschool.entity;

public class SecurityResourcesInfo {

    private int sid;
    private String saferesourcesname;
    private String saferesourcestype_name;
    private int collectioncount;
    private int dianzancount;
    private int collectionID;
    private int likeID;
    /**
     * Null until set, so callers must check it before reading getCoverfile().getPath().
     */
    private CoverfileBean coverfile;

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getSaferesourcesname() {
        return saferesourcesname;
    }

    public void setSaferesourcesname(String saferesourcesname) {
        this.saferesourcesname = saferesourcesname;
    }

    public String getSaferesourcestype_name() {
        return saferesourcestype_name;
    }

    public void setSaferesourcestype_name(String saferesourcestype_name) {
        this.saferesourcestype_name = saferesourcestype_name;
    }

    public int getCollectioncount() {
        return collectioncount;
    }

    public void setCollectioncount(int collectioncount) {
        this.collectioncount = collectioncount;
    }

    public int getDianzancount() {
        return dianzancount;
    }

    public void setDianzancount(int dianzancount) {
        this.dianzancount = dianzancount;
    }

    public int getCollectionID() {
        return collectionID;
    }

    public void setCollectionID(int collectionID) {
        this.collectionID = collectionID;
    }

    public int getLikeID() {
        return likeID;
    }

    public void setLikeID(int likeID) {
        this.likeID = likeID;
    }

    public CoverfileBean getCoverfile() {
        return coverfile;
    }

    public void setCoverfile(CoverfileBean coverfile) {
        this.coverfile = coverfile;
    }

    /**
     * Declared static so it can be built without an enclosing SecurityResourcesInfo instance; path
     * is its only field.
     */
    public static class CoverfileBean {
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
