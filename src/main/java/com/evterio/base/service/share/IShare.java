/*
 * Names the three third-party platforms that IThirdLogin.login accepts.
 */
package com.evterio.base.service.share;

public interface IShare {

    enum Platform { WECHAT, SINA, QQ }
}
