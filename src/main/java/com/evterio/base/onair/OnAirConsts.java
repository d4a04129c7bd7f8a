/*
 * Fixed organisation name and codes for this build; the three codes share one value.
 */
package com.evterio.base.onair;

public class OnAirConsts {

    public static final String COMPANY_NAME = "浑源县融媒体中心";
    public static final String COMPANY_ID = "hunyuan";
    public static final String APP_CODE = "hunyuan";
    public static final String ACCESS_TOKEN = "hunyuan";
}
