/*
 * Maps each server operation the app calls to a relative path, and builds full request URLs by
 * joining the shared, mutable BASE_URL in front of a path. Private constants can only become URLs
 * through their own getter. Public constants can be read directly or passed to getRequestUrlAPI.
 * No getter caches anything: each one joins the strings when it is called. BASE_URL must therefore
 * be set before the first URL is built, and a later change affects only URLs built afterwards.
 * PlagueApi reads this same BASE_URL, so both classes always share one server root.
 */
package com.cynemex.safeschool.api;

/**
 * api接口类
 */
public class Api {

    /**
     * Stays null until some caller assigns it. Java string joining turns a null into the text
     * "null", so a getter called too early returns something like "null/interface/login" instead
     * of throwing. It should hold scheme, host and any port with no trailing slash, because every
     * path below already starts with "/".
     */
    public static String BASE_URL;//请求根路径
    /**
     * A fallback root kept in a mutable static field. Nothing in this class reads it or copies it
     * into BASE_URL, so it has effect only where other code assigns it.
     */
    public static String MORENURL = "http://www.default-server.example";//默认

    // 权限登录，新接口用于获取用户信息
    private static final String AUTH_LOGIN = "/mobile/auth";

    //系统登录
    private static final String LOGIN = "/interface/login";

    /**
     * 危化品公示栏接口地址
     */
    private static final String ALL_RISK = "/Risk/GetSchoolRisk";
    //根据ID查询公示栏详情
    private static final String RISK_DETAILS = "/Risk/GetSchoolRiskBySID";
    //获取公示栏面板统计数据
    private static final String RISK_COUNT = "/Risk/GetSchoolRiskMenuCount";
    //删除公示栏
    public static final String RISK_DELETE = "/Risk/DeletetSchoolRisk";

    //文件上传接口
    private static final String UPLOAD_IMAGE = "/interface/upload";
    //文件批量上传接口
    private static final String UPLOAD_IMAGE_UPLOADPART = "/interface/UploadPart";

    //上传录音
    private static final String UPLOAD_RECORD = "/interface/uploadbroadcastrecord/";

    //危险源接口地址
    private static final String DANGER_COUNT = "/danger/GetDangerStateCount";//危险源统计数据
    /**
     * Like DANGER_COUNT above, the private constants from here to DANGER_REVIEW can only be turned
     * into URLs through their matching getters further down, such as getDangerUserTask.
     */
    private static final String DANGER_USER_TASK = "/inspection/GetUserTaskList";//用户巡查点任务
    /**
     * getDangerNew returns this single path joined to BASE_URL; no state value becomes part of the
     * URL.
     */
    private static final String DANGER_NEW = "/danger/GetMyWaitReportList";//危险源-待上报-获取我的(待上报、待整改、待提交)
    private static final String DANGER_REPORT = "/danger/GetMyReportList";//危险源-我的上报
    private static final String DANGER_BACK = "/danger/GetMyBackList";//危险源-退回修改
    private static final String DANGER_REVIEW = "/danger/GetMyShenHeList";//危险源-待审核
    /**
     * The constants are public from here on. GET_DANGERS, GET_DANGERS_INFO and DELETE_FILE have no
     * getter of their own, so in this class only getRequestUrlAPI can turn them into URLs. The
     * seven in between also have dedicated getters below.
     */
    public static final String GET_DANGERS = "/danger/list";//隐患列表
    public static final String GET_DANGERS_INFO = "/danger/GetDangersInfo";//隐患详情
    public static final String GET_DANGER_GOVERNMENT_STATE_COUNT = "/danger/GetDangerGovernmentStateCount";//获取隐患治理右上角未读消息统计接口
    /**
     * Lives under /com/ rather than /danger/ like its neighbours; getDangerList joins it to
     * BASE_URL.
     */
    public static final String GET_DANGER_LIST = "/com/GetDanger";//获取隐患列表
    public static final String GET_MY_ZHILI_LIST = "/danger/GetMyZhiliList";//获取我的隐患治理列表
    public static final String GET_ALL_DANGER_SOVERDUE_LIST = "/danger/GetAllDangersOverdueList"; //获取所有隐患部门超期列表
    /**
     * This constant and the next use mixed-case names, unlike the upper-case ones around them.
     * Their getters are getMyErexamineBackList and getMyErexamineList.
     */
    public static final String Get_My_Erexamine_Back_List = "/danger/GetMyErexamineBackList"; //获取我复查退回的列表
    public static final String Get_My_Erexamine_List = "/danger/GetMyErexamineList"; //获取我的复查列表
    public static final String GET_SUPERVISE_LIST = "/danger/GetSuperviseList"; //隐患督办列表
    /**
     * Shares the /interface/ prefix with the private upload paths, but unlike them it has no
     * getter.
     */
    public static final String DELETE_FILE = "/interface/DeleteFile";//文件删除接口

    //获取系统参数
    public static final String CHECK_UPDATE = "/com/MobileUpdate";//获取系统参数（后期升级作用）
    /**
     * Public with no getter, like every other constant in this group from CHECK_UPDATE down to
     * DANGER_TYPE.
     */
    public static final String SUBMIT_DANGER = "/danger/SubmitDanger";//提交上报
    //获取上报区域
    public static final String DANGER_PLACE = "/school/GetSchoolPlaceList";//获取上报区域
    //查询上报对象
    public static final String ACCIDENT_HANDLE_MAN = "/school/GetSchoolSafeGroup";//获取事故上报对象
    /**
     * Holds the same path as ACCIDENT_HANDLE_MAN just above, so both constants yield the same URL.
     */
    public static final String SAFE_GROUP = "/school/GetSchoolSafeGroup";//获取学校安全小组
    public static final String DANGER_POINT_BIND = "/inspection/SaveInspectionPointCode";//保存巡查点（扫描二维码保存到巡查任务中）
    public static final String DANGER_NO_BIND_LIST = "/inspection/GetNoBindPointList";//二维码巡查到的点
    //危险源删除
    public static final String DANGER_DELETE = "/danger/DelDangers";//删除单个隐患
    /**
     * Lives under /inspection/ like DANGER_USER_TASK and DANGER_POINT_BIND, not under /danger/.
     */
    public static final String DANGER_VERIFY = "/inspection/CheckPointInfo";//巡查点位扫描检查

    //危险源类型
    public static final String DANGER_TYPE = "/Danger/GetDangerType";//危险源类型接口

    //应急预案
    public static final String EMERGENCY_PLAN_LIST = "/safeemergency/getplanList";//应急预案接口
    /**
     * Every path in this emergency block is public with no getter, so this class builds their URLs
     * only through getRequestUrlAPI.
     */
    public static final String EMERGENCY_TEAM_LIST = "/safeemergency/getteam";//应急队伍接口
    public static final String EMERGENCY_MAP_LIST = "/safeemergency/GetPlanMap";//预案图纸接口
    public static final String EMERGENCY_MATERIAL_LIST = "/safeemergency/GetEquipment";//应急物资接口
    public static final String EMERGENCY_MONITOR_LIST = "/safeemergency/GetPlanMonitor";//预案摄像头接口
    public static final String EMERGENCY_SCHOOL_MONITOR_LIST = "/safeemergency/GetSchoolMonitorList";//所有摄像头接口
    public static final String EMERGENCY_BOARDCAST = "/safeemergency/GetPlanBroadcast";//音频录音接口
    /**
     * The only constant that uses /Com/ with a capital C; the other /com/ paths are lower case.
     * Joining never changes case, so each path is sent exactly as written.
     */
    public static final String EMERGENCY_PLAN_START = "/Com/StartupPlan";//启动预案接口
    public static final String EMERGENCY_SCHOOL_BOARDCAST = "/safeemergency/GetSchoolBroadcastList";//学校音频录音接口
    //广播配置
    public static final String EMERGENCY_SHOUT_CONFIG = "/SafeEmergency/GetBroadCastCfg";
    //紧急广播喊话开始和停止
    public static final String EMERGENCY_SHOUT_START = "/safeemergency/BroadcastAudioStart";
    /**
     * Stop counterpart of EMERGENCY_SHOUT_START. Both use the lower-case /safeemergency/ prefix,
     * while the configuration path above uses /SafeEmergency/.
     */
    public static final String EMERGENCY_SHOUT_STOP = "/safeemergency/BroadcasAudioEnd";
    //紧急广播音频文件开始和停止
    public static final String EMERGENCY_BOARDCAST_START = "/safeemergency/BroadcastFilesStart";
    /**
     * Stop counterpart of EMERGENCY_BOARDCAST_START. This pair handles file playback; the shout
     * pair above handles live speech.
     */
    public static final String EMERGENCY_BOARDCAST_STOP = "/safeemergency/BroadcastFilesEnd";

    //漫游图和学校信息
    public static final String GET_SCH_DETAIL = "/com/getbasedataformap";
    /**
     * Sits under /SafeManage/ even though it is listed with the map data under /com/.
     */
    public static final String GET_MY_POINTS = "/SafeManage/GetMyPoints";//位置反馈页面

    //消息计数
    public static final String GET_MSG_COUNT = "/Mobile/GetMsgCount";
    /**
     * Listed with GET_MSG_COUNT, but served under /com/ rather than /Mobile/.
     */
    public static final String SE_MSG_READ = "/com/SeMsgRead";//通知已读

    //快速报警电话
    public static final String ACCIDENT_FAST_REPORT_CALL = "/SafeManage/GetBjDhPzInfo";

    //事故上报
    public static final String ACCIDENT_TYPE_DATA = "/RealTimeMonitoring/GetMoniterReportType";//上报类别
    /**
     * Shares the /RealTimeMonitoring/ prefix with ACCIDENT_TYPE_DATA, ACCIDENT_LIST and
     * ACCIDENT_VERIFY_OR_HANDLE.
     */
    public static final String ACCIDENT_REPORT = "/RealTimeMonitoring/UpdateMonitorInfo";//上报事故隐患或检查登记
    /**
     * Holds the same path as DANGER_PLACE, so both constants produce identical URLs.
     */
    public static final String ACCIDENT_PLACE_LIST = "/school/GetSchoolPlaceList"; //获取事故上报位置接口
    /**
     * The /mobile/ paths from here to LOGIN_OUT are public and have no getters.
     */
    public static final String SCHOOL_ORGANIZATION_INFO = "/mobile/SchoolOrganizationInfo";//1.获取用户部门组织信息(包含下级部门)
    public static final String SCHOOL_ORGANIZATION_INFO_PERSON = "/mobile/SchoolOrganizationInfoPerson";//2.获取用户部门组织成员信息
    public static final String GET_CHAT_NEW_RECORD = "/mobile/GetUserChatRecordNew";//5.获取单聊最近聊天记录接口（所有在聊人（置顶））
    public static final String GET_CHAT_RECORD = "/mobile/GetUserChatRecord";//5.获取单聊聊天记录接口(具体某个人的消息)
    public static final String SEND_CHAT_MESSAGE = "/mobile/SaveSchoolChatRecord";//6.发送消息接口
    public static final String GROUP_ADD_MEMBER = "/mobile/GroupAddMember";//添加群成员
    public static final String DEL_GROUP_MEMBER = "/mobile/DelGroupMember";//删除群成员
    public static final String EDIT_GROUP_NAME = "/mobile/SaveGroupName";//修改群名称
    public static final String GET_GROUP_MEMBER_INFO = "/mobile/GetGroupMemberInfo";//群查询
    public static final String DEL_CHAT_GROUP = "/mobile/DelGroup";//删除群
    public static final String EDIT_GROUP_NOTICE = "/mobile/SaveGroupnotices";//编辑群消息
    public static final String LOGIN_OUT = "/mobile/quit";//注销接口

    //事故查询
    private static final String GET_ACCIDENT_List = "/interface/GetAccidentList";
    /**
     * Private like GET_ACCIDENT_List above, so getAccidentCount and getAccidentList are the only
     * ways to build these two URLs.
     */
    private static final String GET_ACCIDENT_COUNT = "/interface/GetAccidentCount";
    public static final String ACCIDENT_TYPE_LIST = "/interface/GetAccidentType";//事故类型
    public static final String ACCIDENT_LIST = "/RealTimeMonitoring/GetMoniterReports";
    public static final String ACCIDENT_VERIFY_OR_HANDLE = "/RealTimeMonitoring/MonitoringVerifyHandle";
    /**
     * Uses /Interface/ with a capital I, unlike the other /interface/ paths; the built URL keeps
     * that case.
     */
    public static final String ACCIDENT_INFO_DETAIL = "/Interface/GetAccidentInfo";
    //疫情上报
    private static final String PLAGUE_REPORT = "/school/report";
    //疫情症状
    private static final String SYMPTOM_LIST = "/com/GetDicList";

    /*安全考评(安全管理)*/
    //获取考评台账
    public static final String GET_SECURITY_ARCHIVES_LIST = "/SafeManage/GetSecurityArchivesList";
    //获取考评从业人员（人员档案）
    public static final String GET_WORK_REST_MANAGE_LIST = "/SafeManage/GetWorkRestManageList";
    //获取考评会/例会（安全管理会议）
    public static final String GET_SAFE_MEETING_LIST = "/SafeManage/GetSafeMeetingList";

    //获取检查计划(安全管理/检查记录)
    public static final String GET_CHECK_CONTENT_LIST = "/SafeManage/GetMyCheckPlanList";
    //获取检查记录（安全管理/检查记录）
    public static final String GET_CHECK_CONTENT_LIST_BY_CHECK_CONTENTSID = "/SafeManage/GetCheckRecordInfoList";

    //获取供应商
    public static final String GET_SUPPLIER_MANAGE_LIST = "/SafeManage/GetSupplierManageList";
    //获取食品原材料
    public static final String GET_FOOD_MATERIAL_LIST = "/SafeManage/GetFoodIngredientsTable";
    //获取食品采购记录
    public static final String GET_FOOD_PURCHASE_RECORD_LIST = "/safeemergency/GetFoodPurchaseRecordList";
    //获取随行就餐列表
    public static final String GET_FOOD_ACCOMPANY_DATA = "/SafeManage/GetFoodAccompanyTable";
    //获取检测记录
    public static final String GET_FOOD_CHECK_LIST = "/SafeManage/GetFoodTestingTable";
    //获取留样记录
    public static final String GET_FOOD_SAAMPLE_LIST = "/SafeManage/GetFoodSampleTable";
    //获取供应商考评（餐饮）
    public static final String GET_SUPERIORUNIT_LIST = "/SafeManage/GetSuperiorunitList";
    //获取厨房监控（安全等级维护）
    public static final String GET_KITCHEN_MONITOR = "/SafeManage/GetFoodKitchenTableMobile";
    //获取一周食谱信息
    public static final String GET_WEEK_FOOD_MENU = "/SafeManage/GetWeekFoodMenu";

    /*安全信息*/
    //获取安全信息
    public static final String GET_SAFE_INFORMATION_DATA = "/SafetyEducation/GetSecurityInformationTableMobile";
    //获取安全信息类型
    public static final String GET_SAFE_INFORMATION_TYPE = "/SafetyEducation/GetSecurityInformationType";
    //获取安全信息详情
    public static final String GET_SECURITY_INFORMATION_INFO = "/SafetyEducation/GetSecurityInformationInfo";
    //获取安全知识
    public static final String GET_SAFE_KNOWLEDGE_DATA = "/SafetyEducation/GetSecurityKnowledgeTableMobile";
    //获取安全知识类型
    public static final String GET_SAFE_KNOWLEDGE_TYPE = "/SafetyEducation/GetSecurityKnowledgeType";
    //获取安全知识详情
    public static final String GET_SECURITY_KNOWLEDGE_INFO = "/SafetyEducation/GetSecurityKnowledgeInfo";
    //获取安全学习(安全教育)
    public static final String GET_SAFE_CLASS_DATA = "/SafetyEducation/GetSafetyCourseTable";
    //获取安全学习学习等级(幼儿园,小学)
    public static final String GET_SAFE_CLASS_LEVEL = "/SafetyEducation/GetSchoolPeriodType";
    //获取安全学习类型（视频，PPT）
    public static final String GET_SAFE_CLASS_TYPE = "/SafetyEducation/GetSafetyCourseType";
    //获取安全课程详情
    public static final String GET_SAFE_CLASS_DETAIL = "/SafetyEducation/GetSafetyCourseInfo";
    //获取考题数据
    public static final String GET_SAFE_PAPER_DATA = "/SafetyEducation/GetExamineePageList";
    //获取考题详情数据
    public static final String GET_SAFE_PAPER_INFO = "/SafetyEducation/GetExamPaperInfo";
    //获取练习类型
    public static final String GET_SAFE_QUESTION_TYPE = "/SafetyEducation/GetQuestionBankCategoryType";
    //获取我的练习（安全培训）
    public static final String GET_SAFE_QUESTION_DATA = "/SafetyEducation/RandomPractice";
    //考试总成绩统计
    public static final String GET_SAFE_TOTAL_ANSWER = "/SafetyEducation/GetExamResultsStatistics";
    //提交答案
    public static final String SUBMIT_QUESTION_PAPER = "/SafetyEducation/MobileSaveExamResults";

    /*资源维护*/
    //获取资源安全统计数量接口
    public static final String GET_SAFE_RESOURCES_LIST = "/SafeManage/GetSafeResourcesList";
    //获取资源详情
    public static final String GET_SAFE_RESOURCES_INFO = "/SafeManage/GetSafeResourcesInfo";
    //获取厨房管理
    public static final String GET_DINING_WORKERS_LIST = "/SafeManage/GetDiningWorkersList";
    //获取考勤情况
    public static final String GET_SAFE_ATTENDANCE_KQ = "/SafeManage/GetKaoQinQkList";
    //获取值班情况
    public static final String GET_SAFE_ATTENDANCE_ZB = "/SafeManage/GetZhiBanQingKuangList";
    //获取坐次情况
    public static final String GET_SAFE_ATTENDANCE_ZC = "/SafeManage/GetZuoCiQkList";
    //获取请假情况
    public static final String GET_SAFE_ATTENDANCE_QJ = "/SafeManage/GetQingJiaQkList";
    //考勤统计
    public static final String GET_SAFE_KQTJ = "/SafeManage/GetKaoQinQkTj";
    //请假统计
    public static final String GET_SAFE_QJTJ = "/SafeManage/GetQingJiaQkTj";
    //值班统计
    public static final String GET_SAFE_ZBTJ = "/SafeManage/GetZhiBanTj";
    //分类获取所有证件
    public static final String GET_APPARATUS_ARCHIVES_LIST = "/SafeManage/GetApparatusArchivesList";

    //获取学校消防结构
    public static final String GET_STRUCTURE_LIST = "/Structure/GetStructureList";

    //通用获取通知列表
    public static final String GET_NOTICE_LIST_PAGE = "/notice/GetNoticeListPage";

    //获取通知类型
    public static final String GET_TOP_NOTICE_LIST = "/Notice/GetTopNoticeList";

    //移动端通知列表
    private static final String GET_WAPNOTICE_LIST_PAGE = "/Notice/GetWapNoticeListPage";
    //移动端通知详情
    private static final String GET_WAPNOTICE_MODEL_BYSID = "/Notice/GetWapNoticeModelbySid";

    /*应急救援*/
    public static final String GET_FIRE_FACILITIES_LIST = "/safeemergency/GetFireFacilitiesList";//获取消防设施数据
    /**
     * The two token paths differ in prefix case: /SafeEmergency/ here and /safeemergency/ on the
     * next line.
     */
    public static final String GET_LC_TOKEN = "/SafeEmergency/GetLeChengAccessToken";//乐橙平台获取access_token
    public static final String GET_EZ_TOKEN = "/safeemergency/GetYingShiToken";//获取萤石云openToken
    /**
     * Differs from GET_SCHOOL_SAFE_SYSTEM_LIST only in the case of its prefix. The two are
     * separate strings and produce different URLs.
     */
    public static final String GET_SAFE_SYSTEM_LIST = "/SafeEmergency/GetSafeSystemList";//获取设施编号
    public static final String GET_SCHOOL_CAR_LIST = "/SafeEmergency/GetSchoolCarList";//获取设备信息列表根据设施编码
    public static final String GET_SCHOOL_SAFE_SYSTEM_LIST = "/safeemergency/GetSafeSystemList";//获取安全系统列表
    public static final String GET_DIC_TYPE_LIST = "/safeemergency/GetDicTypeList";//根据类型获取系统
    /**
     * This path and the next three use the /SafetyEducation/ prefix, although they sit in the
     * emergency block.
     */
    public static final String GET_SAFETY_SYSTEM_TABLE = "/SafetyEducation/GetSecuritySystemTable";//获取安全知识体系
    public static final String GET_SAFETY_ACTIVITIES_TABLE = "/SafetyEducation/GetSafetyActivitiesTable";//获取安全活动
    public static final String GET_SAFETY_EDUCATION_TABLE = "/SafetyEducation/GetSafetyEducationTable";//获取安全教育
    public static final String GET_SAFETY_TEACHING_TABLE = "/SafetyEducation/GetSafetyTeachingTable";//获取安全教学

    /*场所场馆h5*/
    //获取学校场所树（包括学校）
    public static final String GET_SCHOOL_PLACE_TREE_LIST = "/School/GetSchoolPlaceTreeList";


    /*手机端个人数据接口*/
    public static final String GET_MOBILE_PERSONAL_COUNT = "/com/GetMobilePersonalCount";//应用面板统计数据
    /**
     * Paired with SAVE_MY_APPS on the next line; both use the /System/ prefix.
     */
    public static final String GET_MY_APPS = "/System/GetMyApps";//获取已添加的APP图标列表
    public static final String SAVE_MY_APPS = "/System/SaveMyApps";//保存我选择的应用
    public static final String GET_EMERGENCY_CATEGORY = "/com/GetEmergencyCategory";//获取应急预案分类
    /**
     * GET_DRILL_INFO, UPDATE_DRILL_INFO and GET_YANLIANBAOGAO_LIST all use the /com/ prefix and
     * cover the read, edit and list calls for drill reports.
     */
    public static final String GET_DRILL_INFO = "/com/GetYanLianBaoGaoInfo"; // 获取演练报告信息
    public static final String UPDATE_DRILL_INFO = "/com/UpdateYanLianBaoGao"; // 编辑上传演练信息
    public static final String GET_YANLIANBAOGAO_LIST = "/com/GetYanLianBaoGaoList"; // 获取演练列表
    public static final String GET_ZIZHIZHENGSHUS_LTLIST = "/com/GetZiZhiZhengShuList"; // 获取个人资质列表
    public static final String MODIFY_PWD = "/school/ModifyPassword"; //修改密码
    /**
     * Despite its name, this constant holds the DeleteUploadFileByType path.
     */
    public static final String UPDATE_HEAD_IMG = "/com/DeleteUploadFileByType"; //修改头像使用接口
    public static final String GET_MY_SCLIST = "/SafeManage/GetMyScList"; //获取我的疾病证
    /**
     * Uses lower-case /system/, while GET_MY_APPS and SAVE_MY_APPS use /System/.
     */
    public static final String SHARE_INFO = "/system/ShareInfo"; //获取分享内容
    public static final String GET_USER_ALL_MESSAGE = "/com/GetUserAllMessage"; //获取用户消息列表
    public static final String SET_ALL_MESSAGE_READ = "/com/SetAllMessageRead"; //设置所有消息已读
    public static final String CLEAR_ALL_MESSAGE = "/com/ClearAllMessage"; // 清除消息列表
    /**
     * The constants from here to GET_RISK_POST_TYPE carry no notes, so their paths are the only
     * record of what they call.
     */
    public static final String CREATE_QR_CODE = "/com/CreateQrCode";
    public static final String FEED_BACK = "/interface/FeedBack";
    public static final String SAVE_PERSONAL_INFO = "/com/SavePersonalInfo";
    /**
     * Uses lower-case /risk/, whereas ALL_RISK and THUMBNAIL_IMAGE use /Risk/.
     */
    public static final String GET_RISK_POSTER_LIST = "/risk/getriskposterlist";
    public static final String GET_RISK_POST_TYPE = "/com/GetRiskPostType";

    /*请假*/
    public static final String GET_LEAVE_DATA = "/SafeManage/GetLeaveApplyList"; //获取请假数据
    /**
     * The approver lookup uses /SafeManage/, while PICK_PERSON_DATA on the next line uses
     * /School/.
     */
    public static final String GET_LEAVE_MANAGER = "/SafeManage/GetApprovers4Mobile"; //获取上级审核人
    public static final String PICK_PERSON_DATA = "/School/GetApproverMan"; //获取可选人员
    public static final String SAVE_LEAVE_INFO = "/SafeManage/SaveLeaveApply";//提交请假

    /*访客*/
    public static final String MY_VISITOR_LIST = "/Visitor/GetMyVisitorList";//访客列表
    /**
     * The only constant under the /org/ prefix.
     */
    public static final String VISITOR_PERSON_DATA = "/org/GetSchoolTeachers"; //获取被访人列表
    public static final String VISITOR_ACCEPT = "/Visitor/AcceptMyVisitor"; //接收预约，确认访客
    public static final String VISITOR_DELETE = "/Visitor/DeleteMyVisitor"; //删除访客
    /**
     * VISITOR_REFUSE and VISITOR_REFUSE_SAVE are two separate paths; nothing in this class ties
     * them together or orders their calls.
     */
    public static final String VISITOR_REFUSE = "/Visitor/saveSefusalCause"; //拒绝接收
    public static final String VISITOR_REFUSE_SAVE = "/Visitor/SaveMyVisitor"; //拒绝接收保存
    public static final String VISITOR_RESERVE_DATA = "/Visitor/GetMyYuYueList"; //访客预约列表
    public static final String VISITOR_FINISH = "/Visitor/FinishMyVisitor"; //访客结束使用

    /**
     * Uses /Risk/ like ALL_RISK, but it is public and has no getter.
     */
    public static final String THUMBNAIL_IMAGE = "/Risk/ThumbnailImage"; //获取缩略图

    /**
     * 拼接请求url
     */
    public static String getRequestUrlAPI(String url) {
        // Plain joining with no separator and no encoding. A path must start with "/" and BASE_URL
        // must not end with one; otherwise the URL gets "//" or no slash at all. For example, a
        // base of X with "/com/CreateQrCode" gives "X/com/CreateQrCode". A null argument yields
        // text ending in "null".
        return BASE_URL + url;
    }

    /**
     * 拼接播放音频
     */
    private static final String PLAYMUSICURL = "/";

    /**
     * Builds its result exactly as getRequestUrlAPI does, joining BASE_URL and the argument
     * unchanged, so an audio path needs the same leading slash.
     */
    public static String getPlayAudio(String url) {
        return BASE_URL + url;
    }

    /**
     * 获取登录地址
     *
     * @return 返回一个登录地址
     */
    public static String getLoginAPI() {
        // Reads BASE_URL on every call, so a change of server made before login is picked up here.
        return BASE_URL + LOGIN;
    }

    /**
     * 获取新登录地址
     *
     * @return 返回一个登录地址
     */
    public static String getAuthLoginAPI() {
        // Same pattern as getLoginAPI, but with the /mobile/auth path.
        return BASE_URL + AUTH_LOGIN;
    }

    /**
     * 危化品公示栏接口地址
     */

    public static String getAllRiskAPI() {
        // ALL_RISK is private, so this getter is the only way to build its URL.
        return BASE_URL + ALL_RISK;
    }

    /**
     * 获取上传图片接口地址
     */

    public static String getUploadImageAPI() {
        // Gives the single-upload URL; getUploadImagePartAPI below gives the batch URL under
        // /interface/UploadPart.
        return BASE_URL + UPLOAD_IMAGE;
    }

    /**
     * 获取批量上传图片接口地址
     */
    public static String getUploadImagePartAPI() {
        return BASE_URL + UPLOAD_IMAGE_UPLOADPART;
    }

    /**
     * UPLOAD_RECORD ends with "/", so this URL does too. For example, a base of X gives
     * "X/interface/uploadbroadcastrecord/".
     */
    public static String getUploadRecordAPI() {
        return BASE_URL + UPLOAD_RECORD;
    }

    //根据ID查询公示栏详情
    public static String getRiskDetails() {
        // RISK_DETAILS is private; this getter returns BASE_URL followed by
        // "/Risk/GetSchoolRiskBySID".
        return BASE_URL + RISK_DETAILS;
    }

    /**
     * 危化品公示栏面板统计数据接口地址
     */

    public static String getRiskCount() {
        // Uses the private RISK_COUNT. RISK_DELETE, by contrast, is public and has no getter.
        return BASE_URL + RISK_COUNT;
    }

    /**
     * 获取隐患面板统计数据接口地址
     */

    public static String getDangerCount() {
        // Joins the private DANGER_COUNT to BASE_URL; like every getter here, it caches nothing.
        return BASE_URL + DANGER_COUNT;
    }

    /**
     * The five getters from here to getDangerReview each expose one private danger path.
     */
    public static String getDangerUserTask() {
        return BASE_URL + DANGER_USER_TASK;
    }

    public static String getDangerNew() {
        return BASE_URL + DANGER_NEW;
    }

    public static String getDangerReport() {
        return BASE_URL + DANGER_REPORT;
    }

    public static String getDangerBack() {
        return BASE_URL + DANGER_BACK;
    }

    public static String getDangerReview() {
        return BASE_URL + DANGER_REVIEW;
    }

    /**
     * From here to getSuperviseList the getters wrap public constants. Passing the same constant
     * to getRequestUrlAPI gives an identical URL.
     */
    public static String getDangerGovernmentStateCount() {
        return BASE_URL + GET_DANGER_GOVERNMENT_STATE_COUNT;
    }

    public static String getDangerList() {
        return BASE_URL + GET_DANGER_LIST;
    }

    public static String getDangerZhiLiList() {
        return BASE_URL + GET_MY_ZHILI_LIST;
    }

    public static String getDangerAllSoverdueList() {
        return BASE_URL + GET_ALL_DANGER_SOVERDUE_LIST;
    }

    public static String getMyErexamineBackList() {
        return BASE_URL + Get_My_Erexamine_Back_List;
    }

    public static String getMyErexamineList() {
        return BASE_URL + Get_My_Erexamine_List;
    }

    public static String getSuperviseList() {
        return BASE_URL + GET_SUPERVISE_LIST;
    }

    /**
     * Returns the same string as PlagueApi.getSymptomListAPI, because both classes hold
     * "/com/GetDicList" and read the same BASE_URL.
     */
    public static String getSymptomListAPI() {
        return BASE_URL + SYMPTOM_LIST;
    }

    /**
     * Also identical to PlagueApi.getPlagueReportAPI, since both join BASE_URL with
     * "/school/report".
     */
    public static String getPlagueReportAPI() {
        return BASE_URL + PLAGUE_REPORT;
    }

    /**
     * The mobile notice paths are private, so this getter and getWapNoticeModelbySid are the only
     * ways to build their URLs.
     */
    public static String getWapNoticeListPage() {
        return BASE_URL + GET_WAPNOTICE_LIST_PAGE;
    }

    public static String getWapNoticeModelbySid() {
        return BASE_URL + GET_WAPNOTICE_MODEL_BYSID;
    }

    //事故查询
    public static String getAccidentList() {
        // Together with getAccidentCount, exposes the two private accident-query paths under
        // /interface/.
        return BASE_URL + GET_ACCIDENT_List;
    }

    public static String getAccidentCount() {
        return BASE_URL + GET_ACCIDENT_COUNT;
    }
}
