/*
 * Third-party sign-in: add a listener, then call login with an Activity and a platform. The
 * listener's methods report the start and the outcome: a response string, an error text or a
 * cancel.
 */
package com.evterio.base.service.thirdlogin;

import android.app.Activity;

import com.evterio.base.service.share.IShare;

public interface IThirdLogin {

    void addLoginListener(ILoginListener listener);

    void removeLoginListener();

    void login(Activity activity, IShare.Platform platform);

    interface ILoginListener {

        void start();

        void onComplete(String response);

        void error(String error);

        void onCancel();
    }
}
