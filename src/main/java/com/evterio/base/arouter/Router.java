/*
 * Starts screens by path through an implicit view intent sent from the application context.
 */
package com.evterio.base.arouter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evterio.base.BaseApplication;

/** Opens the screen whose intent-filter takes arouter://route + path, with the bundle. */
public class Router {

    public static void startActivity(String path, Bundle bundle) {
        Context app = BaseApplication.getApp();
        app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("arouter://route" + path))
                .setPackage(app.getPackageName()).putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
