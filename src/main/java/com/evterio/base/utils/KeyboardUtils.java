/*
 * Hides the soft keyboard for the activity's window using its decor view's token, whichever view
 * there has focus.
 */
package com.evterio.base.utils;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    public static void hideSoftKeyboard(Activity activity) {
        activity.getSystemService(InputMethodManager.class)
                .hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
