// Stand-in for the LeChange open SDK's QueryLocalRecordNum (com.lechange.opensdk, not served): how
// many recordings a device channel holds in a time span.
package com.lechange.opensdk.api.bean;

import com.alibaba.fastjson.JSONObject;
import com.lechange.opensdk.api.client.BaseRequest;
import com.lechange.opensdk.api.client.BaseResponse;

public class QueryLocalRecordNum extends BaseRequest {
    public final RequestData data = new RequestData();

    public QueryLocalRecordNum() {
        super("queryLocalRecordNum");
    }

    @Override
    public Object getParams() {
        return data;
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String token;
        public String deviceId;
        public String channelId;
        public String beginTime;
        public String endTime;
    }

    public static class ResponseData {
        public int recordNum;
    }

    public static class Response extends BaseResponse {
        public ResponseData data;

        @Override
        protected void parseData(JSONObject json) {
            data = json.toJavaObject(ResponseData.class);
        }
    }
}
