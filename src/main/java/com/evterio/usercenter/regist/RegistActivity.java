/*
 * Starts this screen with an int under "type": RegistFragment's REGISTTYPE (1) or FINDPASSWORDTYPE
 * (2), as the test checks.
 */
package com.evterio.usercenter.regist;

import android.content.Context;
import android.content.Intent;

import com.evterio.base.ui.BaseActivity;

public class RegistActivity extends BaseActivity {

    public static void launch(Context context, int type) {
        context.startActivity(new Intent(context, RegistActivity.class).putExtra("type", type));
    }
}
