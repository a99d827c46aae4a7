/*
 * Builds full URLs for user info, district list, symptoms and report submission by joining private
 * paths onto Api.BASE_URL at call time. Api.BASE_URL must be set first, or every result begins
 * with "null".
 */
package com.cynemex.safeschool.api;

public class PlagueApi {

    //登录用户信息
    private static final String SCHOOL_USER = "/school/getschooluserinfo";
    //获取区县接口
    private static final String AREA_LIST = "/com/getarealist";
    //疫情上报
    private static final String PLAGUE_REPORT = "/school/report";
    //疫情症状
    private static final String SYMPTOM_LIST = "/com/GetDicList";

    public static String getSchoolUserApi() {
        return Api.BASE_URL + SCHOOL_USER;
    }

    public static String getSymptomListAPI() {
        return Api.BASE_URL + SYMPTOM_LIST;
    }

    public static String getPlagueReportAPI() {
        return Api.BASE_URL + PLAGUE_REPORT;
    }

    public static String getAreaListApi() {
        return Api.BASE_URL + AREA_LIST;
    }
}
