/*
 * Base screen that wraps a layout set by resource ID in a SwipeBackLayout and can tint the status
 * bar. Only setContentView(int) is wrapped; setContentView(View), which UserAgreementActivity
 * uses, leaves getSwipeBackLayout returning null.
 */
package com.evterio.base.ui;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.evterio.stubs.SwipeBackLayout;

public class BaseActivity extends AppCompatActivity {

    private SwipeBackLayout swipeBackLayout;

    @Override
    public void setContentView(int layoutResID) {
        // Each call makes a fresh layout, so the previous one and its enabled state are replaced.
        swipeBackLayout = new SwipeBackLayout(this);
        getLayoutInflater().inflate(layoutResID, swipeBackLayout);
        super.setContentView(swipeBackLayout);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    /**
     * Overwrites all system UI visibility flags with just LIGHT_STATUS_BAR (dark icons for a light
     * colour) or with none; that flag needs API 23.
     */
    public void setImmersiveStatusBar(boolean darkIcons, int color) {
        getWindow().setStatusBarColor(color);
        getWindow().getDecorView().setSystemUiVisibility(darkIcons ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
    }
}
