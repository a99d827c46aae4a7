// Stand-in for Umeng push's UTrack (not runnable here): the callback of alias calls.
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
