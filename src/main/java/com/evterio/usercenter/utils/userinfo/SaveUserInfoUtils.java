/*
 * Stores login results as strings through SpManager. The third-party reply text goes under
 * THIRD_PLATFORM_INFO unchanged, and only the user's Data goes under USER_INFO, as fastjson JSON.
 */
package com.evterio.usercenter.utils.userinfo;

import com.alibaba.fastjson.JSON;
import com.evterio.base.manager.sp.SpManager;
import com.evterio.base.model.UserInfo;

public class SaveUserInfoUtils {

    public static void saveThirdPlatformInfo(String reply) {
        SpManager.getInstance().put("THIRD_PLATFORM_INFO", reply);
    }

    public static void saveUserInfo(UserInfo userInfo) {
        SpManager.getInstance().put("USER_INFO", JSON.toJSONString(userInfo.getData()));
    }
}
