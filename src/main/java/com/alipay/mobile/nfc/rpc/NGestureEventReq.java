/*
 * Request body for reporting a phone-unlock gesture event, sent through NfcRpcService.report. A
 * new NGestureEventReq starts with its token source and business scene already set, and the caller
 * attaches Event entries and an NPayToken, whose constructors also fill their own defaults. Each
 * type has a static patchRedirect that is null unless set; when it is set, its constructor and
 * toString first ask PatchProxy and may skip the local code entirely.
 */
package com.alipay.mobile.nfc.rpc;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.Serializable;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class NGestureEventReq implements Serializable {
    /**
     * Shared by every instance; when non-null, the constructor and toString go through PatchProxy
     * before their own logic.
     */
    public static ChangeQuickRedirect patchRedirect;
    public String tokenSource;
    public String bizScene;
    /**
     * The constructor leaves this null, so callers must create and fill the list themselves.
     */
    public List<Event> events;
    /**
     * Also null after construction; toString checks for null before reading the token's fields.
     */
    public NPayToken nPayToken;

    public NGestureEventReq() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // If PatchProxy returns a ConstructorCode, afterSuper runs and the constructor returns
            // early, so tokenSource and bizScene stay null instead of taking the defaults below.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        tokenSource = "NPAY";
        bizScene = "NFC";
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // The patched result is used only when isSupported is true; otherwise the code falls
            // through to the local formatting.
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // With the defaults and no token this gives NLineEventReportMgwRequest{tokenSource='NPAY',
        // bizScene='NFC', tokenBizType='null', tokenType='null'}; the token value and the events
        // list are never printed.
        return "NLineEventReportMgwRequest{tokenSource='" + tokenSource + '\'' + ", bizScene='" + bizScene + '\'' + ", tokenBizType='" + (nPayToken == null ? null : nPayToken.tokenBizType) + '\'' + ", tokenType='" + (nPayToken == null ? null : nPayToken.tokenType) + '\'' + '}';
    }

    /**
     * Payment token attached to the request; the constructor fills the biz type and type, while
     * the token string stays null until the caller sets it.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
    public static class NPayToken {
        public static ChangeQuickRedirect patchRedirect;
        public String tokenBizType;
        public String token;
        public String tokenType;

        public NPayToken() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            tokenBizType = "N_PAY_TOKEN";
            tokenType = "BAR_CODE";
        }
    }

    /**
     * One reported event; the constructor presets the source, action and channel, while token,
     * sourceTime, eventPayload and extInfo stay null until the caller assigns them.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
    public static class Event {
        public static ChangeQuickRedirect patchRedirect;
        public String token;
        public String tokenSource;
        public String action;
        public String sourceChannel;
        public String sourceTime;
        public EventPayload eventPayload;
        public ExtInfo extInfo;

        public Event() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            tokenSource = "NPAY";
            action = "NLINE_USER_UNLOCK_PHONE";
            sourceChannel = "npayprod";
        }
    }

    /**
     * Declares no data fields of its own; the constructor only checks the patch hook.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
    public static class EventPayload {
        public static ChangeQuickRedirect patchRedirect;

        public EventPayload() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    /**
     * Extra event flags; userUnlockPhone is set to "Y" unless a patched constructor returns early.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
    public static class ExtInfo {
        public static ChangeQuickRedirect patchRedirect;
        public String userUnlockPhone;

        public ExtInfo() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            userUnlockPhone = "Y";
        }
    }
}
