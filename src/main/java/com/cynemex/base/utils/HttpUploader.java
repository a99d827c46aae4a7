/*
 * Builds a multipart form from a file path and posts it through the shared HttpUtil client. The
 * constructor fixes url, path, type and key. setUploadProgress must be called before start,
 * because every outcome is reported through that listener. start returns at once and the result
 * arrives asynchronously.
 */
package com.cynemex.base.utils;

import com.cynemex.safeschool.api.HttpUtil;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 文件上传：multipart POST（file, type, safe_key），回调原始返回报文。
 * 回调在 OkHttp 工作线程，调用方自行转到主线程；进度为 0-100 的百分比。
 */
public class HttpUploader {

    public interface UploadProgress {
        void onSucess(String response);

        void onFial(String error);

        void onProgress(long progress);
    }

    private final String url;
    private final String path;
    private final String type;
    private final String safeKey;
    private UploadProgress uploadProgress;

    public HttpUploader(String url, String path, String type) {
        // Without an explicit key, reads SAFE_KEY from the default MMKV store, with an empty
        // default that start then leaves out of the form.
        this(url, path, type, MMKV.defaultMMKV().getString("SAFE_KEY", ""));
    }

    public HttpUploader(String url, String path, String type, String safeKey) {
        this.url = url;
        this.path = path;
        this.type = type;
        this.safeKey = safeKey;
    }

    public void setUploadProgress(UploadProgress uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    /**
     * Precondition: uploadProgress must be set, since every callback below uses it without a null
     * check.
     */
    public void start() {
        File file = new File(path);
        RequestBody fileBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                // Reports the file size as the body length, so the byte count sent matches what
                // writeTo streams.
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // The floor of 1 keeps an empty file from dividing by zero; a 20000-byte file read
                // as 8192, 8192 and 3616 reports 40, 81 and 100.
                long total = Math.max(1, file.length()), done = 0;
                int last = -1;
                try (Source source = Okio.source(file)) {
                    for (long n; (n = source.read(sink.buffer(), 8192)) != -1; ) {
                        // Flushing each chunk makes progress follow bytes pushed out of the buffer
                        // rather than bytes only read.
                        sink.flush();
                        done += n;
                        int percent = (int) (done * 100 / total);
                        // Reports only when the whole percentage changes, so many small chunks do
                        // not repeat the same value.
                        if (percent != last) uploadProgress.onProgress(last = percent);
                    }
                }
            }
        };
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .addFormDataPart("type", type == null ? "" : type);
        // The safe_key part is added only for a non-null, non-empty key.
        if (safeKey != null && !safeKey.isEmpty()) body.addFormDataPart("safe_key", safeKey);
        Request request;
        try {
            // A bad url fails here on the caller's thread and returns before anything is enqueued.
            request = new Request.Builder().url(url).post(body.build()).build();
        } catch (IllegalArgumentException e) { // 服务器地址不合法
            uploadProgress.onFial(e.getMessage());
            return;
        }
        HttpUtil.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Falls back to toString when the exception has no message, so onFial never gets
                // null from here.
                uploadProgress.onFial(e.getMessage() != null ? e.getMessage() : e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read even on failure, but only the status code reaches onFial.
                String res = response.body() != null ? response.body().string() : "";
                if (response.isSuccessful()) uploadProgress.onSucess(res);
                else uploadProgress.onFial("上传失败:" + response.code());
            }
        });
    }
}
