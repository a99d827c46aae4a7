// Stand-in for the EZVIZ open SDK's BaseException (com.videogo, not served): an SDK error with its
// error code.
package com.videogo.exception;

public class BaseException extends Exception {
    private final int errorCode;

    public BaseException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

}
