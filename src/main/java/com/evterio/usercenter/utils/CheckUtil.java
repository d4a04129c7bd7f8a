/*
 * Accepts only 11 digits starting with 1: 13800000001 passes, while 1380000000 (10 digits) fails.
 */
package com.evterio.usercenter.utils;

public class CheckUtil {

    public static boolean checkPhoneNumber(String phone) {
        return phone.matches("1\\d{10}");
    }
}
