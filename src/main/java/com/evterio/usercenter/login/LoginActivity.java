/*
 * Hosts LoginFragment in the window's content area. The fragment is added only on first creation,
 * because after recreation the fragment manager restores it.
 */
package com.evterio.usercenter.login;

import android.os.Bundle;

import com.evterio.base.ui.BaseActivity;
import com.evterio.usercenter.login.fragment.LoginFragment;

public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, LoginFragment.newInstance()).commitNow();
        }
    }
}
