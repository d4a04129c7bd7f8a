/*
 * Starts this screen with a string under "extra"; the test expects a third-party profile JSON
 * there.
 */
package com.evterio.usercenter.bind;

import android.content.Context;
import android.content.Intent;

import com.evterio.base.ui.BaseActivity;

public class BindActivity extends BaseActivity {

    public static void launch(Context context, String extra) {
        context.startActivity(new Intent(context, BindActivity.class).putExtra("extra", extra));
    }
}
