/*
 * Shows a short toast through the application context, which BaseApplication sets in onCreate.
 */
package com.evterio.base.utils;

import android.widget.Toast;

import com.evterio.base.BaseApplication;

public class ToastUtils {

    public static void show(String message) {
        Toast.makeText(BaseApplication.getApp(), message, Toast.LENGTH_SHORT).show();
    }
}
