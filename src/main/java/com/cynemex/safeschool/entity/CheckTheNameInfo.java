/*
 * Groups one check item's classification, content, standard and score values with a list of
 * CcdqBean entries. The outer object holds that list only by reference: setCcdq keeps the list
 * passed in and getCcdq returns the same list, so changes made through either side show on the
 * other. Scores are Strings, so any sum or comparison needs parsing by the caller.
 */
package com.cynemex.safeschool.entity;

import java.util.List;

public class CheckTheNameInfo {
    private int checkclassify_sid;
    private String checkclassifyname;
    private int checkcontentdetail_sid;
    private String checkcontent;
    private String checkstandard;
    /**
     * Because the field name is capitalised, JavaBeans introspection reports the property as score
     * through getScore, while code that reflects on fields sees Score.
     */
    private String Score;
    private String checkcontentscore;
    /**
     * The list is null until setCcdq is called, so code that iterates it must handle that case.
     */
    private List<CcdqBean> ccdq;

    public int getCheckclassify_sid() {
        return checkclassify_sid;
    }

    public void setCheckclassify_sid(int checkclassify_sid) {
        this.checkclassify_sid = checkclassify_sid;
    }

    public String getCheckclassifyname() {
        return checkclassifyname;
    }

    public void setCheckclassifyname(String checkclassifyname) {
        this.checkclassifyname = checkclassifyname;
    }

    public int getCheckcontentdetail_sid() {
        return checkcontentdetail_sid;
    }

    public void setCheckcontentdetail_sid(int checkcontentdetail_sid) {
        this.checkcontentdetail_sid = checkcontentdetail_sid;
    }

    public String getCheckcontent() {
        return checkcontent;
    }

    public void setCheckcontent(String checkcontent) {
        this.checkcontent = checkcontent;
    }

    public String getCheckstandard() {
        return checkstandard;
    }

    public void setCheckstandard(String checkstandard) {
        this.checkstandard = checkstandard;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String score) {
        // This works without this only because the parameter is lowercase; renaming the parameter
        // to Score would assign it to itself and leave the field unchanged.
        Score = score;
    }

    public String getCheckcontentscore() {
        return checkcontentscore;
    }

    public void setCheckcontentscore(String checkcontentscore) {
        this.checkcontentscore = checkcontentscore;
    }

    public List<CcdqBean> getCcdq() {
        return ccdq;
    }

    public void setCcdq(List<CcdqBean> ccdq) {
        this.ccdq = ccdq;
    }

    /**
     * As a static nested class, each entry is created with new CheckTheNameInfo.CcdqBean() and
     * holds no reference to an outer instance.
     */
    public static class CcdqBean {
        private String checkcontentdetaiquestion;
        private String pointsdeducted;
        private String pointsdeductedscore;
        /**
         * isquestion is text, not a boolean, and is returned exactly as it was set.
         */
        private String isquestion;
        private int sid;

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getCheckcontentdetaiquestion() {
            return checkcontentdetaiquestion;
        }

        public void setCheckcontentdetaiquestion(String checkcontentdetaiquestion) {
            this.checkcontentdetaiquestion = checkcontentdetaiquestion;
        }

        public String getPointsdeducted() {
            return pointsdeducted;
        }

        public void setPointsdeducted(String pointsdeducted) {
            this.pointsdeducted = pointsdeducted;
        }

        public String getPointsdeductedscore() {
            return pointsdeductedscore;
        }

        public void setPointsdeductedscore(String pointsdeductedscore) {
            this.pointsdeductedscore = pointsdeductedscore;
        }

        public String getIsquestion() {
            return isquestion;
        }

        public void setIsquestion(String isquestion) {
            this.isquestion = isquestion;
        }
    }
}
