/*
 * Shared helpers for the guest RPC providers: reading the device utdid, adding security entries to
 * a request's extInfo list, capping one extra string at a given length, and looking up RpcService.
 * Each takes the caller's log tag. resolveUtdid and addSecurityExtInfoSafe catch any Throwable and
 * log it, and getRpcServiceOrNull logs and returns null at the first missing link.
 */
package com.pelrilia.leopard.middleware.api.guest.provider.impl;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.common.info.DeviceInfo;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;
import com.evdetra.account.util.LoginUtil;

import java.util.List;

/**
 * guest RPC provider 的公共能力：
 * utdid、{@code addSecurityExtInfo}、扩展串截断、{@link RpcService} 解析。
 */
@MpaasClassInfo(ExportJarName = "api", Product = "\u9ed8\u8ba4\u4e1a\u52a1", BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", Level = "product")
public final class GuestRpcProviderSupport {
    public GuestRpcProviderSupport() {
    }

    /**
     * 解析当前设备 utdid（与 {@code DeviceInfo.getInstance().getmDid()} 一致）。
     */
    public static String resolveUtdid(String logTag) {
        try {
            DeviceInfo d = DeviceInfo.getInstance();
            String r = d != null ? d.getmDid() : null;
            // A missing DeviceInfo instance or a null id both give an empty string, never null;
            // any Throwable while reading also gives an empty string after a warning.
            return r != null ? r : "";
        } catch (Throwable t) {
            SmartAssistantUserLog.w(logTag, "fetchFromRpc: get utdid error: " + t.getMessage());
            return "";
        }
    }

    /**
     * 通过 {@code LoginUtil.addSecurityExtInfo} 向列表注入安全 extInfo，异常只记录日志。
     */
    public static void addSecurityExtInfoSafe(List entries, String logTag) {
        // A null list is skipped without logging; otherwise a failure inside addSecurityExtInfo is
        // logged as an error with its stack trace and swallowed.
        if (entries == null) {
            return;
        }
        try {
            LoginUtil.addSecurityExtInfo(entries);
        } catch (Throwable t) {
            SmartAssistantUserLog.e(logTag, "fetchFromRpc: addSecurityExtInfo error: " + t.getMessage(), t);
        }
    }

    /**
     * 对单条 extInfo value 做长度上限截断。
     */
    public static String clipExtString(String source, int maxLength, String logTag) {
        // Null becomes an empty string; strings up to maxLength chars pass unchanged, longer ones
        // keep their first maxLength chars, e.g. 10000 chars with maxLength 8192 become 8192.
        if (source == null) {
            return "";
        }
        if (source.length() <= maxLength) {
            return source;
        }
        SmartAssistantUserLog.w(logTag, "clipExtString: trim len=" + source.length());
        return source.substring(0, maxLength);
    }

    /**
     * 通过 {@code MicroApplicationContext.findServiceByInterface(RpcService.class.getName())} 获取；不可用时返回 null。
     */
    public static RpcService getRpcServiceOrNull(String logTag) {
        // A missing agent, micro-application context or service is each logged as a warning and
        // gives null; the messages carry the fetchFromRpc prefix whichever method calls this.
        LauncherApplicationAgent app = LauncherApplicationAgent.getInstance();
        if (app == null) {
            SmartAssistantUserLog.w(logTag, "fetchFromRpc: LauncherApplicationAgent null");
            return null;
        }
        if (app.getMicroApplicationContext() == null) {
            SmartAssistantUserLog.w(logTag, "fetchFromRpc: MicroApplicationContext null");
            return null;
        }
        RpcService rpcService = (RpcService) app.getMicroApplicationContext().findServiceByInterface(RpcService.class.getName());
        if (rpcService == null) {
            SmartAssistantUserLog.w(logTag, "fetchFromRpc: RpcService not available");
        }
        return rpcService;
    }
}
