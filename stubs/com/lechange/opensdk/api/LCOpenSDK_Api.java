// Stand-in for the LeChange open SDK's LCOpenSDK_Api (com.lechange.opensdk, not served): posts a
// request to the open API at the host set with setHost ("https://<host>/openapi/<method>", JSON body
// {system, params, id}) and reads the answer {result: {code, msg, data}} into the request's response.
package com.lechange.opensdk.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lechange.opensdk.api.client.BaseRequest;
import com.lechange.opensdk.api.client.BaseResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class LCOpenSDK_Api {
    private static String host;

    public static void setHost(String h) {
        host = h;
    }

    public static BaseResponse request(BaseRequest req, int timeout) throws Exception {
        if (host == null) throw new IllegalStateException("setHost first");
        // The system block carries only ver, time and nonce; no appId or sign is added, although
        // the LeChange open API expects both in it.
        JSONObject system = new JSONObject();
        system.put("ver", "1.0");
        system.put("time", System.currentTimeMillis() / 1000);
        system.put("nonce", UUID.randomUUID().toString());
        JSONObject body = new JSONObject();
        body.put("system", system);
        body.put("params", req.getParams());
        body.put("id", "1");

        HttpURLConnection conn = (HttpURLConnection) new URL("https://" + host + "/openapi/" + req.getMethod()).openConnection();
        try {
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
            }
            BaseResponse resp = req.createResponse();
            int code = conn.getResponseCode();
            if (code != 200) {
                resp.setResult(code, conn.getResponseMessage(), null, null, null);
                return resp;
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            }
            JSONObject result = JSON.parseObject(buf.toString("UTF-8")).getJSONObject("result");
            resp.setResult(code, conn.getResponseMessage(), result.getString("code"), result.getString("msg"),
                    result.getJSONObject("data"));
            return resp;
        } finally {
            conn.disconnect();
        }
    }
}
