/*
 * Fieldless EventBus event; its type alone asks subscribers to refresh user info, and the test
 * counts one per successful login.
 */
package com.evterio.usercenter.event;

public class RefreshUserInfoEvent {
}
