/*
 * Serializable menu for one day: the day label plus breakfast, lunch and supper texts. Each meal
 * is one string, so a meal with several dishes is kept in whatever combined form the caller set.
 */
package com.cynemex.safeschool.ui.activity.food;

import java.io.Serializable;

public class FoodMenuInfo implements Serializable {

    private String day;
    private String breakfast;
    private String lunch;
    private String supper;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getBreakfast() {
        return breakfast;
    }

    public void setBreakfast(String breakfast) {
        this.breakfast = breakfast;
    }

    public String getLunch() {
        return lunch;
    }

    public void setLunch(String lunch) {
        this.lunch = lunch;
    }

    public String getSupper() {
        return supper;
    }

    public void setSupper(String supper) {
        this.supper = supper;
    }
}
