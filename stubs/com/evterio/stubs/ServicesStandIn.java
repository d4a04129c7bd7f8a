package com.evterio.stubs;

import android.app.Activity;
import android.util.Log;

import com.evterio.base.service.log.ILog;
import com.evterio.base.service.log.StatisticsInfo;
import com.evterio.base.service.sensorsdata.ISensors;
import com.evterio.base.service.share.IShare;
import com.evterio.base.service.thirdlogin.IThirdLogin;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the sensors, action-log and WeChat, Weibo and QQ sign-in services: logs what it
 * gets; signs in with the profile a test puts in profiles, cancels on null, fails on none.
 */
public class ServicesStandIn implements ISensors, ILog, IThirdLogin {

    public final Map<IShare.Platform, String> profiles = new EnumMap<>(IShare.Platform.class);
    private ILoginListener listener;

    @Override
    public void loginType(String loginType) {
        Log.i("ISensors", loginType);
    }

    @Override
    public void addActionLogByLogin(StatisticsInfo info) {
        Log.i("ILog", info.provice + "," + info.city + "," + info.district);
    }

    @Override
    public void addLoginListener(ILoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void removeLoginListener() {
        listener = null;
    }

    @Override
    public void login(Activity activity, IShare.Platform platform) {
        listener.start();
        String profile = profiles.get(platform);
        if (profile != null) {
            listener.onComplete(profile);
        } else if (profiles.containsKey(platform)) {
            listener.onCancel();
        } else {
            listener.error("授权失败");
        }
    }
}
