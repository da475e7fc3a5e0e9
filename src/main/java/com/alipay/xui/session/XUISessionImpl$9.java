/*
 * Waits for a chat's query-end latch, bounded by the timeout configured for the session's scene
 * code. If the wait times out or is interrupted, the chat's listener gets XUIStatusError with
 * sub-code ErrorTimeout, an error with code 7 is traced, and access$1200 is called with a timeout
 * reason. In every outcome the chatId is then removed from the map returned by access$1300.
 */
package com.alipay.xui.session;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.monitor.track.api.constant.INVOKE_TYPE;
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME;
import com.alipay.xui.request.XUIStatus;
import com.alipay.xui.request.XUIStatusChangeListener;
import com.alipay.xui.request.XUIStatusInfo;
import com.alipay.xui.request.XUIStatusInfoSubCode;
import com.alipay.xui.utils.XUIUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUISessionImpl$9 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final String chatId;
    final CountDownLatch queryEndDownLatch;
    final XUISessionImpl session;

    public XUISessionImpl$9(XUISessionImpl session, CountDownLatch queryEndDownLatch, String chatId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // hot-patch hook: a patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{session, queryEndDownLatch, chatId});
            if (code != null) {
                this.session = (XUISessionImpl) code.getFieldValue(0);
                this.chatId = (String) code.getFieldValue(1);
                this.queryEndDownLatch = (CountDownLatch) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.session = session;
        this.queryEndDownLatch = queryEndDownLatch;
        this.chatId = chatId;
    }

    /**
     * Holds the real work; run and __run_stub both end here unless a patch or the AOP proxy takes
     * over.
     */
    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        try {
            try {
                // await returns false when the timeout passes before the latch reaches zero.
                // Throwing TimeoutException here lets both failure kinds share one handler.
                if (!this.queryEndDownLatch.await(XUIUtils.getQueryEndTimeOutConfig(XUISessionImpl.access$1100(this.session).sceneCode), TimeUnit.MILLISECONDS)) {
                    throw new TimeoutException("结束超时！");
                }
            } catch (InterruptedException | TimeoutException e) {
                // With access$200 null nothing is reported, but the finally block still removes
                // the chatId.
                if (XUISessionImpl.access$200(this.session) == null) {
                    XLog.i("XUI.XUISession", "query end mSession is empty");
                    return;
                }
                XUIStatusChangeListener listener = (XUIStatusChangeListener) XUISessionImpl.access$1000(this.session).get(this.chatId);
                // A missing listener skips only the callback; the trace and the access$1200 call
                // still happen.
                if (listener != null) {
                    XUIStatusInfo statusInfo = new XUIStatusInfo();
                    statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeErrorTimeout;
                    listener.onXUIStatusChange(XUISessionImpl.access$100(this.session), this.chatId, "", XUIStatus.XUIStatusError, statusInfo);
                }
                // The timeout is looked up again for the message, so the text carries the
                // configured milliseconds, for example end_out_time_5000 for a 5000 setting.
                XUISessionImpl.access$300(this.session).common(XUISessionImpl.access$100(this.session), this.chatId).trace(MODULE_NAME.XUI_RUNTIME, "queryTxt_end_error", INVOKE_TYPE.INVOKE_OUT).error(7, "end_out_time_" + XUIUtils.getQueryEndTimeOutConfig(XUISessionImpl.access$1100(this.session).sceneCode)).send();
                XUISessionImpl.access$1200(this.session, "timeout", "query end timeout", this.chatId);
            }
        } finally {
            // Runs on success, timeout, interrupt and the early return alike.
            XUISessionImpl.access$1300(this.session).remove(this.chatId);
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

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // route through the AOP proxy when it is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == XUISessionImpl$9.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(XUISessionImpl$9.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Rethrows any Throwable, checked ones included, unchanged and without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception leave a method that declares none. The
     * return type exists only so callers can write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
