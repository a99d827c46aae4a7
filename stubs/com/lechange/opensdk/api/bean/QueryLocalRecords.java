// Stand-in for the LeChange open SDK's QueryLocalRecords (com.lechange.opensdk, not served): the
// recordings of a device channel in a time span (queryRange "1-n" picks which of them).
package com.lechange.opensdk.api.bean;

import com.alibaba.fastjson.JSONObject;
import com.lechange.opensdk.api.client.BaseRequest;
import com.lechange.opensdk.api.client.BaseResponse;

import java.util.List;

public class QueryLocalRecords extends BaseRequest {
    public final RequestData data = new RequestData();

    public QueryLocalRecords() {
        super("queryLocalRecords");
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
        public String queryRange;
    }

    public static class ResponseData {
        public List<RecordsElement> records;

        public static class RecordsElement {
            public String beginTime;
            public String endTime;
        }
    }

    public static class Response extends BaseResponse {
        public ResponseData data;

        @Override
        protected void parseData(JSONObject json) {
            data = json.toJavaObject(ResponseData.class);
        }
    }
}
