/*
 * Serves requests to user/login on a free loopback port, matching phone and mmMd5, or the
 * thirdPartyPlatform uid when that object is sent, against USERS; a match that is not banned gets
 * its id, and url gives the base address until stop.
 */
package com.evterio.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/** Stand-in for the app's server, which can't be had: answers logins on a port of this machine. */
public class LoginServer {

    /** phone, password, user id, banned, bound third-party uid */
    static final String[][] USERS = {
            {"13800000001", "123456", "5d1f0a01", "", "wx-1001"},
            {"13800000002", "654321", "5d1f0a02", "banned", ""},
    };

    private final HttpServer server;

    public LoginServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/user/login", exchange -> {
            byte[] reply = JSON.toJSONBytes(answer(JSON.parseObject(exchange.getRequestBody(), JSONObject.class)));
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static JSONObject answer(JSONObject request) {
        JSONObject platform = request.getJSONObject("thirdPartyPlatform");
        JSONObject reply = new JSONObject();
        for (String[] user : USERS) {
            if (platform == null ? user[0].equals(request.getString("phone")) && user[1].equals(request.getString("mmMd5"))
                    : user[4].equals(platform.getString("uid"))) {
                return user[3].isEmpty()
                        ? reply.fluentPut("message", "处理成功").fluentPut("data", new JSONObject().fluentPut("_id", user[2]))
                        : reply.fluentPut("message", "该用户已被禁止登录");
            }
        }
        return reply.fluentPut("message", platform == null ? "手机号或密码错误" : "第三方用户不存在");
    }
}
