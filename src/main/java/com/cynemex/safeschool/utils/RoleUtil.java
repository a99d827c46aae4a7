/*
 * Checks user permissions two ways: as bit flags in an int role mask, and by matching a menu
 * item's sid against the power_point list of the user info cached in MMKV under CURR_USER_INFO.
 */
package com.cynemex.safeschool.utils;

import com.alibaba.fastjson.JSON;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.entity.UserInfo;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class RoleUtil {
    /**
     * Each role is a single bit, so a mask can combine them; e.g. 1 | 16 = 17 grants RISK_REPORT
     * and DANGER_REPORT.
     */
    public enum ItemRole {
        RISK_REPORT(1),         //风险上报
        RISK_EVALUATE(2),       //风险管理
        PORTAL_SET(4),          //门户配置
        TASK_APPOINT(8),          //指定任务

        DANGER_REPORT(16),          //隐患上报
        DANGER_EXAMINE(32),          //隐患查阅
        DANGER_DO(64),          //隐患治理
        DANGER_SUPERVISE(128);          //监督中心


        private final int value;

        ItemRole(int value) {
            this.value = value;
        }
    }

    public static boolean hasRole(int userRole, ItemRole role) {
        LogUtil.e("当前角色:" + userRole + "; 目标Role:" + role.value + "; &计算:" + (role.value & userRole) + "; 最终结果:" + ((role.value & userRole) == role.value));
        // Every bit of role must be set: mask 17 with DANGER_REPORT gives 17 & 16 = 16, true; with
        // RISK_EVALUATE it gives 17 & 2 = 0, false.
        return (userRole & role.value) == role.value;
    }

    //判断当前用户是否有该菜单的权限
    public static boolean hasPermissions(MenutreeBean child) {

        // If the cached user info parses to null, no menu is permitted.
        UserInfo userInfo = JSON.parseObject(MMKV.defaultMMKV().getString("CURR_USER_INFO", ""), UserInfo.class);
        if (userInfo == null) {
            return false;
        }
        List<Integer> powerPoint = userInfo.getPower_point();
        for (Integer integer : powerPoint) {
            if (integer.intValue() == child.getSid()) {
                return true;
            }
        }
        return false;
    }
}
