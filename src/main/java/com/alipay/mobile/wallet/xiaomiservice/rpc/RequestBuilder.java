/*
 * Builds the two request models the push RPC service takes. The first is a desktop card message
 * request. Its activity, app and brand come from fixed constants, and the caller supplies the args
 * JSON and notify switch. The second is an activity token request carrying a caller token and
 * activity ID. Neither method keeps state, and RpcClient$1 makes a fresh builder for each send.
 */
package com.alipay.mobile.wallet.xiaomiservice.rpc;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.wallet.xiaomiservice.util.Constants;
import com.alipay.mobile.wallet.xiaomiservice.util.MappingUtils;
import com.alipay.pushcore.biz.service.impl.rpc.model.ActivityTokenRequest;
import com.alipay.pushcore.biz.service.impl.rpc.model.DesktopCardMsgRequest;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-xiaomiservice", ExportJarName = "unknown", Level = "base-component", Product = "厂商技术")
public class RequestBuilder {
    /**
     * Shared by every instance. When non-null, PatchProxy may take over a constructor or method
     * call, and a supported result is returned in place of the body below it.
     */
    public static ChangeQuickRedirect redirectTarget;
    private static final String TAG = "RequestBuilder";

    public RequestBuilder() {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Called from RpcClient$1 on its worker thread. Per call, only activityArgsJson and the switch
     * in extInfo vary; activityId, appId and brand are fixed by Constants.
     */
    public DesktopCardMsgRequest buildActivitySendRequest(String activityNotifySwitch, String argsJson) {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{activityNotifySwitch, argsJson, String.class, String.class, DesktopCardMsgRequest.class}, this, redirectTarget, "1");
            if (result.isSupported) {
                return (DesktopCardMsgRequest) result.result;
            }
        }

        DesktopCardMsgRequest request = new DesktopCardMsgRequest();
        request.activityArgsJson = argsJson;
        request.activityId = Constants.DESK_TOP_ACTIVITY_2023;
        request.appId = Constants.APP_ID_DEFAULT;
        request.brand = Constants.XIAOMI_MANUFACTURE;
        // The send request is always built with a null token, whatever the caller passes.
        request.token = null;
        Map<String, String> extInfo = new HashMap();
        // A null switch is still stored, since HashMap accepts null values; what the converted map
        // then holds for it depends on MappingUtils.
        extInfo.put("activityNotifySwitch", activityNotifySwitch);
        request.extInfo = MappingUtils.mapToMapStringString(extInfo);
        return request;
    }

    /**
     * Token and activity ID are copied through unchanged, with no null or empty check.
     */
    public ActivityTokenRequest buildActivityTokenRequest(String token, String activityId) {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{token, activityId, String.class, String.class, ActivityTokenRequest.class}, this, redirectTarget, "2");
            if (result.isSupported) {
                return (ActivityTokenRequest) result.result;
            }
        }

        ActivityTokenRequest request = new ActivityTokenRequest();
        request.activityToken = token;
        request.activityId = activityId;
        // tokenStatus is always "1" here; callers cannot choose another status.
        request.tokenStatus = "1";
        Map<String, String> extInfo = new HashMap();
        // manuType is sent as an empty string rather than being left out of extInfo.
        extInfo.put("manuType", "");
        request.extInfo = MappingUtils.mapToMapStringString(extInfo);
        return request;
    }
}
