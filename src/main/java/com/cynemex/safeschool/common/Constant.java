package com.cynemex.safeschool.common;

public class Constant {
    /**
     * Marks a patrol-point QR/NFC text, e.g. "http://host/zhsa/qr?code=A1"; the point code follows
     * the first '='.
     */
    public static final String SCANNER_XC_TASK_CODE = "/zhsa/qr";
}
