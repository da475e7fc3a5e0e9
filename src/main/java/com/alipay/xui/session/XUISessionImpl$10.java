/*
 * Defers a text query. The session captures the chat id, query text, audio config, listener and
 * message params in this Runnable. When it runs, run passes through the redirect check and the
 * optional DexAOP proxy before __run_stub_private traces the call and invokes queryInner on the
 * owning session. The captured references are final and fixed at construction, so the task uses
 * exactly the objects handed to it at creation.
 */
package com.alipay.xui.session;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xui.model.XUITextInfo;
import com.alipay.xui.monitor.track.api.constant.INVOKE_TYPE;
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME;
import com.alipay.xui.request.XUIAudioConfig;
import com.alipay.xui.request.XUIStatusChangeListener;

import java.util.Map;

/**
 * Runnable that records a startQueryText trace and then hands the captured chat id, query, audio
 * config, listener and message params to queryInner.
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "multiplatform-phone-product_xui", Level = "container", Product = "智能交互xUI")
public class XUISessionImpl$10 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final XUISessionImpl this$0;
    final XUIAudioConfig val$config;
    final String val$finalChatId;
    final XUIStatusChangeListener val$listener;
    final Map val$messageParams;
    final XUITextInfo val$queryInfo;

    public XUISessionImpl$10(XUISessionImpl session, String chatId, XUITextInfo queryInfo, XUIAudioConfig config, XUIStatusChangeListener listener, Map messageParams) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Slots follow field declaration order (session, config, chat id, listener, params,
            // query info), not parameter order. For example, slot 1 is the config even though
            // config is the fourth constructor argument.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{session, chatId, queryInfo, config, listener, messageParams});
            if (code != null) {
                this.this$0 = (XUISessionImpl) code.getFieldValue(0);
                this.val$config = (XUIAudioConfig) code.getFieldValue(1);
                this.val$finalChatId = (String) code.getFieldValue(2);
                this.val$listener = (XUIStatusChangeListener) code.getFieldValue(3);
                this.val$messageParams = (Map) code.getFieldValue(4);
                this.val$queryInfo = (XUITextInfo) code.getFieldValue(5);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = session;
        this.val$finalChatId = chatId;
        this.val$queryInfo = queryInfo;
        this.val$config = config;
        this.val$listener = listener;
        this.val$messageParams = messageParams;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            // The trace is sent before queryInner, so the entry is recorded even if that call
            // throws.
            this.this$0.mTrack.common(this.this$0.mSessionId, this.val$finalChatId).trace(MODULE_NAME.XUI_STREAM, "startQueryText", INVOKE_TYPE.INVOKE_IN).send();
            this.this$0.queryInner(this.val$finalChatId, this.val$queryInfo, this.val$config, this.val$listener, this.val$messageParams);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        try {
            // Each layer checks the redirect under its own key ("3" for run, "1" for __run_stub,
            // "2" for the body), so any one of them can be replaced separately.
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // route through DexAOP when its Runnable hook is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == XUISessionImpl$10.class) {
                // The exact-class test sends only a plain XUISessionImpl$10 instance to the proxy.
                // A subclass instance falls through and runs the body directly.
                DexAOPEntry.java_lang_Runnable_run_proxy(XUISessionImpl$10.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any Throwable from the redirect, the proxy or the body is passed on as the same
            // object, not wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * The cast targets an erased type parameter, so checked exceptions leave run unchanged. The
     * RuntimeException return type only lets the caller write "throw rethrow(...)" and is never
     * actually produced.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
