/*
 * Holds the two type codes that RegistActivity.launch passes under "type".
 */
package com.evterio.usercenter.regist;

public class RegistFragment {

    public static final int REGISTTYPE = 1;
    public static final int FINDPASSWORDTYPE = 2;
}
