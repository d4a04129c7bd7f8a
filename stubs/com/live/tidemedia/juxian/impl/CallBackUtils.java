package com.live.tidemedia.juxian.impl;

/** Stand-in for the live-streaming SDK, which isn't served: it records the last login's user id. */
public class CallBackUtils {

    public static String lastUserId;

    public static void doSdkLoginSuccess(String userId, String companyId, String appCode, int type, String packageName) {
        lastUserId = userId;
    }
}
