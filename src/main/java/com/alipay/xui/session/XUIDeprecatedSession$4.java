/*
 * Runnable that starts a text query for one chat on its owning session. It first sends a trace for
 * the chat under MODULE_NAME.XUI_STREAM named "startQueryText" with INVOKE_IN. It then passes the
 * chat id, query info, callback and extra params unchanged to queryInner. All four values are
 * captured at construction, and nothing is done after queryInner returns.
 */
package com.alipay.xui.session;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xui.monitor.track.api.constant.INVOKE_TYPE;
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME;
import com.alipay.xui.request.XUITextQueryCallback;
import com.alipay.xui.request.XUITextQueryInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUIDeprecatedSession$4 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final XUITextQueryCallback val$callback;
    final String val$finalChatId;
    /**
     * Passed through to queryInner as given; this class neither reads nor changes the map.
     */
    final Map val$extParams;
    final XUITextQueryInfo val$queryInfo;
    final XUIDeprecatedSession this$0;

    public XUIDeprecatedSession$4(XUIDeprecatedSession session, String chatId, XUITextQueryInfo queryInfo, XUITextQueryCallback callback, Map extParams) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may take over construction
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{session, chatId, queryInfo, callback, extParams});
            if (code != null) {
                this.this$0 = (XUIDeprecatedSession) code.getFieldValue(0);
                this.val$callback = (XUITextQueryCallback) code.getFieldValue(1);
                this.val$extParams = (Map) code.getFieldValue(2);
                this.val$finalChatId = (String) code.getFieldValue(3);
                this.val$queryInfo = (XUITextQueryInfo) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = session;
        this.val$finalChatId = chatId;
        this.val$queryInfo = queryInfo;
        this.val$callback = callback;
        this.val$extParams = extParams;
    }

    /**
     * Reached from both run and __run_stub unless the redirect reports the call as supported.
     */
    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            XUISession session = this.this$0;
            // The trace is sent before queryInner, so the start is recorded even if the query call
            // then throws.
            session.mTrack.common(session.mSessionId, this.val$finalChatId).trace(MODULE_NAME.XUI_STREAM, "startQueryText", INVOKE_TYPE.INVOKE_IN).send();
            // The arguments go to queryInner in the order chat id, query info, callback, params;
            // this runnable keeps no result.
            this.this$0.queryInner(this.val$finalChatId, this.val$queryInfo, this.val$callback, this.val$extParams);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the redirect reports this call as supported, the query is not started and no trace
        // is sent.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // The body runs directly unless bit 2 of DexAOPCenter.sFlag is set and the instance is
        // exactly this class; only then does the call go through DexAOPEntry's Runnable proxy.
        // Subclasses always take the direct path.
        if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != XUIDeprecatedSession$4.class) {
            __run_stub_private();
        } else {
            DexAOPEntry.java_lang_Runnable_run_proxy(XUIDeprecatedSession$4.class, this);
        }
    }
}
