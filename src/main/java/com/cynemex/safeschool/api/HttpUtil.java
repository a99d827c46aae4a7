/*
 * Sends form-encoded POST requests to the Api endpoints through one shared OkHttp client, appends
 * the stored safe_key, and parses each reply as a JSON envelope with State, Message and Data. The
 * request methods build their fields, mostly with p, and go through send. send turns transport
 * errors, non-2xx codes, unparseable bodies and State -1 into an error string, then hands the
 * result to post, raw or the login handler on the main thread. post reports Data only for State 0,
 * raw hands back the whole body for the caller to judge, and a State -1 reply also broadcasts
 * LOGIN_OUT on EventBus before the callback runs. doDownloadFile is the one GET, streaming a file
 * to disk with throttled progress.
 */
package com.cynemex.safeschool.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.HttpFileCallBack;
import com.cynemex.safeschool.interfaces.LoginCallBack;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求：表单 POST 到 Api 地址，附带 safe_key，返回 {"State","Message","Data"}。
 * 回调都在主线程。普通方法 onSuccess(Data)，标注 "原始报文" 的方法 onSuccess(整个返回报文)。
 * 表单字段名即方法参数名。State -1 表示登录失效：发送 EventBus "LOGIN_OUT" 并 onFail(Message)。
 */
public class HttpUtil {

    /**
     * Shared by every call here and by whatever obtains it through getClient; it allows 15 s to
     * connect and 60 s per read.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
    /**
     * OkHttp delivers onFailure and onResponse on its own worker threads, so each callback is
     * posted through this handler to let callers touch views directly.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** 共用的 OkHttp 客户端（HttpUploader 也用它） */
    public static OkHttpClient getClient() {
        // Returns the same instance each time, so its timeouts and connection pool also apply to
        // any other code using it.
        return CLIENT;
    }

    private interface Done {
        /** 主线程：err 不为空时请求失败；否则 env 为解析后的报文，body 为原文 */
        void run(JSONObject env, String body, String err);
    }

    /** 参数表：键值交替 */
    private static Map<String, String> p(Object... kv) {
        // LinkedHashMap keeps the form fields in argument order; a repeated key keeps its first
        // position but takes the last value.
        Map<String, String> map = new LinkedHashMap<>();
        // kv must alternate a String key and a value and have an even length: an odd count throws
        // ArrayIndexOutOfBoundsException on kv[i + 1], and a non-String key throws
        // ClassCastException. Values go through String.valueOf, so p("page", 2, "keyword", null)
        // yields page=2 and keyword="".
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1] == null ? "" : String.valueOf(kv[i + 1]));
        }
        return map;
    }

    private static String url(String path) {
        // Turns a relative path into a full address; methods that already get a complete URL from
        // Api, PlagueApi or their caller skip this step.
        return Api.getRequestUrlAPI(path);
    }

    private static void send(String url, Map<String, String> params, Done done) {
        FormBody.Builder form = new FormBody.Builder();
        // A null map sends a form holding only safe_key, or an empty form when no key is stored.
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        // Read on every request rather than cached, so a key stored later takes effect on the next
        // call. It is added after the caller's fields, so a caller field also named safe_key is
        // sent alongside it, not replaced.
        String safeKey = MMKV.defaultMMKV().getString("SAFE_KEY", "");
        if (safeKey != null && !safeKey.isEmpty()) form.add("safe_key", safeKey);
        Request request;
        try {
            // OkHttp rejects a malformed or non-http(s) address here with
            // IllegalArgumentException; posting the error instead of throwing gives the caller the
            // same main-thread failure path as a network error.
            request = new Request.Builder().url(url).post(form.build()).build();
        } catch (IllegalArgumentException e) { // 服务器地址不合法
            MAIN.post(() -> done.run(null, null, "服务器地址错误:" + url));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Falls back to toString when the exception carries no message, so the callback
                // always receives non-null text.
                String err = e.getMessage() != null ? e.getMessage() : e.toString();
                MAIN.post(() -> done.run(null, null, err));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // string() reads the whole body on this worker thread and consumes it, so it
                    // is read exactly once here; a read error ends the call as a failure with no
                    // envelope.
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException ex) {
                    String msg = ex.getMessage() != null ? ex.getMessage() : ex.toString();
                    MAIN.post(() -> done.run(null, null, msg));
                    return;
                }
                JSONObject env = null;
                String err = null;
                // A non-2xx code is reported as an error even when the body holds a valid
                // envelope, so its Message is not surfaced and env stays null.
                if (!response.isSuccessful()) {
                    err = "服务器异常:" + response.code();
                } else {
                    try {
                        // Parse failures are swallowed and treated like a null result, so a
                        // non-JSON body such as an HTML error page ends as the format-error
                        // message.
                        env = JSON.parseObject(body);
                    } catch (RuntimeException ignored) {
                    }
                    // State -1 becomes an error carrying the server's Message. Other nonzero
                    // States are left for the handler to interpret, which is how raw returns them
                    // as a success body.
                    if (env == null) err = "返回数据格式错误";
                    else if (env.getIntValue("State") == -1) err = env.getString("Message");
                }
                // Computed from the envelope itself, not from err, so the logout broadcast fires
                // for any parsed State -1 reply.
                boolean loginOut = env != null && env.getIntValue("State") == -1;
                // Copied into effectively final locals because env and err are reassigned above,
                // and the lambda can only capture values that are effectively final.
                JSONObject e = env;
                String m = err;
                MAIN.post(() -> {
                    // Posted in the same main-thread message as the callback but before it, so
                    // EventBus subscribers see the logout first.
                    if (loginOut) EventBus.getDefault().post("LOGIN_OUT");
                    done.run(e, body, m);
                });
            }
        });
    }

    /** Data 转文本：字符串原样，其余转 JSON */
    private static String data(JSONObject env) {
        // Data may be a string, object, array or number. For example, Data "ok" returns ok
        // unquoted, while Data {"id":3} returns the JSON text {"id":3} for the caller to parse
        // again.
        Object d = env.get("Data");
        return d instanceof String ? (String) d : JSON.toJSONString(d);
    }

    /** 普通请求：State 0 回调 Data，否则回调 Message；cb 可为 null */
    private static void post(String url, Map<String, String> params, HttpCallBack cb) {
        // A null cb does not stop the request from being sent; only the reply is dropped.
        send(url, params, (env, body, err) -> {
            if (cb == null) return;
            // send leaves err null only after parsing an envelope, so env is non-null in the
            // branches below. State 0 yields Data; any other State yields its Message.
            if (err != null) cb.onFail(err);
            else if (env.getIntValue("State") == 0) cb.onSuccess(data(env));
            else cb.onFail(env.getString("Message"));
        });
    }

    /** 原始报文请求：回调整个返回报文，调用方自行判断 State */
    private static void raw(String url, Map<String, String> params, HttpCallBack cb) {
        // Unlike post, cb is used without a null check, so callers must pass one. Any reply that
        // send did not mark as an error arrives in onSuccess as the raw body, including nonzero
        // States.
        send(url, params, (env, body, err) -> {
            if (err != null) cb.onFail(err);
            else cb.onSuccess(body);
        });
    }

    /*登录、系统*/
    public static void authLogin(Map<String, String> param, LoginCallBack cb) {
        // Login takes its full address from Api and calls send directly. A State other than 0
        // fails with Message; Data that is a JSON array goes to multipleAccount, and anything else
        // (object, string or null) goes to singleAccount as text.
        send(Api.getAuthLoginAPI(), param, (env, body, err) -> {
            if (err != null) cb.onFail(err);
            else if (env.getIntValue("State") != 0) cb.onFail(env.getString("Message"));
            else if (env.get("Data") instanceof JSONArray) cb.multipleAccount(data(env));
            else cb.singleAccount(data(env));
        });
    }

    public static void loginOut(HttpCallBack cb) {
        // Sends no fields besides safe_key; the stored key in MMKV is not touched here.
        post(url(Api.LOGIN_OUT), null, cb);
    }

    public static void modifyPwd(String oldPwd, String newPwd, HttpCallBack cb) {
        post(url(Api.MODIFY_PWD), p("oldPwd", oldPwd, "newPwd", newPwd), cb);
    }

    public static void checkUpdate(HttpCallBack cb) {
        post(url(Api.CHECK_UPDATE), null, cb);
    }

    public static void getMyApps(String userSid, HttpCallBack cb) {
        post(url(Api.GET_MY_APPS), p("userSid", userSid), cb);
    }

    public static void saveMyApp(String userSid, String appids, HttpCallBack cb) {
        // appids is sent exactly as the caller formats it; nothing here joins or validates it.
        post(url(Api.SAVE_MY_APPS), p("userSid", userSid, "appids", appids), cb);
    }

    public static void getMobilePersonalCount(String userSid, HttpCallBack cb) {
        post(url(Api.GET_MOBILE_PERSONAL_COUNT), p("userSid", userSid), cb);
    }

    public static void getRiskPostType(HttpCallBack cb) {
        post(url(Api.GET_RISK_POST_TYPE), null, cb);
    }

    public static void getSchoolPlaceTreeList(HttpCallBack cb) {
        post(url(Api.GET_SCHOOL_PLACE_TREE_LIST), null, cb);
    }

    public static void getDicTypeList(String type, HttpCallBack cb) {
        post(url(Api.GET_DIC_TYPE_LIST), p("type", type), cb);
    }

    public static void getEmergencyCategory(HttpCallBack cb) {
        post(url(Api.GET_EMERGENCY_CATEGORY), null, cb);
    }

    public static void getShoutConfig(HttpCallBack cb) {
        post(url(Api.EMERGENCY_SHOUT_CONFIG), null, cb);
    }

    /** 原始报文 */
    public static void getEzToken(HttpCallBack cb) {
        // The caller receives the whole envelope text and must check State itself, since raw
        // reports every non-error reply as success.
        raw(url(Api.GET_EZ_TOKEN), null, cb);
    }

    /** 原始报文 */
    public static void getLcToken(HttpCallBack cb) {
        raw(url(Api.GET_LC_TOKEN), null, cb);
    }

    /*文件*/
    public static void delFile(Integer fileSid, HttpCallBack cb) {
        // A null fileSid is sent as an empty value by p rather than failing.
        post(url(Api.DELETE_FILE), p("fileSid", fileSid), cb);
    }

    /** GET 下载到 dir/fileName，进度与结果在主线程回调 */
    public static void doDownloadFile(Context context, String dir, String fileName, String fileUrl, HttpFileCallBack cb) {
        Request request;
        try {
            // The request is built before enqueueing, so a bad URL reaches onError on the main
            // thread instead of throwing to the caller.
            request = new Request.Builder().url(fileUrl).build();
        } catch (IllegalArgumentException e) {
            MAIN.post(() -> cb.onError(e));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> cb.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // dir and fileName are joined as given, and FileOutputStream overwrites any
                // existing file at that path.
                File file = new File(dir, fileName);
                // try-with-resources closes the body on every path, including the IOException
                // thrown below for an unsuccessful code or a missing body.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) throw new IOException("下载失败:" + response.code());
                    File parent = file.getParentFile();
                    // If directory creation fails, opening the FileOutputStream below throws and
                    // the IOException path runs.
                    if (parent != null && !parent.exists()) parent.mkdirs();
                    // contentLength is -1 when the server sends no length, which keeps every
                    // progress value at 0.
                    long total = body.contentLength(), start = System.currentTimeMillis();
                    long current = 0;
                    int last = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        // Reads in 8 KB chunks until end of stream, adding each chunk's length to
                        // current.
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            current += n;
                            float progress = total > 0 ? (float) current / total : 0f;
                            // Callbacks fire only when the whole-number percentage changes. With
                            // total 200000, the first 8192-byte chunk gives 4 and the second gives
                            // 8, each posting once. With an unknown length the value stays 0, so
                            // only the first chunk reports.
                            if ((int) (progress * 100) != last) { // 百分比变化时才回调
                                last = (int) (progress * 100);
                                // Speed is bytes per second averaged since onResponse began, e.g.
                                // 16384 bytes after 200 ms gives 81920. Math.max(1, ...) avoids
                                // dividing by zero when a chunk arrives in the same millisecond,
                                // and cur is copied because current keeps changing after the post.
                                long cur = current, speed = current * 1000 / Math.max(1, System.currentTimeMillis() - start);
                                MAIN.post(() -> cb.inProgress(cur, total, progress, speed));
                            }
                        }
                    }
                    // Posted after both streams have closed, so the file is fully written when
                    // onSuccess receives it.
                    MAIN.post(() -> cb.onSuccess(file));
                } catch (IOException e) {
                    // Removes the partial or empty file so a failed download does not leave a
                    // truncated file at the target path.
                    file.delete();
                    MAIN.post(() -> cb.onError(e));
                }
            }
        });
    }

    /*隐患、巡查*/
    public static void getDangerUserTask(String userId, HttpCallBack cb) {
        // Uses a full address from Api rather than url(path), as do the other Api.getX() calls
        // below.
        post(Api.getDangerUserTask(), p("userId", userId), cb);
    }

    /** 原始报文：State 1 时 Data 为 0 未绑定 / 1 查看 / 2 他人点位 */
    public static void dangerBindVerify(String code, String userSid, String schoolSid, HttpCallBack cb) {
        // Goes through raw, so State 1 and its Data code reach onSuccess inside the whole body.
        raw(url(Api.DANGER_VERIFY), p("code", code, "userSid", userSid, "schoolSid", schoolSid), cb);
    }

    public static void getNoBindDangers(String schoolSid, HttpCallBack cb) {
        post(url(Api.DANGER_NO_BIND_LIST), p("schoolSid", schoolSid), cb);
    }

    public static void bindDangerCode(String pointSid, String code, String schoolSid, HttpCallBack cb) {
        post(url(Api.DANGER_POINT_BIND), p("pointSid", pointSid, "code", code, "schoolSid", schoolSid), cb);
    }

    public static void getDangerTypeCount(HttpCallBack cb) {
        post(Api.getDangerCount(), null, cb);
    }

    public static void getDangerNew(String page, HttpCallBack cb) {
        post(Api.getDangerNew(), p("page", page), cb);
    }

    public static void getDangerReport(String page, HttpCallBack cb) {
        post(Api.getDangerReport(), p("page", page), cb);
    }

    public static void getDangerBack(String page, HttpCallBack cb) {
        post(Api.getDangerBack(), p("page", page), cb);
    }

    public static void getDangerReview(String page, HttpCallBack cb) {
        post(Api.getDangerReview(), p("page", page), cb);
    }

    public static void dangerDelete(String sid, HttpCallBack cb) {
        post(url(Api.DANGER_DELETE), p("sid", sid), cb);
    }

    public static void getDangerList(String doType, String page, HttpCallBack cb) {
        post(Api.getDangerList(), p("doType", doType, "page", page), cb);
    }

    public static void GetDangerGovernmentStateCount(HttpCallBack cb) {
        post(Api.getDangerGovernmentStateCount(), null, cb);
    }

    /*风险*/
    public static void getAllRisk(String source, String page, HttpCallBack cb) {
        // Both source and page are strings here and are sent unchanged.
        post(Api.getAllRiskAPI(), p("source", source, "page", page), cb);
    }

    public static void getRiskTypeCount(HttpCallBack cb) {
        post(Api.getRiskCount(), null, cb);
    }

    public static void deleteRisk(int sid, HttpCallBack cb) {
        post(url(Api.RISK_DELETE), p("sid", sid), cb);
    }

    public static void getriskposterlist(Map<String, String> map, HttpCallBack cb) {
        // The caller's map is sent as the form with safe_key appended; no fields are added here.
        post(url(Api.GET_RISK_POSTER_LIST), map, cb);
    }

    /*应急*/
    public static void getEmergencyPlans(String page, String schoolSid, HttpCallBack cb) {
        post(url(Api.EMERGENCY_PLAN_LIST), p("page", page, "schoolSid", schoolSid), cb);
    }

    public static void getEmergencyTeam(String page, String planId, HttpCallBack cb) {
        post(url(Api.EMERGENCY_TEAM_LIST), p("page", page, "planId", planId), cb);
    }

    public static void getPlanMapList(String planId, HttpCallBack cb) {
        post(url(Api.EMERGENCY_MAP_LIST), p("planId", planId), cb);
    }

    public static void getEmergencyMaterialList(String page, String planId, HttpCallBack cb) {
        post(url(Api.EMERGENCY_MATERIAL_LIST), p("page", page, "planId", planId), cb);
    }

    public static void getMonitorListPage(String page, String planId, HttpCallBack cb) {
        post(url(Api.EMERGENCY_MONITOR_LIST), p("page", page, "planId", planId), cb);
    }

    public static void getSchoolMonitorList(String page, String schoolSid, HttpCallBack cb) {
        post(url(Api.EMERGENCY_SCHOOL_MONITOR_LIST), p("page", page, "schoolSid", schoolSid), cb);
    }

    public static void getEmergencyBoardcast(String planId, HttpCallBack cb) {
        post(url(Api.EMERGENCY_BOARDCAST), p("planId", planId), cb);
    }

    public static void getSchoolBoardcast(String schoolSid, int page, int limit, HttpCallBack cb) {
        post(url(Api.EMERGENCY_SCHOOL_BOARDCAST), p("schoolSid", schoolSid, "page", page, "limit", limit), cb);
    }

    /** 原始报文 */
    public static void startBoradcast(String fileSid, HttpCallBack cb) {
        raw(url(Api.EMERGENCY_BOARDCAST_START), p("fileSid", fileSid), cb);
    }

    /** 原始报文 */
    public static void stopBoradcast(String fileSid, HttpCallBack cb) {
        raw(url(Api.EMERGENCY_BOARDCAST_STOP), p("fileSid", fileSid), cb);
    }

    /** 离开页面时停止广播，不关心结果 */
    public static void stopBroadcast(String fileSid) {
        // Same endpoint as stopBoradcast, but it uses post with a null callback, so the request is
        // sent and any reply or failure is discarded.
        post(url(Api.EMERGENCY_BOARDCAST_STOP), p("fileSid", fileSid), null);
    }

    /** 原始报文 */
    public static void startShout(HttpCallBack cb) {
        raw(url(Api.EMERGENCY_SHOUT_START), null, cb);
    }

    /** 原始报文 */
    public static void stopShout(HttpCallBack cb) {
        raw(url(Api.EMERGENCY_SHOUT_STOP), null, cb);
    }

    /** 演练报告：emergency_plan_id, total_time, report_content, file */
    public static void reportEmergencyPlanShowTime(Map<String, String> params, HttpCallBack cb) {
        post(url(Api.UPDATE_DRILL_INFO), params, cb);
    }

    public static void getYanLianBaoGaoList(int page, int limit, String keyword, String category, HttpCallBack cb) {
        // A null keyword or category becomes an empty field rather than being omitted.
        post(url(Api.GET_YANLIANBAOGAO_LIST), p("page", page, "limit", limit, "keyword", keyword, "category", category), cb);
    }

    /** /safeemergency/GetSafeSystemList（管理制度） */
    public static void getSchoolSafeSystemList(int page, int limit, int type, HttpCallBack cb) {
        post(url(Api.GET_SCHOOL_SAFE_SYSTEM_LIST), p("page", page, "limit", limit, "type", type), cb);
    }

    /** /SafeEmergency/GetSafeSystemList（食堂制度） */
    public static void getSafeSystemList(int page, int limit, int type, HttpCallBack cb) {
        post(url(Api.GET_SAFE_SYSTEM_LIST), p("page", page, "limit", limit, "type", type), cb);
    }

    public static void getStructureList(int page, int limit, int type, String keyword, HttpCallBack cb) {
        post(url(Api.GET_STRUCTURE_LIST), p("page", page, "limit", limit, "type", type, "keyword", keyword), cb);
    }

    /*食品*/
    public static void getWeekMenuData(int weekOffset, HttpCallBack cb) {
        post(url(Api.GET_WEEK_FOOD_MENU), p("weekOffset", weekOffset), cb);
    }

    /** source 决定接口：spsc 原材料, sply 留样, cyjc 检测, pcgl 陪餐, mclz 明厨亮灶 */
    public static void getFoodTraceData(String source, int page, HttpCallBack cb) {
        // Matched case-insensitively against literals, so a null source is handled. Any unmatched
        // value, including null and spsc, falls to the material list; e.g. "MCLZ" picks the
        // kitchen monitor path.
        String path = "sply".equalsIgnoreCase(source) ? Api.GET_FOOD_SAAMPLE_LIST
                : "cyjc".equalsIgnoreCase(source) ? Api.GET_FOOD_CHECK_LIST
                : "pcgl".equalsIgnoreCase(source) ? Api.GET_FOOD_ACCOMPANY_DATA
                : "mclz".equalsIgnoreCase(source) ? Api.GET_KITCHEN_MONITOR
                : Api.GET_FOOD_MATERIAL_LIST;
        // Only page is sent; none of these lists gets a limit or school field.
        post(url(path), p("page", page), cb);
    }

    public static void getDiningWorkersList(int page, int limit, String schoolSid, HttpCallBack cb) {
        post(url(Api.GET_DINING_WORKERS_LIST), p("page", page, "limit", limit, "schoolSid", schoolSid), cb);
    }

    public static void GetFoodPurchaseRecordList(int page, int limit, String schoolSid, HttpCallBack cb) {
        post(url(Api.GET_FOOD_PURCHASE_RECORD_LIST), p("page", page, "limit", limit, "schoolSid", schoolSid), cb);
    }

    public static void getSupplierManageList(int page, int limit, String schoolSid, HttpCallBack cb) {
        post(url(Api.GET_SUPPLIER_MANAGE_LIST), p("page", page, "limit", limit, "schoolSid", schoolSid), cb);
    }

    /*安全教育*/
    public static void getSafeInformationType(HttpCallBack cb) {
        post(url(Api.GET_SAFE_INFORMATION_TYPE), null, cb);
    }

    public static void getSafeInformationData(int page, int type, int limit, HttpCallBack cb) {
        post(url(Api.GET_SAFE_INFORMATION_DATA), p("page", page, "type", type, "limit", limit), cb);
    }

    public static void getSafeKnowledgeType(HttpCallBack cb) {
        post(url(Api.GET_SAFE_KNOWLEDGE_TYPE), null, cb);
    }

    public static void getSafeKnowledgeData(int page, int type, HttpCallBack cb) {
        post(url(Api.GET_SAFE_KNOWLEDGE_DATA), p("page", page, "type", type), cb);
    }

    public static void getSafeClassType(HttpCallBack cb) {
        post(url(Api.GET_SAFE_CLASS_TYPE), null, cb);
    }

    public static void getSafeClassLevel(HttpCallBack cb) {
        post(url(Api.GET_SAFE_CLASS_LEVEL), null, cb);
    }

    public static void getSafeClassData(int page, int limit, int typeId, int levelId, HttpCallBack cb) {
        post(url(Api.GET_SAFE_CLASS_DATA), p("page", page, "limit", limit, "typeId", typeId, "levelId", levelId), cb);
    }

    public static void getSafeClassDetail(int id, HttpCallBack cb) {
        post(url(Api.GET_SAFE_CLASS_DETAIL), p("id", id), cb);
    }

    public static void getSafePaperList(int page, HttpCallBack cb) {
        post(url(Api.GET_SAFE_PAPER_DATA), p("page", page), cb);
    }

    public static void getSafePaperInfo(int paperId, HttpCallBack cb) {
        post(url(Api.GET_SAFE_PAPER_INFO), p("paperId", paperId), cb);
    }

    public static void getSafeQuestionType(HttpCallBack cb) {
        post(url(Api.GET_SAFE_QUESTION_TYPE), null, cb);
    }

    /** 试题：isHard 发送 1/0 */
    public static void getSafeQuestionData(int type, boolean isHard, int paperId, HttpCallBack cb) {
        post(url(Api.GET_SAFE_QUESTION_DATA), p("type", type, "isHard", isHard ? 1 : 0, "paperId", paperId), cb);
    }

    public static void getAnswerTotalData(HttpCallBack cb) {
        post(url(Api.GET_SAFE_TOTAL_ANSWER), null, cb);
    }

    /** answers: [{key: 题目 sid, value: 答案}] */
    public static void submitQuestionPaper(int submitType, int paperId, String answers, HttpCallBack cb) {
        post(url(Api.SUBMIT_QUESTION_PAPER), p("submitType", submitType, "paperId", paperId, "answers", answers), cb);
    }

    /** api 为接口路径（安全活动、安全制度、教育计划、授课计划） */
    public static void getSafetyEduTable(String api, int page, int limit, String keyword, HttpCallBack cb) {
        // api is a relative path resolved through url, unlike requestVisitorData, which expects a
        // complete address.
        post(url(api), p("page", page, "limit", limit, "keyword", keyword), cb);
    }

    public static void shareInfo(String userSid, String memberIds, int infoId, String shareType, HttpCallBack cb) {
        post(url(Api.SHARE_INFO), p("userSid", userSid, "memberIds", memberIds, "infoId", infoId, "shareType", shareType), cb);
    }

    /*安全管理*/
    public static void getSecurityArchivesList(int page, int limit, String schoolSid, HttpCallBack cb) {
        post(url(Api.GET_SECURITY_ARCHIVES_LIST), p("page", page, "limit", limit, "schoolSid", schoolSid), cb);
    }

    public static void getFireFacilitiesList(int page, int limit, String schoolSid, HttpCallBack cb) {
        post(url(Api.GET_FIRE_FACILITIES_LIST), p("page", page, "limit", limit, "schoolSid", schoolSid), cb);
    }

    public static void getSchoolCarList(int page, int limit, String schoolSid, HttpCallBack cb) {
        post(url(Api.GET_SCHOOL_CAR_LIST), p("page", page, "limit", limit, "schoolSid", schoolSid), cb);
    }

    public static void getApparatusArchivesList(int page, int limit, String schoolSid, String type, HttpCallBack cb) {
        post(url(Api.GET_APPARATUS_ARCHIVES_LIST), p("page", page, "limit", limit, "schoolSid", schoolSid, "type", type), cb);
    }

    public static void getSafeMeetingList(int page, int limit, String keyword, String schoolSid, HttpCallBack cb) {
        post(url(Api.GET_SAFE_MEETING_LIST), p("page", page, "limit", limit, "keyword", keyword, "schoolSid", schoolSid), cb);
    }

    public static void getWorkRestManageList(int page, int limit, String keyword, String schoolSid, HttpCallBack cb) {
        post(url(Api.GET_WORK_REST_MANAGE_LIST), p("page", page, "limit", limit, "keyword", keyword, "schoolSid", schoolSid), cb);
    }

    public static void getSafeResourcesList(int page, int limit, String keyword, String schoolSid, HttpCallBack cb) {
        post(url(Api.GET_SAFE_RESOURCES_LIST), p("page", page, "limit", limit, "keyword", keyword, "schoolSid", schoolSid), cb);
    }

    public static void getSuperiorunitList(int page, int limit, String keyword, String schoolSid, HttpCallBack cb) {
        post(url(Api.GET_SUPERIORUNIT_LIST), p("page", page, "limit", limit, "keyword", keyword, "schoolSid", schoolSid), cb);
    }

    public static void getCheckContentList(int page, int limit, String userSid, String keyword, HttpCallBack cb) {
        post(url(Api.GET_CHECK_CONTENT_LIST), p("page", page, "limit", limit, "userSid", userSid, "keyword", keyword), cb);
    }

    public static void getCheckContentListByCheckContentSid(int page, int limit, int sid, HttpCallBack cb) {
        post(url(Api.GET_CHECK_CONTENT_LIST_BY_CHECK_CONTENTSID), p("page", page, "limit", limit, "sid", sid), cb);
    }

    public static void getSafeKQList(int page, String month, String schoolSid, String name, HttpCallBack cb) {
        // The four attendance list calls send the same fields and differ only in endpoint.
        post(url(Api.GET_SAFE_ATTENDANCE_KQ), p("page", page, "month", month, "schoolSid", schoolSid, "name", name), cb);
    }

    public static void getSafeZBList(int page, String month, String schoolSid, String name, HttpCallBack cb) {
        post(url(Api.GET_SAFE_ATTENDANCE_ZB), p("page", page, "month", month, "schoolSid", schoolSid, "name", name), cb);
    }

    public static void getSafeQJList(int page, String month, String schoolSid, String name, HttpCallBack cb) {
        post(url(Api.GET_SAFE_ATTENDANCE_QJ), p("page", page, "month", month, "schoolSid", schoolSid, "name", name), cb);
    }

    public static void getSafeZCList(int page, String month, String schoolSid, String name, HttpCallBack cb) {
        post(url(Api.GET_SAFE_ATTENDANCE_ZC), p("page", page, "month", month, "schoolSid", schoolSid, "name", name), cb);
    }

    public static void getSafeKQTJ(String month, String schoolSid, String name, HttpCallBack cb) {
        // The summary calls take the same filters as the attendance lists but no page.
        post(url(Api.GET_SAFE_KQTJ), p("month", month, "schoolSid", schoolSid, "name", name), cb);
    }

    public static void getSafeQJTJ(String month, String schoolSid, String name, HttpCallBack cb) {
        post(url(Api.GET_SAFE_QJTJ), p("month", month, "schoolSid", schoolSid, "name", name), cb);
    }

    /*请假、访客、选人*/
    public static void getLeaveData(int page, HttpCallBack cb) {
        post(url(Api.GET_LEAVE_DATA), p("page", page), cb);
    }

    public static void getLeaveManager(HttpCallBack cb) {
        post(url(Api.GET_LEAVE_MANAGER), null, cb);
    }

    public static void saveLeaveInfo(Map<String, String> params, HttpCallBack cb) {
        post(url(Api.SAVE_LEAVE_INFO), params, cb);
    }

    /** requestUrl 为完整地址（Api.getRequestUrlAPI(path)） */
    public static void requestVisitorData(String requestUrl, Map<String, String> params, HttpCallBack cb) {
        // The address is used exactly as given, without url. Passing a bare path makes OkHttp
        // reject it in send, and the result is onFail.
        post(requestUrl, params, cb);
    }

    /** type 1-4 审批人等；99 被访教师 */
    public static void getPickPersonData(int type, String keyword, HttpCallBack cb) {
        // type 99 switches the endpoint but is still sent as the type field.
        post(url(type == 99 ? Api.VISITOR_PERSON_DATA : Api.PICK_PERSON_DATA), p("type", type, "keyword", keyword), cb);
    }

    /*通知、消息*/
    public static void getTopNoticeList(int type, String sid, int page, int limit, String keyword, String state, HttpCallBack cb) {
        post(url(Api.GET_TOP_NOTICE_LIST), p("type", type, "sid", sid, "page", page, "limit", limit, "keyword", keyword, "state", state), cb);
    }

    public static void getNoticeListPage(int page, int limit, int userType, String userId, int noticeType, int state, HttpCallBack cb) {
        post(url(Api.GET_NOTICE_LIST_PAGE), p("page", page, "limit", limit, "userType", userType, "userId", userId,
                "noticeType", noticeType, "state", state), cb);
    }

    public static void getWapNoticeListPage(String page, HttpCallBack cb) {
        post(Api.getWapNoticeListPage(), p("page", page), cb);
    }

    public static void getUserAllMessage(int page, int limit, String keyword, HttpCallBack cb) {
        post(url(Api.GET_USER_ALL_MESSAGE), p("page", page, "limit", limit, "keyword", keyword), cb);
    }

    public static void setMsgRead(String sid, HttpCallBack cb) {
        post(url(Api.SE_MSG_READ), p("sid", sid), cb);
    }

    /*通讯录、聊天*/
    public static void getSchoolOrganizationInfo(HttpCallBack cb) {
        post(url(Api.SCHOOL_ORGANIZATION_INFO), null, cb);
    }

    public static void getSchoolOrganizationInfoPerson(int type, String sid, HttpCallBack cb) {
        post(url(Api.SCHOOL_ORGANIZATION_INFO_PERSON), p("type", type, "sid", sid), cb);
    }

    public static void getChatRecord(int page, int targetSid, int type, int lastSid, HttpCallBack cb) {
        post(url(Api.GET_CHAT_RECORD), p("page", page, "targetSid", targetSid, "type", type, "lastSid", lastSid), cb);
    }

    public static void getChatNewRecord(int type, int targetSid, int lastSid, HttpCallBack cb) {
        post(url(Api.GET_CHAT_NEW_RECORD), p("type", type, "targetSid", targetSid, "lastSid", lastSid), cb);
    }

    /** accept_uid, msg_type, type, content 或 fileid */
    public static void sendChatMessage(Map<String, String> params, HttpCallBack cb) {
        post(url(Api.SEND_CHAT_MESSAGE), params, cb);
    }

    /** gid 0 表示新建群 */
    public static void saveGroupMember(int gid, String ids, HttpCallBack cb) {
        post(url(Api.GROUP_ADD_MEMBER), p("gid", gid, "ids", ids), cb);
    }

    public static void deleteGroupMembers(int gid, String ids, HttpCallBack cb) {
        post(url(Api.DEL_GROUP_MEMBER), p("gid", gid, "ids", ids), cb);
    }

    public static void saveGroupName(int gid, String name, HttpCallBack cb) {
        post(url(Api.EDIT_GROUP_NAME), p("gid", gid, "name", name), cb);
    }

    public static void saveGroupNotice(int gid, String notice, HttpCallBack cb) {
        post(url(Api.EDIT_GROUP_NOTICE), p("gid", gid, "notice", notice), cb);
    }

    public static void deleteGroup(int gid, HttpCallBack cb) {
        post(url(Api.DEL_CHAT_GROUP), p("gid", gid), cb);
    }

    public static void getGroupMemberInfo(int gid, HttpCallBack cb) {
        post(url(Api.GET_GROUP_MEMBER_INFO), p("gid", gid), cb);
    }

    /*疫情上报*/
    public static void getSchoolUser(HttpCallBack cb) {
        // These reporting calls take their full addresses from PlagueApi rather than Api.
        post(PlagueApi.getSchoolUserApi(), null, cb);
    }

    /** type 1 省 / 2 市 / 3 区县, parent_sid */
    public static void getAreaList(Map<String, String> param, HttpCallBack cb) {
        post(PlagueApi.getAreaListApi(), param, cb);
    }

    public static void getSymptomList(HttpCallBack cb) {
        // Symptoms and drugs share one endpoint and differ only in the type field.
        post(PlagueApi.getSymptomListAPI(), p("type", "symptom"), cb);
    }

    public static void getDrugList(HttpCallBack cb) {
        post(PlagueApi.getSymptomListAPI(), p("type", "drug"), cb);
    }

    public static void plagueReport(Map<String, String> param, HttpCallBack cb) {
        post(PlagueApi.getPlagueReportAPI(), param, cb);
    }

    /*事故*/
    public static void getAccidentCount(HttpCallBack cb) {
        post(Api.getAccidentCount(), null, cb);
    }

    public static void getAccidentListData(String schoolSid, int page, String source, HttpCallBack cb) {
        post(Api.getAccidentList(), p("schoolSid", schoolSid, "page", page, "source", source), cb);
    }

    public static void getAccidentTypeData(HttpCallBack cb) {
        post(url(Api.ACCIDENT_TYPE_LIST), null, cb);
    }

    public static void getAccidentDetail(String id, HttpCallBack cb) {
        post(url(Api.ACCIDENT_INFO_DETAIL), p("id", id), cb);
    }

    public static void getAccidentHandleMan(String schoolSid, HttpCallBack cb) {
        post(url(Api.ACCIDENT_HANDLE_MAN), p("schoolSid", schoolSid), cb);
    }

    public static void getAccidentCalls(String schoolSid, HttpCallBack cb) {
        post(url(Api.ACCIDENT_FAST_REPORT_CALL), p("schoolSid", schoolSid), cb);
    }

    public static void reportAccident(Map<String, String> params, HttpCallBack cb) {
        post(url(Api.ACCIDENT_REPORT), params, cb);
    }

    public static void handleAccident(Map<String, String> map, HttpCallBack cb) {
        post(url(Api.ACCIDENT_VERIFY_OR_HANDLE), map, cb);
    }

    /*学校、个人*/
    public static void getSchoolDetail(String schoolSid, HttpCallBack cb) {
        post(url(Api.GET_SCH_DETAIL), p("schoolSid", schoolSid), cb);
    }

    public static void getZiZhiZhengShuSltList(int page, int limit, String keyword, HttpCallBack cb) {
        post(url(Api.GET_ZIZHIZHENGSHUS_LTLIST), p("page", page, "limit", limit, "keyword", keyword), cb);
    }

    public static void savePersonalInfo(String userSid, String email, String idNo, String phone, HttpCallBack cb) {
        post(url(Api.SAVE_PERSONAL_INFO), p("userSid", userSid, "email", email, "idNo", idNo, "phone", phone), cb);
    }

    /** 头像上传后更新，不关心结果 */
    public static void updateHeadImg(String userSid, Integer fileSid) {
        // Sent with a null callback, so a failed update produces no callback; a null fileSid
        // becomes an empty field.
        post(url(Api.UPDATE_HEAD_IMG), p("userSid", userSid, "fileSid", fileSid), null);
    }

    /** 原始报文 */
    public static void submitFeedback(String content, String userSid, HttpCallBack cb) {
        raw(url(Api.FEED_BACK), p("content", content, "userSid", userSid), cb);
    }

    /** Data 为二维码图片路径 */
    public static void createQrCode(String url, HttpCallBack cb) {
        // The parameter url is a variable and does not hide the url method, because Java keeps
        // method and variable names apart. The call therefore still resolves the endpoint, and the
        // page address goes in the url field.
        post(url(Api.CREATE_QR_CODE), p("url", url), cb);
    }

    public static void getMyScList(int page, int limit, HttpCallBack cb) {
        post(url(Api.GET_MY_SCLIST), p("page", page, "limit", limit), cb);
    }

    public static void getMyPoints(String month, String schoolSid, String userSid, HttpCallBack cb) {
        // A null month, schoolSid or userSid becomes an empty field rather than an omitted one, as
        // in every p call.
        post(url(Api.GET_MY_POINTS), p("month", month, "schoolSid", schoolSid, "userSid", userSid), cb);
    }
}
