/*
 * Stand-in for the sign-in (account) server behind the gateway (the server can't be had). When
 * nothing answers at the gateway URL, RpcServiceImpl hands it the phone sign-in's operations, which
 * it answers on this machine from the requests alone: sendIdentifyCode sends no SMS and gives an
 * SMS token for the number; unifyLogin signs in the number of an SMS token with any six-digit code
 * and gives a login token and the user made from the number, and the trusted login with that
 * token (the second step of the phone sign-in) gives the same user; generateLoginSerialId answers
 * an empty result. Other login types, and every other operation, fail as an unreachable server.
 */
package com.alipay.mobile.framework.service.common.impl;

import com.alipay.cognicore.biz.service.rpc.account.model.UserInfoVOPB;
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString;
import com.alipay.cognicore.biz.service.rpc.account.req.IdentifyCodeReqPB;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.alipay.cognicore.biz.service.rpc.account.req.UnifyLoginReqPB;
import com.alipay.cognicore.biz.service.rpc.account.result.IdentifyCodeResultPB;
import com.alipay.cognicore.biz.service.rpc.account.result.LoginResultPB;
import com.alipay.cognicore.biz.service.rpc.account.result.LoginSerialIdGenerateResultPB;
import com.alipay.mobile.common.rpc.RpcException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class LocalSignInServer {
    static final String OP_SERIAL_ID = "alipay.smartassistant.user.generateLoginSerialId";
    static final String OP_SEND_CODE = "alipay.smartassistant.user.sendIdentifyCode";
    static final String OP_LOGIN = "alipay.smartassistant.user.unifyLogin";
    private static final int CODE_OK = 200;
    private static final int CODE_REFUSED = 400;
    /** The code the trusted login answers for an unknown token: the page asks to sign in again. */
    private static final int CODE_SIGN_IN_AGAIN = 6601;

    /** SMS token -> "countryCode number" it was given for. */
    private static final Map<String, String> SMS_TOKENS = new ConcurrentHashMap<>();
    /** Login token -> the user it signs in. */
    private static final Map<String, UserInfoVOPB> LOGIN_TOKENS = new ConcurrentHashMap<>();

    private LocalSignInServer() {
    }

    static boolean answers(String operationType) {
        return OP_SERIAL_ID.equals(operationType) || OP_SEND_CODE.equals(operationType) || OP_LOGIN.equals(operationType);
    }

    static Object answer(String operationType, Object request) {
        if (OP_SERIAL_ID.equals(operationType)) {
            return new LoginSerialIdGenerateResultPB();
        }
        if (OP_SEND_CODE.equals(operationType)) {
            return sendCode((IdentifyCodeReqPB) request);
        }
        return login((UnifyLoginReqPB) request);
    }

    private static IdentifyCodeResultPB sendCode(IdentifyCodeReqPB request) {
        IdentifyCodeResultPB result = new IdentifyCodeResultPB();
        String number = request.channelId == null ? "" : request.channelId;
        if (!number.matches("\\d{6,15}")) {
            result.success = false;
            result.resultCode = CODE_REFUSED;
            result.resultMsg = "手机号格式不正确";
            return result;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        SMS_TOKENS.put(token, countryCode(request.extInfo) + " " + number);
        result.success = true;
        result.resultCode = CODE_OK;
        result.smsToken = token;
        result.resultMsg = "未发送短信：任意6位数字验证码均可";
        return result;
    }

    private static LoginResultPB login(UnifyLoginReqPB request) {
        LoginResultPB result = new LoginResultPB();
        UserInfoVOPB user;
        if ("ZXB_MOBILE_LOGIN".equals(request.loginType)) {
            String number = request.smsToken == null ? null : SMS_TOKENS.get(request.smsToken);
            if (number == null || !number.equals(countryCode(request.extInfo) + " " + request.mobile)
                    || request.captchaCode == null || !request.captchaCode.matches("\\d{6}")) {
                result.success = false;
                result.resultCode = CODE_REFUSED;
                result.resultMsg = "验证码错误";
                return result;
            }
            SMS_TOKENS.remove(request.smsToken);
            user = userOf(number);
        } else if ("ZFB_TOKEN_LOGIN".equals(request.loginType)) {
            user = request.authCode == null ? null : LOGIN_TOKENS.remove(request.authCode);
            if (user == null) {
                result.success = false;
                result.resultCode = CODE_SIGN_IN_AGAIN;
                result.resultMsg = "登录已失效";
                return result;
            }
        } else {
            throw new RpcException(2, "network error for " + OP_LOGIN + " (" + request.loginType + "): nothing answers");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        LOGIN_TOKENS.put(token, user);
        result.success = true;
        result.resultCode = CODE_OK;
        result.accessToken = token;
        result.userInfoVO = user;
        return result;
    }

    /** The account of "countryCode number": its ids are digits derived from the number. */
    private static UserInfoVOPB userOf(String number) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("SHA-256").digest(number.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | (hash[i] & 0xFF);
        }
        String id = String.format("2088%012d", Long.remainderUnsigned(value, 1_000_000_000_000L));
        String mobile = number.substring(number.indexOf(' ') + 1);
        UserInfoVOPB user = new UserInfoVOPB();
        user.userId = id;
        user.alipayUserId = id;
        user.mobile = mobile;
        user.nickName = "用户" + mobile.substring(mobile.length() - 4);
        return user;
    }

    private static String countryCode(MapStringString extInfo) {
        if (extInfo != null && extInfo.entries != null) {
            for (EntryStringString entry : extInfo.entries) {
                if (entry != null && "countryCode".equals(entry.key) && entry.value != null) {
                    return entry.value;
                }
            }
        }
        return "";
    }
}
