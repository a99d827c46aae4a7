package com.cynemex.monitorplay.realplay;

/**
 * The EZVIZ live player the camera lists open (extras com.videogo.EXTRA_CAMERA_INFO / EXTRA_DEVICE_INFO). Its body is
 * EZRealPlayActivity_new, which reads the same extras; the devices are unencrypted, so VERIFY_CODE is not needed.
 */
public class EZPlayActivity extends EZRealPlayActivity_new {
}
