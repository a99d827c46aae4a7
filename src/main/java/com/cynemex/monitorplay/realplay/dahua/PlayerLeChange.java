/*
 * Wraps an LCOpenSDK play window together with record-query calls. The constructor sets the API
 * host, creates the window inside the given view group and keeps the caller's Handler. live and
 * playback start a stream and attach a listener that turns each player result into code 1 or 2 and
 * posts it through messageFeedback. queryRecordNum and getRecordFile fill request beans and run
 * them through request, which folds HTTP, API and exception failures into RetObject.mErrorCode.
 * They then read the typed response.
 */
package com.cynemex.monitorplay.realplay.dahua;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;

import com.lechange.opensdk.api.LCOpenSDK_Api;
import com.lechange.opensdk.api.bean.QueryLocalRecordNum;
import com.lechange.opensdk.api.bean.QueryLocalRecords;
import com.lechange.opensdk.api.client.BaseRequest;
import com.lechange.opensdk.api.client.BaseResponse;
import com.lechange.opensdk.listener.LCOpenSDK_EventListener;
import com.lechange.opensdk.media.LCOpenSDK_PlayWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PlayerLeChange {
    public LCOpenSDK_PlayWindow lcOpenSDK_playWindow;
    private Handler handler;
    private static final String TAG = "LeChange";
    public PlayerLeChange(Context context, ViewGroup liveWindowContent, Handler mHander) {
        // Static setting, so it applies to every later SDK call in the process, not only this
        // instance's calls.
        LCOpenSDK_Api.setHost("openapi.lechange.cn:443");
        lcOpenSDK_playWindow = new LCOpenSDK_PlayWindow();
        lcOpenSDK_playWindow.initPlayWindow(context, liveWindowContent, 0);
        handler = mHander;
    }

    public void live(String token,String deviceSi,String target_id,int channel,int streamMode){
        // Each start installs a fresh listener, so the most recent live or playback call decides
        // how results are reported.
        lcOpenSDK_playWindow.playRtspReal(token,deviceSi,target_id,channel,streamMode,false);
        lcOpenSDK_playWindow.setWindowListener(new LCOpenSDK_EventListener(){
            @Override
            public void onPlayerResult(int id,String tag,int result){
                super.onPlayerResult(id, tag,result);
                Log.e(TAG, result + ";code:" + tag);
                // Anything other than result 0 with tag "4" is reported as 2; for example, result
                // 0 with tag "1" posts 2. Every callback posts a message, so the handler can
                // receive several per stream.
                int bfCode = 2;
                if (0 == result && "4".equals(tag)) {//result为0且tag为4时视为播放成功
                    bfCode = 1;
                }
                messageFeedback(bfCode);
            }
        });
    }

    public void playback(String token,String deviceSi,String target_id,int channel,long beginUtc,long endUtc){
        lcOpenSDK_playWindow.playRtspPlaybackByUtcTime(token, deviceSi, target_id, channel, beginUtc,endUtc);
        lcOpenSDK_playWindow.setWindowListener(new LCOpenSDK_EventListener(){
            @Override
            public void onPlayerResult(int id,String tag,int result){
                super.onPlayerResult(id, tag,result);
                // Same success rule as live, but without logging.
                int bfCode = 2;
                if (0 == result && "4".equals(tag)) {//result为0且tag为4时视为播放成功
                    bfCode = 1;
                }
                messageFeedback(bfCode);
            }
        });
    }

    public void stopLive(){
        lcOpenSDK_playWindow.stopRtspReal();
    }

    public void stopPlayback(){
        lcOpenSDK_playWindow.stopRtspPlayback();
    }


    /**
     * 查询录像数量
     * @param beginTime
     * @param endTime
     * @return
     */
    public int queryRecordNum(String accessToken, String deviceID, int channelID, String beginTime, String endTime){
        // Returns -1 on any request failure, 0 when the response carries no data, and otherwise
        // the server's count. It uses a 60000 ms timeout instead of the default 5000 ms.
        QueryLocalRecordNum queryLocalRecordNum = new QueryLocalRecordNum();

        queryLocalRecordNum.data.token = accessToken;
        queryLocalRecordNum.data.deviceId = deviceID;
        queryLocalRecordNum.data.channelId = "" + channelID;
        queryLocalRecordNum.data.beginTime = beginTime;
        queryLocalRecordNum.data.endTime = endTime;

        RetObject retObject = request(queryLocalRecordNum,60000);
        QueryLocalRecordNum.Response response = (QueryLocalRecordNum.Response)retObject.resp;

        if(retObject.mErrorCode != 0){
            return -1;
        }else{
            if(null == response.data){
                return 0;
            }else{
                return response.data.recordNum;
            }
        }
    }

    /**
     * 查询时间段内的录像
     * @param beginTime
     * @param endTime
     * @param queryRange
     * @return
     */
    public List<LeChangeRecordInfo> getRecordFile(String accessToken, String deviceID, int channelID, String beginTime, String endTime, String queryRange){
        // The same empty list comes back both on failure and when no records exist.
        List<LeChangeRecordInfo> ecnRecordFiles = new ArrayList<>();

        QueryLocalRecords queryLocalRecords = new QueryLocalRecords();
        queryLocalRecords.data.token = accessToken;
        queryLocalRecords.data.deviceId = deviceID;
        queryLocalRecords.data.channelId = "" + channelID;
        queryLocalRecords.data.beginTime = beginTime;
        queryLocalRecords.data.endTime = endTime;
        queryLocalRecords.data.queryRange = queryRange;

        RetObject retObject = request(queryLocalRecords);
        QueryLocalRecords.Response response = (QueryLocalRecords.Response)retObject.resp;

        if(retObject.mErrorCode != 0){
            return ecnRecordFiles;
        }else{
            if((null != response.data) && (null != response.data.records)){
                // Times are parsed in the device's default time zone into epoch milliseconds. A
                // record whose times fail to parse is skipped, and the rest are kept.
                SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                for (QueryLocalRecords.ResponseData.RecordsElement recordsElement : response.data.records) {
                    LeChangeRecordInfo leChangeRecordInfo = new LeChangeRecordInfo();
                    try {
                        leChangeRecordInfo.setStartTime(fmt.parse(recordsElement.beginTime).getTime());
                        leChangeRecordInfo.setEndTime(fmt.parse(recordsElement.endTime).getTime());
                        ecnRecordFiles.add(leChangeRecordInfo);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            return ecnRecordFiles;
        }
    }


    /**
     * mErrorCode is 0 on success, 1 for an HTTP status other than 200, 2 for an API code other
     * than "0", and -1000 when an exception is thrown. resp holds the raw response, or null if the
     * call threw before returning one.
     */
    public static class RetObject {
        public int mErrorCode;
        public String mMsg;
        public Object resp;
        public RetObject() {
            this.mErrorCode = 0;
        }
    }

    private RetObject request(BaseRequest req){
        // Default timeout of 5000 ms for queries that do not pass their own.
        return request(req,5000);
    }
    private RetObject request( BaseRequest req,int timeOut){
        RetObject retObject = new RetObject();
        BaseResponse resp = null;
        try {
            resp = LCOpenSDK_Api.request(req,timeOut);
            // HTTP 200 alone is not success; the API return code must also equal "0".
            if(resp.getCode() == 200){
                if(!resp.getApiRetCode().equals("0")){
                    retObject.mErrorCode = 2;
                    retObject.mMsg = "业务错误码：" + resp.getApiRetCode() + "，错误消息：" + resp.getApiRetMsg();
                    Log.e(TAG,"retObject.mMsg:" + retObject.mMsg);
                }
            }else{
                retObject.mErrorCode = 1;
                retObject.mMsg = "HTTP错误码：" + resp.getCode() + "，错误消息：" + resp.getDesc();
                Log.e(TAG,"retObject.mMsg:" + retObject.mMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            retObject.mErrorCode = -1000;
            retObject.mMsg = "内部错误码 : -1000, 错误消息 ：" + e.getMessage();
            Log.e(TAG,"retObject.mMsg:" + retObject.mMsg);
        }
        // The response is stored even on error, so callers must check mErrorCode before reading
        // its fields.
        retObject.resp = resp;
        return retObject;
    }

    private void messageFeedback(int bfCode) {
        Log.e(TAG, "bfCode=" + bfCode);

        // Message.obtain reuses a pooled message. sendMessage queues it on the handler's own
        // thread, whichever thread the SDK listener runs on.
        Message msg = Message.obtain();
        msg.obj = bfCode;
        handler.sendMessage(msg);
    }
}
