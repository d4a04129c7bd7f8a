/*
 * Receives a text label naming the login method just used.
 */
package com.evterio.base.service.sensorsdata;

public interface ISensors {

    void loginType(String loginType);
}
