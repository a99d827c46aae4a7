// Stand-in for Umeng push's UMessage (com.umeng.umsdk:push, not runnable here): a pushed message.
// display_type is "notification" or "custom"; after_open is "go_app", "go_url", "go_activity" or
// "go_custom".
package com.umeng.message.entity;

public class UMessage {
    public String msg_id;
    public String display_type = "notification";
    public String title;
    public String text;
    public String custom;
    public String after_open = "go_app";
    public String url;
    public String activity;
}
