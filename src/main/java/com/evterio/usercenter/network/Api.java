package com.evterio.usercenter.network;

public class Api {

    /** The server's address: a setting. */
    public static String HOST = "http://localhost:8086/";

    public static String login() {
        return HOST + "user/login";
    }
}
