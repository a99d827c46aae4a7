/*
 * Data holder for six int fields, two String fields and a nested coverfile object that carries
 * only a path; every field has a getter and setter, and none of them checks or derives a value
 * from another.
 */
package com.cynemex.safeschool.entity;

public class CollectInfo {

    private int sid;
    private String name;
    private String type_name;
    private int category;
    /**
     * Counts are primitive ints, so they read 0 until set; the setters store any value, negatives
     * included.
     */
    private int collectioncount;
    private int dianzancount;
    /**
     * collectionsid and dianzansid are ints as well, so an unset one cannot be told apart from 0.
     */
    private int collectionsid;
    private int dianzansid;
    /**
     * coverfile is null until set, so getCoverfile().getPath() needs a null check first.
     */
    private CoverfileBean coverfile;

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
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

    public int getCollectionsid() {
        return collectionsid;
    }

    public void setCollectionsid(int collectionsid) {
        this.collectionsid = collectionsid;
    }

    public int getDianzansid() {
        return dianzansid;
    }

    public void setDianzansid(int dianzansid) {
        this.dianzansid = dianzansid;
    }

    public CoverfileBean getCoverfile() {
        return coverfile;
    }

    public void setCoverfile(CoverfileBean coverfile) {
        this.coverfile = coverfile;
    }

    /**
     * Static nested, so a CoverfileBean can be built without a CollectInfo instance.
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
