/*
 * Builds fixed home-screen menu lists for different users and opens the screen that matches a
 * tapped menu-tree entry. The four list builders return new ArrayLists of HomeMenuInfo. In each
 * list, title-only entries built with the number 2 start a run of entries built with 1, an icon
 * resource and a target Activity class. Entries that target MainActivity also carry a page title
 * and a relative page path. getCMenuList picks its entries from the user's show level and role
 * flags, while intentActivity switches on a MenutreeBean key and either launches the matching
 * Activity, with extras for some keys, or shows a short toast.
 */
package com.cynemex.safeschool.utils;

import android.app.Activity;
import android.content.Intent;

import com.cynemex.base.utils.LogUtil;
import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.common.ActivityIntent;
import com.cynemex.safeschool.entity.HomeMenuInfo;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.entity.UserInfo;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.activity.AllApplicationsActivity;
import com.cynemex.safeschool.ui.activity.CertificationsActivity;
import com.cynemex.safeschool.ui.activity.EditApplicationsActivity;
import com.cynemex.safeschool.ui.activity.SafetyManagementAgencyActivity;
import com.cynemex.safeschool.ui.activity.announcement.FileNotificationActivity;
import com.cynemex.safeschool.ui.activity.announcement.PublicInformationActivity;
import com.cynemex.safeschool.ui.activity.announcement.SupervisionAnnouncementActivity;
import com.cynemex.safeschool.ui.activity.build.SchoolInfoActivity;
import com.cynemex.safeschool.ui.activity.complex.GuestAppointmentActivity;
import com.cynemex.safeschool.ui.activity.complex.MyVisitorActivity;
import com.cynemex.safeschool.ui.activity.complex.StudentsAskForLeaveActivity;
import com.cynemex.safeschool.ui.activity.danger.AllHiddenDangersActivity;
import com.cynemex.safeschool.ui.activity.danger.DangerSuperviseActivity;
import com.cynemex.safeschool.ui.activity.danger.MyGovernanceActivity;
import com.cynemex.safeschool.ui.activity.danger.MyHiddenTroubleActivity;
import com.cynemex.safeschool.ui.activity.danger.PatrolTaskActivity;
import com.cynemex.safeschool.ui.activity.emergency.EmergencyPlanActivity;
import com.cynemex.safeschool.ui.activity.emergency.SchoolBoardcastActivity;
import com.cynemex.safeschool.ui.activity.emergency.SchoolMonitorActivity;
import com.cynemex.safeschool.ui.activity.food.CanteenSystemActivity;
import com.cynemex.safeschool.ui.activity.food.FoodMenuActivity;
import com.cynemex.safeschool.ui.activity.food.FoodTraceBackActivity;
import com.cynemex.safeschool.ui.activity.food.KitchenLightActivity;
import com.cynemex.safeschool.ui.activity.monitor.FastReportActivity;
import com.cynemex.safeschool.ui.activity.monitor.RealTimeMonitoringActivity;
import com.cynemex.safeschool.ui.activity.notice.NoticeActivity;
import com.cynemex.safeschool.ui.activity.plague.PlagueControlActivity;
import com.cynemex.safeschool.ui.activity.plague.PlagueReportActivity;
import com.cynemex.safeschool.ui.activity.risk.AllRiskActivity;
import com.cynemex.safeschool.ui.activity.risk.MyRiskActivity;
import com.cynemex.safeschool.ui.activity.risk.RiskAnnouncementActivity;
import com.cynemex.safeschool.ui.activity.risk.RiskEvaluationActivity;
import com.cynemex.safeschool.ui.activity.safetyEdu.SafeClassActivity;
import com.cynemex.safeschool.ui.activity.safetyEdu.SafeEduEvaluationActivity;
import com.cynemex.safeschool.ui.activity.safetyEdu.SafeInformationActivity;
import com.cynemex.safeschool.ui.activity.safetyEdu.SafeKnowledgeActivity;
import com.cynemex.safeschool.ui.activity.safetyEdu.SafetyActivity;
import com.cynemex.safeschool.ui.activity.safetyEdu.SafetyEduActivity;
import com.cynemex.safeschool.ui.activity.safetyEdu.SafetySystemActivity;
import com.cynemex.safeschool.ui.activity.safetyEdu.SafetyTeachingActivity;
import com.cynemex.safeschool.ui.activity.safetyEmergency.DrillReportActivity;
import com.cynemex.safeschool.ui.activity.safetyEmergency.ManagementSystemActivity;
import com.cynemex.safeschool.ui.activity.safetyEmergency.OrganizationActivity;
import com.cynemex.safeschool.ui.activity.safetyManagement.FoodSafetyActivity;
import com.cynemex.safeschool.ui.activity.safetyManagement.QuestionnaireActivity;
import com.cynemex.safeschool.ui.activity.safetyManagement.SafeAccountActivity;
import com.cynemex.safeschool.ui.activity.safetyManagement.SecurityFileActivity;
import com.cynemex.safeschool.ui.activity.safetyManagement.SecurityMeetingActivity;
import com.cynemex.safeschool.ui.activity.safetyManagement.SecurityResourcesActivity;
import com.cynemex.safeschool.ui.activity.safetyManagement.SpecialInspectionActivity;
import com.cynemex.safeschool.ui.activity.safetyManagement.WorkAndRestManagementActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state and only static methods, so every call to a list builder creates a fresh list
 * that the caller owns and may add to or reorder without affecting later calls.
 */
public class HomeMenuUtil {
    /**
     * Returns nine entries: a title, four entries (basic info, health, real-time monitoring,
     * notices), a second title, then three emergency entries (plan, broadcast, video monitor),
     * added in that order.
     */
    public static List<HomeMenuInfo> getAMenuList() {
        List<HomeMenuInfo> menuInfoList = new ArrayList<>();
        menuInfoList.add(new HomeMenuInfo("我的应用", 2));
        menuInfoList.add(new HomeMenuInfo("基本情况", 1, R.mipmap.icon_jbqk, SchoolInfoActivity.class));
        menuInfoList.add(new HomeMenuInfo("卫生健康", 1, R.mipmap.icon_yqfk, PlagueControlActivity.class));
        menuInfoList.add(new HomeMenuInfo("实时监测", 1, R.mipmap.icon_ssjc, RealTimeMonitoringActivity.class));
        menuInfoList.add(new HomeMenuInfo("通知公告", 1, R.mipmap.icon_tzgg, NoticeActivity.class));
        menuInfoList.add(new HomeMenuInfo("安全应急", 2));
        menuInfoList.add(new HomeMenuInfo("应急预案", 1, R.mipmap.icon_emergency_plan, EmergencyPlanActivity.class));
        menuInfoList.add(new HomeMenuInfo("校园广播", 1, R.mipmap.icon_emergency_shout, SchoolBoardcastActivity.class));
        menuInfoList.add(new HomeMenuInfo("视频监控", 1, R.mipmap.icon_video_monitor, SchoolMonitorActivity.class));
        return menuInfoList;
    }

    /**
     * Shares its first six entries with getAMenuList, but the second section holds only the
     * video-monitor entry, so it returns seven entries instead of nine.
     */
    public static List<HomeMenuInfo> getBMenuList() {
        List<HomeMenuInfo> menuInfoList = new ArrayList<>();
        menuInfoList.add(new HomeMenuInfo("我的应用", 2));
        menuInfoList.add(new HomeMenuInfo("基本情况", 1, R.mipmap.icon_jbqk, SchoolInfoActivity.class));
        menuInfoList.add(new HomeMenuInfo("卫生健康", 1, R.mipmap.icon_yqfk, PlagueControlActivity.class));
        menuInfoList.add(new HomeMenuInfo("实时监测", 1, R.mipmap.icon_ssjc, RealTimeMonitoringActivity.class));
        menuInfoList.add(new HomeMenuInfo("通知公告", 1, R.mipmap.icon_tzgg, NoticeActivity.class));

        menuInfoList.add(new HomeMenuInfo("安全应急", 2));
        menuInfoList.add(new HomeMenuInfo("视频监控", 1, R.mipmap.icon_video_monitor, SchoolMonitorActivity.class));
        return menuInfoList;
    }

    /**
     * Reads userInfo.getPower_info() without a null check, so both userInfo and its power info
     * must be non-null or this throws NullPointerException. The result varies with the show level
     * and two role flags, and the notices entry and the two MainActivity report entries are always
     * present.
     */
    public static List<HomeMenuInfo> getCMenuList(UserInfo userInfo) {
        List<HomeMenuInfo> menuInfoList = new ArrayList<>();
        menuInfoList.add(new HomeMenuInfo("我的应用", 2));

        // Only show levels 5 and 6 get the basic-info and health entries here. For example, level
        // 5 adds both, and level 7 or level 3 adds neither.
        if (userInfo.getPower_info().getShow_level() == 5
                || userInfo.getPower_info().getShow_level() == 6) {
            menuInfoList.add(new HomeMenuInfo("基本情况", 1, R.mipmap.icon_jbqk, SchoolInfoActivity.class));
            menuInfoList.add(new HomeMenuInfo("卫生健康", 1, R.mipmap.icon_yqfk, PlagueControlActivity.class));
        }

        // The chain gives both entries, risk evaluation first, when the user holds both roles, and
        // only the matching entry when one role is held. The result is the same as two separate
        // checks, and the branches differ only in the log text. For example, a role holding only
        // DANGER_SUPERVISE fails the first two tests and adds just the supervise entry.
        if (RoleUtil.hasRole(userInfo.getPower_info().getRole(), RoleUtil.ItemRole.RISK_EVALUATE) &&
                RoleUtil.hasRole(userInfo.getPower_info().getRole(), RoleUtil.ItemRole.DANGER_SUPERVISE)) {
            LogUtil.e("拥有风险审核和隐患督办权限");
            menuInfoList.add(new HomeMenuInfo("风险评估", 1, R.mipmap.icon_fxbs, RiskEvaluationActivity.class));
            menuInfoList.add(new HomeMenuInfo("隐患督办", 1, R.mipmap.icon_danger_supervise, DangerSuperviseActivity.class));
        } else if (RoleUtil.hasRole(userInfo.getPower_info().getRole(), RoleUtil.ItemRole.RISK_EVALUATE)) {
            LogUtil.e("拥有风险审核权限");
            menuInfoList.add(new HomeMenuInfo("风险评估", 1, R.mipmap.icon_fxbs, RiskEvaluationActivity.class));
        } else if (RoleUtil.hasRole(userInfo.getPower_info().getRole(), RoleUtil.ItemRole.DANGER_SUPERVISE)) {
            LogUtil.e("拥有隐患督办权限");
            menuInfoList.add(new HomeMenuInfo("隐患督办", 1, R.mipmap.icon_danger_supervise, DangerSuperviseActivity.class));
        }

        // Added for every user, whatever the level or role, so the first section always has at
        // least this entry after its title.
        menuInfoList.add(new HomeMenuInfo("通知公告", 1, R.mipmap.icon_tzgg, NoticeActivity.class));

        menuInfoList.add(new HomeMenuInfo("我的上报", 2));
        // This entry opens MainActivity rather than a dedicated screen, passing a title and a
        // relative .aspx path so the same host activity can show different report pages.
        menuInfoList.add(new HomeMenuInfo("隐患上报", 1, R.mipmap.icon_yhsb, MainActivity.class, "隐患上报", "/Content/mobile/mobilePage/danger/dangerReport.aspx"));
        // The test is strictly greater than 6, so it never overlaps the level 5 or 6 check above.
        // Level 7 gets the health report here but not the basic-info and health entries, and
        // levels below 5 get neither.
        if (userInfo.getPower_info().getShow_level() > 6) {
            menuInfoList.add(new HomeMenuInfo("健康上报", 1, R.mipmap.icon_yqsb, PlagueReportActivity.class));
        }
        // Always the last entry, so a list built here ends with the accident report whatever the
        // user's level.
        menuInfoList.add(new HomeMenuInfo("事故上报", 1, R.mipmap.icon_sgsb, MainActivity.class, "事故上报", "/Content/mobile/mobilePage/accident/accidentReport.aspx"));
        return menuInfoList;
    }

    /**
     * Takes no user and has no "my applications" section. It returns only the report section with
     * all four entries, and unlike getCMenuList it adds the health report without any level check.
     */
    public static List<HomeMenuInfo> getDMenuList() {
        List<HomeMenuInfo> menuInfoList = new ArrayList<>();
        menuInfoList.add(new HomeMenuInfo("我的上报", 2));
        menuInfoList.add(new HomeMenuInfo("隐患上报", 1, R.mipmap.icon_yhsb, MainActivity.class, "隐患上报", "/Content/mobile/mobilePage/danger/dangerReport.aspx"));
        menuInfoList.add(new HomeMenuInfo("健康上报", 1, R.mipmap.icon_yqsb, PlagueReportActivity.class));
        menuInfoList.add(new HomeMenuInfo("事故上报", 1, R.mipmap.icon_sgsb, MainActivity.class, "事故上报", "/Content/mobile/mobilePage/accident/accidentReport.aspx"));
        return menuInfoList;
    }

    /**
     * 待办
     */
    public static List<HomeMenuInfo> getUndoneMenuList() {
        // These entries use the constructor whose first argument is a key. The keys are strings
        // that intentActivity also handles, and the icons come from R.drawable rather than
        // R.mipmap. intentActivity sends "qbfx" to AllRiskActivity, while the entry here names
        // RiskEvaluationActivity, so the screen that opens depends on whether the caller uses the
        // key or the class.
        List<HomeMenuInfo> menuInfoList = new ArrayList<>();
        menuInfoList.add(new HomeMenuInfo("qbfx", "待评估", 1, R.drawable.ic_pinggu, RiskEvaluationActivity.class));
        menuInfoList.add(new HomeMenuInfo("xcrw", "待巡查", 1, R.drawable.ic_xuncha, PatrolTaskActivity.class));
        menuInfoList.add(new HomeMenuInfo("yhzl_wdzl", "待治理", 1, R.drawable.ic_zhili, MyGovernanceActivity.class));
        return menuInfoList;
    }

    /**
     * 根据menu的key值跳转不同的页面
     */
    public static void intentActivity(Activity activity, MenutreeBean bean) {
        // A Java switch on a String throws NullPointerException when the value is null, so the
        // bean must have a key. Matching is exact and case-sensitive.
        switch (bean.getKey()) {
            case "qbyy": // 全部应用
                // This form passes only the target class, so the opened screen gets nothing from
                // the bean.
                ActivityIntent.startAction(activity, AllApplicationsActivity.class);
                break;

            case "bjyy": // 编辑应用
                ActivityIntent.startAction(activity, EditApplicationsActivity.class);
                break;

            case "jbxx": // 基本信息
                ActivityIntent.startAction(activity, SchoolInfoActivity.class);
                break;

            case "gljg": // 管理机构
                ActivityIntent.startAction(activity, SafetyManagementAgencyActivity.class);
                break;

            case "zzzs": // 资质证书
                ActivityIntent.startAction(activity, CertificationsActivity.class);
                break;

            case "qbfx": // 全部风险
                ActivityIntent.startAction(activity, AllRiskActivity.class);
                break;

            case "wdfx": { // 我的风险
                // The whole bean is attached under "CHILDREN_MENU_INFO", which only compiles
                // because MenutreeBean fits a Serializable or Parcelable putExtra overload. Any
                // screen opened this way must read the bean back with the same key string.
                Intent intent = new Intent(activity, MyRiskActivity.class);
                intent.putExtra("CHILDREN_MENU_INFO", bean);
                activity.startActivity(intent);
                break;
            }

            case "fxgg": // 风险公告
                ActivityIntent.startAction(activity, RiskAnnouncementActivity.class);
                break;

            case "xcrw": // 巡查任务
                ActivityIntent.startAction(activity, PatrolTaskActivity.class);
                break;

            case "wdyh": { // 我的隐患
                Intent intent = new Intent(activity, MyHiddenTroubleActivity.class);
                intent.putExtra("CHILDREN_MENU_INFO", bean);
                activity.startActivity(intent);
                break;
            }

            case "yhzhi_qbyh": { // 全部隐患
                // Uses the same "CHILDREN_MENU_INFO" key as the other bean-passing cases, so
                // renaming it here alone would leave the target reading nothing.
                Intent intent = new Intent(activity, AllHiddenDangersActivity.class);
                intent.putExtra("CHILDREN_MENU_INFO", bean);
                activity.startActivity(intent);
                break;
            }

            case "yhzl_wdzl": { // 我的治理
                Intent intent = new Intent(activity, MyGovernanceActivity.class);
                intent.putExtra("CHILDREN_MENU_INFO", bean);
                activity.startActivity(intent);
                break;
            }

            case "wjdc": // 问卷调查
                ActivityIntent.startAction(activity, QuestionnaireActivity.class);
                break;

            case "zxjc": { // 专项检查
                // Passes the tapped bean to the inspection screen in the same way as the risk and
                // hazard cases above.
                Intent intent = new Intent(activity, SpecialInspectionActivity.class);
                intent.putExtra("CHILDREN_MENU_INFO", bean);
                activity.startActivity(intent);
                break;
            }

            case "aqda": // 安全档案
                ActivityIntent.startAction(activity, SecurityFileActivity.class);
                break;

            case "spaq": // 食品安全
                ActivityIntent.startAction(activity, FoodSafetyActivity.class);
                break;

            case "spzs": { // 食品追溯
                // Food traceback receives the bean, while the canteen cases below send a fixed
                // sub-type string instead.
                Intent intent = new Intent(activity, FoodTraceBackActivity.class);
                intent.putExtra("CHILDREN_MENU_INFO", bean);
                activity.startActivity(intent);
                break;
            }

            case "stzd": { // 食堂制度
                // Five keys, from "stzd" through "pcgl", open the same canteen screen and differ
                // only in CANTEEN_SUB_TYPE, which is the key in upper case. For example, "cggl"
                // sends "CGGL".
                Intent intent = new Intent(activity, CanteenSystemActivity.class);
                intent.putExtra("CANTEEN_SUB_TYPE", "STZD");
                activity.startActivity(intent);
                break;
            }

            case "styg": {
                Intent intent = new Intent(activity, CanteenSystemActivity.class);
                intent.putExtra("CANTEEN_SUB_TYPE", "STYG");
                activity.startActivity(intent);
                break;
            }

            case "cggl": { // 采购管理
                Intent intent = new Intent(activity, CanteenSystemActivity.class);
                intent.putExtra("CANTEEN_SUB_TYPE", "CGGL");
                activity.startActivity(intent);
                break;
            }

            case "gysgl": { // 供应商管理
                Intent intent = new Intent(activity, CanteenSystemActivity.class);
                intent.putExtra("CANTEEN_SUB_TYPE", "GYSGL");
                activity.startActivity(intent);
                break;
            }

            case "pcgl": { // 配餐管理
                Intent intent = new Intent(activity, CanteenSystemActivity.class);
                intent.putExtra("CANTEEN_SUB_TYPE", "PCGL");
                activity.startActivity(intent);
                break;
            }

            case "aqhy": // 安全会议
                ActivityIntent.startAction(activity, SecurityMeetingActivity.class);
                break;

            case "zxgl":
                // Opens with no extras, like the other plain startAction cases.
                ActivityIntent.startAction(activity, WorkAndRestManagementActivity.class);
                break;

            case "aqzy": // 安全资源
                ActivityIntent.startAction(activity, SecurityResourcesActivity.class);
                break;

            case "aqtz": // 安全台账
                ActivityIntent.startAction(activity, SafeAccountActivity.class);
                break;

            case "sgtb": {
                // Key "sgtb" opens the real-time monitoring screen with the bean attached. It is
                // the same screen that the fixed menu lists reach directly by class, where no bean
                // is passed.
                Intent intent = new Intent(activity, RealTimeMonitoringActivity.class);
                intent.putExtra("CHILDREN_MENU_INFO", bean);
                activity.startActivity(intent);
                break;
            }

            case "yjbj": {
                // Key "yjbj" opens the fast-report screen and also hands over the bean.
                Intent intent = new Intent(activity, FastReportActivity.class);
                intent.putExtra("CHILDREN_MENU_INFO", bean);
                activity.startActivity(intent);
                break;
            }

            case "glzd": // 管理制度
                ActivityIntent.startAction(activity, ManagementSystemActivity.class);
                break;

            case "zzjg": // 组织结构
                ActivityIntent.startAction(activity, OrganizationActivity.class);
                break;

            case "yjya": { // 应急预案
                // Emergency plan gets the bean here, but the fixed lists open the same class with
                // no extras.
                Intent intent = new Intent(activity, EmergencyPlanActivity.class);
                intent.putExtra("CHILDREN_MENU_INFO", bean);
                activity.startActivity(intent);
                break;
            }

            case "yjgb": // 应急广播
                // Broadcast and video monitor open with no extras, matching how the fixed lists
                // reach them.
                ActivityIntent.startAction(activity, SchoolBoardcastActivity.class);
                break;

            case "ylbg": // 演练报告
                ActivityIntent.startAction(activity, DrillReportActivity.class);
                break;

            case "spjk": // 视频监控
                ActivityIntent.startAction(activity, SchoolMonitorActivity.class);
                break;

            case "aqzx": // 安全资讯
                ActivityIntent.startAction(activity, SafeInformationActivity.class);
                break;

            case "aqzs": // 安全知识
                ActivityIntent.startAction(activity, SafeKnowledgeActivity.class);
                break;

            case "aqkt": // 安全课堂
                ActivityIntent.startAction(activity, SafeClassActivity.class);
                break;

            case "aqpc": //安全评测
                ActivityIntent.startAction(activity, SafeEduEvaluationActivity.class);
                break;

            case "aqhd": // 安全活动
                // Unlike the plain cases, this overload also hands the key string itself, here
                // "aqhd", to the target. The next three cases do the same with their own keys.
                ActivityIntent.startAction(activity, SafetyActivity.class, bean.getKey());
                break;

            case "aqzd": // 安全制度
                ActivityIntent.startAction(activity, SafetySystemActivity.class, bean.getKey());
                break;

            case "jyjh": // 教育计划
                ActivityIntent.startAction(activity, SafetyEduActivity.class, bean.getKey());
                break;

            case "skjh": // 授课计划
                ActivityIntent.startAction(activity, SafetyTeachingActivity.class, bean.getKey());
                break;

            case "gsxx": // 公示信息
                ActivityIntent.startAction(activity, PublicInformationActivity.class);
                break;

            case "wjtz": // 文件通知
                ActivityIntent.startAction(activity, FileNotificationActivity.class);
                break;

            case "ddgg": // 督导公告
                ActivityIntent.startAction(activity, SupervisionAnnouncementActivity.class);
                break;

            case "wdfk": { // 我的访客
                // Visitor screens receive the bean under the shared "CHILDREN_MENU_INFO" key.
                Intent intent = new Intent(activity, MyVisitorActivity.class);
                intent.putExtra("CHILDREN_MENU_INFO", bean);
                activity.startActivity(intent);
                break;
            }

            case "fkyy": { // 访客预约
                Intent intent = new Intent(activity, GuestAppointmentActivity.class);
                intent.putExtra("CHILDREN_MENU_INFO", bean);
                activity.startActivity(intent);
                break;
            }

            // Both keys fall through to one block, so "xsqj" and "qjsp" open the same leave
            // screen. Only the attached bean differs between them.
            case "xsqj": // 学生请假
            case "qjsp": { // 请假审批
                Intent intent = new Intent(activity, StudentsAskForLeaveActivity.class);
                intent.putExtra("CHILDREN_MENU_INFO", bean);
                activity.startActivity(intent);
                break;
            }

            // Key "mzcd" opens the food menu screen with no extras.
            case "mzcd":
                ActivityIntent.startAction(activity,FoodMenuActivity.class);
                break;
            // Opened with no extras, like "mzcd" above.
            case "mclz"://明厨亮灶
                ActivityIntent.startAction(activity,KitchenLightActivity.class);
                break;
            case "kqjc": { //空气检测
                // Sends the title and relative page path as WEB_TITLE and WEB_URL to MainActivity,
                // the same title-and-path pairing that the report entries in getCMenuList and
                // getDMenuList carry.
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("WEB_TITLE", "空气检测");
                intent.putExtra("WEB_URL", "/Content/mobile/mobilePage/base/airDetection.aspx");
                activity.startActivity(intent);

                break;
            }
            // Any key not listed above opens nothing and shows a short toast instead. This
            // includes keys that differ only in letter case.
            default:
                ToastUtil.showShort(activity, "暂未开放");
        }
    }
}
