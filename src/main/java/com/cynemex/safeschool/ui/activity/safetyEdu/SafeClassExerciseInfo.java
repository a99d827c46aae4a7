/*
 * Holds one exercise record: the ints sid and type and the strings subject, answer and
 * right_answer. The class compares nothing, so any check of answer against right_answer happens in
 * the code that reads both.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

public class SafeClassExerciseInfo {

    private int sid;
    private int type;
    private String subject;
    private String answer;
    /**
     * Kept next to answer with no link between them; setting one never changes the other.
     */
    private String right_answer;

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getRight_answer() {
        return right_answer;
    }

    public void setRight_answer(String right_answer) {
        this.right_answer = right_answer;
    }
}
