/*
 * Holds one process-wide refresh flag in an eagerly created singleton that callers set through
 * getInstance.
 */
package com.evterio.base.business;

public class FocusChangeApi {

    private static final FocusChangeApi INSTANCE = new FocusChangeApi();

    private boolean refreshItem;

    public static FocusChangeApi getInstance() {
        return INSTANCE;
    }

    public void setRefreshItem(boolean refreshItem) {
        this.refreshItem = refreshItem;
    }
}
