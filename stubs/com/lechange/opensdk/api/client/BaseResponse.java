// Stand-in for the LeChange open SDK's BaseResponse (com.lechange.opensdk, not served): the HTTP code
// and message, the open API's result code and message, and the result data.
package com.lechange.opensdk.api.client;

import com.alibaba.fastjson.JSONObject;

public abstract class BaseResponse {
    private int code;
    private String desc;
    private String apiRetCode;
    private String apiRetMsg;

    public void setResult(int code, String desc, String apiRetCode, String apiRetMsg, JSONObject data) {
        this.code = code;
        this.desc = desc;
        this.apiRetCode = apiRetCode;
        this.apiRetMsg = apiRetMsg;
        if (data != null) parseData(data);
    }

    protected abstract void parseData(JSONObject data);

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getApiRetCode() {
        return apiRetCode;
    }

    public String getApiRetMsg() {
        return apiRetMsg;
    }
}
