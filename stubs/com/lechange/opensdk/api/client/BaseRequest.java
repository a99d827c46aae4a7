// Stand-in for the LeChange open SDK's BaseRequest (com.lechange.opensdk, not served): an open-API
// method name, its parameters and the response type it answers with.
package com.lechange.opensdk.api.client;

public abstract class BaseRequest {
    private final String method;

    protected BaseRequest(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }

    public abstract Object getParams();

    public abstract BaseResponse createResponse();
}
