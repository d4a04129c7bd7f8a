/*
 * Place of a login as province, city and district strings, handed to ILog.
 */
package com.evterio.base.service.log;

public class StatisticsInfo {

    public String provice;
    public String city;
    public String district;
}
