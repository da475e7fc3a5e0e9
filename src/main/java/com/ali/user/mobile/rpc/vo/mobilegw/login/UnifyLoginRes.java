package com.ali.user.mobile.rpc.vo.mobilegw.login;

import java.util.Map;

/** Answer of a unified sign-in: result code and message, the signed-in user and its token. */
public class UnifyLoginRes {
    public boolean success;
    public String code;
    public String msg;
    public String data;
    public String token;
    public String userId;
    public String hid;
    public String alipayLoginId;
    public String headImg;
    public Map<String, String> extMap;
}
