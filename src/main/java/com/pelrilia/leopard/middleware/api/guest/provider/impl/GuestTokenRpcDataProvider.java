/*
 * Issues a guest token: fetchFromRpc builds a request carrying the device utdid and security
 * extInfo entries, sends it through the UserLoginRpcFacade proxy from RpcService, and returns the
 * raw result. convertToGuestData takes that result and turns it into a GuestData of type
 * guest_token whose content is the token. Failures in either method are logged and turned into
 * null rather than thrown.
 */
package com.pelrilia.leopard.middleware.api.guest.provider.impl;

import android.text.TextUtils;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alibaba.fastjson.JSON;
import com.evdetra.account.network.UserLoginRpcFacade;
import com.alipay.cognicore.biz.service.rpc.account.req.GuestTokenIssueReqPB;
import com.alipay.cognicore.biz.service.rpc.account.result.GuestTokenIssueResultPB;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.alipay.mobile.common.info.DeviceInfo;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;
import com.pelrilia.leopard.middleware.api.guest.data.GuestData;
import com.pelrilia.leopard.middleware.api.guest.provider.RpcDataProvider;
import com.evdetra.account.util.LoginUtil;

import java.util.ArrayList;

/**
 * 获取 guestToken 的数据提供者
 */
@MpaasClassInfo(ExportJarName = "api", Product = "\u9ed8\u8ba4\u4e1a\u52a1", BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", Level = "product")
public class GuestTokenRpcDataProvider implements RpcDataProvider {

    private static final String TAG = "LP_GuestTokenRpcDataProvider";

    public static final String DATA_TYPE = "guest_token";
    /** 单条 extInfo value 的长度上限 */
    private static final int MAX_EXT_STRING_LENGTH = 8192;

    @Override
    public String getDataType() {
        return DATA_TYPE;
    }

    @Override
    public Object fetchFromRpc() throws Exception {
        try {
            // Same three lookups as GuestRpcProviderSupport.getRpcServiceOrNull, done inline; any
            // missing link, or a null facade proxy below, ends the fetch with null before a
            // request is built.
            LauncherApplicationAgent app = LauncherApplicationAgent.getInstance();
            if (app == null) {
                SmartAssistantUserLog.w(TAG, "fetchFromRpc: LauncherApplicationAgent null");
                return null;
            }
            if (app.getMicroApplicationContext() == null) {
                SmartAssistantUserLog.w(TAG, "fetchFromRpc: MicroApplicationContext null");
                return null;
            }
            RpcService rpcService = (RpcService) app.getMicroApplicationContext().findServiceByInterface(RpcService.class.getName());
            if (rpcService == null) {
                SmartAssistantUserLog.w(TAG, "fetchFromRpc: RpcService not available");
                return null;
            }

            UserLoginRpcFacade userLoginRpcFacade = rpcService.getRpcProxy(UserLoginRpcFacade.class);
            if (userLoginRpcFacade == null) {
                SmartAssistantUserLog.w(TAG, "fetchFromRpc: UserLoginRpcFacade null");
                return null;
            }

            GuestTokenIssueReqPB request = new GuestTokenIssueReqPB();
            request.extInfo = new MapStringString();
            // The list is created here so addSecurityExtInfo has a non-null list to fill in place.
            request.extInfo.entries = new ArrayList();
            String utdid;
            // utdid falls back to an empty string when DeviceInfo is missing, when reading throws,
            // or when the id is null (checked below), so the request field is never null.
            try {
                DeviceInfo deviceInfo = DeviceInfo.getInstance();
                utdid = deviceInfo != null ? deviceInfo.getmDid() : "";
            } catch (Throwable t) {
                SmartAssistantUserLog.w(TAG, "fetchFromRpc: get utdid error: " + t.getMessage());
                utdid = "";
            }
            request.utdid = utdid != null ? utdid : "";

            // A failure while adding security entries is logged and the request is still sent.
            try {
                LoginUtil.addSecurityExtInfo(request.extInfo.entries);
            } catch (Throwable t) {
                SmartAssistantUserLog.e(TAG, "fetchFromRpc: addSecurityExtInfo error: " + t.getMessage(), t);
            }

            // Serializing the request for the debug log is guarded separately so a fastjson
            // failure cannot abort the call.
            try {
                SmartAssistantUserLog.d(TAG, "fetchFromRpc: request=" + JSON.toJSONString(request));
            } catch (Throwable t) {
                SmartAssistantUserLog.w(TAG, "fetchFromRpc: log request failed: " + t.getMessage());
            }

            // The result is returned as is, even when null or with an empty token; validation is
            // left to convertToGuestData.
            GuestTokenIssueResultPB result = userLoginRpcFacade.issueGuestToken(request);

            if (result != null) {
                // Logs only whether the token is empty, never its value, together with the result
                // code.
                SmartAssistantUserLog.d(TAG, "fetchFromRpc: response guestToken="
                        + (TextUtils.isEmpty(result.guestToken) ? "empty" : "nonEmpty")
                        + ", resultCode=" + result.resultCode);
            } else {
                SmartAssistantUserLog.w(TAG, "fetchFromRpc: result is null");
            }

            return result;

        } catch (Throwable e) {
            // Any Throwable, including from the network call, becomes null, so callers see null
            // for both unavailability and errors.
            SmartAssistantUserLog.e(TAG, "fetchFromRpc error: " + e.getMessage(), e);
            return null;
        }
    }

    @Override
    public GuestData convertToGuestData(Object rpcData) {
        // Rejects null and any object that is not the issue-result type.
        if (!(rpcData instanceof GuestTokenIssueResultPB)) {
            SmartAssistantUserLog.w(TAG, "convertToGuestData: invalid data type");
            return null;
        }

        try {
            GuestTokenIssueResultPB result = (GuestTokenIssueResultPB) rpcData;

            if (TextUtils.isEmpty(result.guestToken)) {
                SmartAssistantUserLog.w(TAG, "convertToGuestData: guestToken empty");
                return null;
            }

            String guestToken = result.guestToken;

            // The constructor already stamps the time; it is set again below, and fetchTime takes
            // its own clock reading, so the two can differ slightly.
            GuestData guestData = new GuestData();
            guestData.setDataType(DATA_TYPE);
            guestData.setContent(guestToken);
            guestData.setTimestamp(System.currentTimeMillis());
            // The token is stored whole as content and, capped at 8192 characters, under the key
            // guestToken: written with its colon.
            guestData.addExtInfo("guestToken:", clipExtString(guestToken));
            guestData.addExtInfo("fetchTime", String.valueOf(System.currentTimeMillis()));

            SmartAssistantUserLog.d(TAG, "convertToGuestData: success");
            return guestData;

        } catch (Throwable e) {
            SmartAssistantUserLog.e(TAG, "convertToGuestData error: " + e.getMessage(), e);
            return null;
        }
    }

    /**
     * Null gives an empty string; a 9000-char token keeps its first 8192 chars, while one of 8192
     * or fewer is returned unchanged.
     */
    public static String clipExtString(String source) {
        if (source == null) {
            return "";
        }
        if (source.length() <= MAX_EXT_STRING_LENGTH) {
            return source;
        }
        SmartAssistantUserLog.w(TAG, "clipExtString: trim len=" + source.length());
        return source.substring(0, MAX_EXT_STRING_LENGTH);
    }
}
