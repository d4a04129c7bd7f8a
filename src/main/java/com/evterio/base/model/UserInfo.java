/*
 * Reply shape of a message plus a Data holding _id; SaveUserInfoUtils stores only the Data part,
 * as JSON.
 */
package com.evterio.base.model;

public class UserInfo {

    public String message;
    public Data data;

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        public String _id;

        public String get_id() {
            return _id;
        }
    }
}
