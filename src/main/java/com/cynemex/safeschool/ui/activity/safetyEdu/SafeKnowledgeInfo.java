/*
 * Holds one knowledge item: sid, title, imgpath, create_date and four ints, like, collection,
 * likeID and collectionID. The bean has no logic; each getter returns the last stored value, with
 * the ints at 0 until set.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

public class SafeKnowledgeInfo {

    private int sid;
    private String title;
    private String imgpath;
    private String create_date;
    /**
     * like and likeID are separate fields that no method keeps in step, so code changing one has
     * to set the other itself; the same holds for collection and collectionID.
     */
    private int like;
    private int collection;
    private int likeID;
    private int collectionID;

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

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public int getLikeID() {
        return likeID;
    }

    public void setLikeID(int likeID) {
        this.likeID = likeID;
    }

    public int getCollectionID() {
        return collectionID;
    }

    public void setCollectionID(int collectionID) {
        this.collectionID = collectionID;
    }
}
