/*
 * Keeps the running Application in a static field so code without a Context can reach it. At start
 * it registers one shared services object in IService under the ISensors, ILog and IThirdLogin
 * keys.
 */
package com.evterio.base;

import android.app.Application;

import com.evterio.base.service.IService;
import com.evterio.base.service.log.ILog;
import com.evterio.base.service.sensorsdata.ISensors;
import com.evterio.base.service.thirdlogin.IThirdLogin;
import com.evterio.stubs.ServicesStandIn;

public class BaseApplication extends Application {

    /**
     * Null until onCreate runs, so Router, SpManager and ToastUtils, which read it, need onCreate
     * to have run first.
     */
    private static Application app;

    public static Application getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        ServicesStandIn services = new ServicesStandIn();
        IService.register(ISensors.class, services);
        IService.register(ILog.class, services);
        IService.register(IThirdLogin.class, services);
    }
}
