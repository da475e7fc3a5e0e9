/*
 * Collects the helpers the account requests share: building extInfo entry lists, writing the JSON
 * login parameters, turning those parameters into a unifyLogin request, finding the framework
 * RpcService, and copying a LoginResultPB answer into UnifyLoginRes. The JSON strings from the two
 * create methods have the shape buildCommonRpcRequest parses, with a token key that it reads. Each
 * method that needs RpcService looks it up again through the launcher's micro application context.
 */
package com.evdetra.account.manager;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.ali.user.mobile.info.AppInfo;
import com.ali.user.mobile.rpc.vo.mobilegw.login.UnifyLoginRes;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.alipay.cognicore.biz.service.rpc.account.req.UnifyLoginReqPB;
import com.alipay.cognicore.biz.service.rpc.account.result.LoginResultPB;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.RpcService;
import com.evdetra.account.network.UserLoginRpcFacade;
import com.evdetra.account.util.LoginUtil;

import java.util.ArrayList;
import java.util.HashMap;

/** Shared pieces of the account RPC requests. */
public final class SmartAssistantUserRpcUtil {
    private SmartAssistantUserRpcUtil() {
    }

    /** extInfo of a request: countryCode first (when given), then the security entries. */
    static MapStringString extInfo(String countryCode) {
        MapStringString extInfo = new MapStringString();
        extInfo.entries = new ArrayList<>();
        // A null countryCode leaves the entry out, while an empty string still adds one; callers
        // that use getString with a default of "" always get the entry.
        if (countryCode != null) {
            extInfo.entries.add(entry("countryCode", countryCode));
        }
        LoginUtil.addSecurityExtInfo(extInfo.entries);
        return extInfo;
    }

    static EntryStringString entry(String key, String value) {
        EntryStringString entry = new EntryStringString();
        entry.key = key;
        entry.value = value;
        return entry;
    }

    /** Parameters of the login with an Alipay open-auth token (accessToken and the auth source). */
    public static String createAuthUnifyLoginRequestParam(Activity activity, Bundle bundle) {
        // Missing Bundle values become empty strings, so each of these keys is present in the
        // JSON.
        JSONObject params = new JSONObject();
        params.put("loginType", "alipay");
        params.put("token", bundle.getString("accessToken", ""));
        params.put("authSource", bundle.getString("authSource", ""));
        params.put("openAuthUserId", bundle.getString("openAuthUserId", ""));
        params.put("openMcUid", bundle.getString("openMcUid", ""));
        params.put("checkMcBind", "true");
        params.put("localDeviceFeature", AppInfo.getInstance().getDeviceInfoFromAPSecSecuritySDK());
        params.put("firstBind", bundle.getString("firstBind", ""));
        // Only authSource AUTH_FOR_LOGIN gives zhiXiaoBaoLogin; the bind sources, any other value
        // and a missing one give zhiXiaoBaoBind.
        params.put("currentCreateSource", TextUtils.equals(bundle.getString("authSource"), "AUTH_FOR_LOGIN")
                ? "zhiXiaoBaoLogin" : "zhiXiaoBaoBind");
        return params.toJSONString();
    }

    /** Parameters of the trusted login with an Alipay login token (extern_token). */
    public static String createTokenUnifyLoginRequestParam(Bundle bundle) {
        JSONObject params = new JSONObject();
        params.put("loginType", "alipay");
        params.put("token", bundle.getString("extern_token", ""));
        params.put("withLoginTokenScene", "LEOPARD_TRUST_LOGIN");
        return params.toJSONString();
    }

    public static UserLoginRpcFacade getLoginRpcProxy() {
        // Throws RpcException when no RpcService is registered.
        return rpcService().getRpcProxy(UserLoginRpcFacade.class);
    }

    /** The unifyLogin call of the facade carrying the parameters, the token and the security entries. */
    public static SmartAssistantUserCommonRpcRequestResult buildCommonRpcRequest(UserLoginRpcFacade facade, String params,
            SmartAssistantUserConstants.UnifyLoginOpearteType type, Bundle bundle) {
        // The token value becomes authCode and is also copied again as an extInfo entry, along
        // with every other key.
        JSONObject values = JSON.parseObject(params);
        UnifyLoginReqPB request = new UnifyLoginReqPB();
        request.loginType = type.loginType;
        request.authCode = values.getString("token");
        request.productId = AppInfo.getInstance().getProductId();
        // Here regionCode has no default, so a missing one leaves out countryCode.
        request.extInfo = extInfo(bundle.getString("regionCode"));
        request.extInfo.entries.add(entry("validateType", type.validateType));
        // Entries end up ordered as countryCode, security entries, validateType, then the
        // parameters in the parsed object's iteration order. Example: the token login adds
        // loginType, token and withLoginTokenScene.
        for (String key : values.keySet()) {
            request.extInfo.entries.add(entry(key, values.getString(key)));
        }
        return new SmartAssistantUserCommonRpcRequestResult("unifyLogin", request);
    }

    /** The device and environment headers the login calls carry. */
    public static void addToEnvContext(UserLoginRpcFacade facade) {
        SmartAssistantUserManager.addBSHeaderForRpcService(rpcService(), facade);
    }

    /**
     * Pre-processes the login answer as the other login paths do (a successful one completes the sign-in screen's login
     * and keeps the new-user flag), then copies it (code, message, token, user) into res.
     */
    public static UnifyLoginRes processUnifyLoginResponse(UnifyLoginRes res, SmartAssistantUserRpcResponse response) {
        // A null response or a null result returns res untouched, so it keeps whatever fields the
        // caller set.
        LoginResultPB result = response == null ? null : (LoginResultPB) response.getResult();
        if (result == null) {
            return res;
        }
        // Pre-processing runs before the copy, so it sees the raw LoginResultPB.
        SmartAssistantUserManager.unifyLoginResultPreProcess(result, "unify", "login");
        // Example: resultCode 1000 becomes "1000"; a null code stays null rather than "null".
        res.code = result.resultCode == null ? null : String.valueOf(result.resultCode);
        res.msg = result.resultMsg;
        res.token = result.accessToken;
        // Without userInfoVO, userId and headImg keep their earlier values in res.
        if (result.userInfoVO != null) {
            res.userId = result.userInfoVO.userId;
            res.headImg = result.userInfoVO.avatar;
        }
        // extMap is replaced, not merged; for duplicate keys the last entry's value wins.
        if (result.extInfo != null && result.extInfo.entries != null) {
            res.extMap = new HashMap<>();
            for (EntryStringString e : result.extInfo.entries) {
                res.extMap.put(e.key, e.value);
            }
        }
        return res;
    }

    private static RpcService rpcService() {
        // The service is looked up on every call rather than cached.
        RpcService rpcService = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(RpcService.class.getName());
        if (rpcService == null) {
            throw new RpcException(2, "RpcService not available");
        }
        return rpcService;
    }
}
