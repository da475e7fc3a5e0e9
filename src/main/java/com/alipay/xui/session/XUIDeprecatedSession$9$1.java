/*
 * Runs one workflow query result for a chat off the calling thread. The constructor keeps the
 * owning workflow callback (for session, chat id and hook callback) and the query context; run
 * passes the response, query info, start time and gateway message to one of two session handlers
 * chosen by protocol version. When the response reports no next part, it sends a workFlowFinish
 * trace for the chat.
 */
package com.alipay.xui.session;

import android.text.TextUtils;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xui.monitor.track.api.constant.INVOKE_TYPE;
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME;
import com.alipay.xui.runtime.XUIQueryContext;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUIDeprecatedSession$9$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    /**
     * When non-null, each entry point first offers the call to PatchProxy, and a supported result
     * skips the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final XUIDeprecatedSession$9 owner;
    final XUIQueryContext queryContext;

    /**
     * Both fields are final, so each path assigns them exactly once: from the patch's
     * ConstructorCode, followed by afterSuper, or from the arguments.
     */
    public XUIDeprecatedSession$9$1(XUIDeprecatedSession$9 owner,
        XUIQueryContext queryContext) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] {owner, queryContext});
            if (code != null) {
                this.owner = (XUIDeprecatedSession$9) code.getFieldValue(0);
                this.queryContext = (XUIQueryContext) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = owner;
        this.queryContext = queryContext;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // TextUtils.equals is null-safe, so a null protocolVersion takes the else branch;
        // responseInfo itself must be non-null. Both branches pass identical arguments, including
        // the constant 1.
        if (TextUtils.equals(this.queryContext.responseInfo.protocolVersion,
                "2.0")) {
            XUIDeprecatedSession.access$400(this.owner.session,
                    this.owner.chatId,
                    this.queryContext.responseInfo,
                    this.queryContext.queryInfo,
                    this.queryContext.startQueryTime,
                    this.owner.hookCallback, 1,
                    this.queryContext.gwMessage);
        } else {
            XUIDeprecatedSession.access$500(this.owner.session,
                    this.owner.chatId,
                    this.queryContext.responseInfo,
                    this.queryContext.queryInfo,
                    this.queryContext.startQueryTime,
                    this.owner.hookCallback, 1,
                    this.queryContext.gwMessage);
        }
        // The finish trace follows delivery and is sent only for a response whose hasNext is
        // false, so partial responses produce no trace.
        if (!this.queryContext.responseInfo.hasNext) {
            XUISession session = this.owner.session;
            session.mTrack
                    .common(session.mSessionId, this.owner.chatId)
                    .trace(MODULE_NAME.XUI_STREAM, "workFlowFinish",
                            INVOKE_TYPE.INVOKE_OUT).send();
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // route through the AOP proxy when run interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == XUIDeprecatedSession$9$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(XUIDeprecatedSession$9$1.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
