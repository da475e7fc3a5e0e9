/*
 * Runs one ticket preload at a time on an RTCCSEngine created just for it. preloadTicket claims
 * the preloadRunning flag, builds AlipayRtcOptions in AI_Preload mode from the ticket and uid,
 * attaches an event listener on the preload handler, and starts engine.preloadTicket. The engine's
 * completion returns through onPreloadComplete, which clears the flag, destroys the engine and
 * reports to the caller. The listener's onError also clears the flag.
 */
package com.alipay.android.phone.rtcapi.impl;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngine;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvcs.loader.DownloadThreadUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xmedia.common.biz.log.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

import org.elsavia.RtcContext;

@MpaasClassInfo(BundleName = "mobile-artvcs-dynamic-loader", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-dynamic-loader")
public class RtcQuickPreloadTicketServiceImpl implements RtcQuickPreloadProtcol {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * True while a preload is in flight. It is set by preloadTicket's compareAndSet(false, true)
     * and cleared by compareAndSet(true, false), so clearing it twice is harmless.
     */
    AtomicBoolean preloadRunning;

    Logger mLogger;

    public RtcQuickPreloadTicketServiceImpl() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "2");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        mLogger = Utils.getLogger(RtcQuickPreloadTicketServiceImpl.class.getSimpleName());
        preloadRunning = new AtomicBoolean(false);
    }

    @Override
    public void preloadTicket(String uid, PreloadTicket preloadTicket, PreloadCallback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{uid, preloadTicket, callback,
                String.class, PreloadTicket.class, PreloadCallback.class, void.class}, this, redirect, "4").isSupported) {
            return;
        }
        // Example: with the flag false, this call sets it to true and proceeds. A second call
        // before completion finds it true, logs that a quick-mode preload is already running, and
        // returns without calling its callback.
        if (!preloadRunning.compareAndSet(false, true)) {
            mLogger.d("执行预加载,极速模式预加载正在执行，停止预加载");
            return;
        }

        preloadRunning.compareAndSet(false, true);
        mLogger.d("RtcClientServiceImpl 执行预加载 " + preloadTicket.getTid() + "," + preloadTicket.bizName);

        String tid = preloadTicket.getTid();

        AlipayRtcOptions option = new AlipayRtcOptions();
        option.bizName = preloadTicket.bizName;
        option.subBiz = preloadTicket.subBiz;
        option.tid = tid;
        option.uid = uid;
        option.mode = AlipayRtcOptions.Mode.AI_Preload;

        RTCCSEngine engine = RTCCSEngine.createEngine(RtcContext.create(RtcContext.getGlobalContext()), option);

        // The listener is attached before preloadTicket starts, so it is in place for events the
        // engine reports from that call on; its onError clears preloadRunning.
        engine.getCalbackManager().setRtcListenerAndHandler(new RtcQuickPreloadTicketServiceImpl$1(this, tid),
                DownloadThreadUtils.getPreloadHandler());
        engine.preloadTicket(new RtcQuickPreloadTicketServiceImpl$$ExternalSyntheticLambda0(this, tid, engine, callback));

    }

    public void onPreloadComplete(String ret, RTCCSEngine engine, PreloadCallback callback, long expire, int code, String msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{ret, engine, callback, expire, code, msg,
                String.class, RTCCSEngine.class, PreloadCallback.class, long.class, int.class, String.class, void.class},
                this, redirect, "3").isSupported) {
            return;
        }
        // Clears the flag before the engine is destroyed and the callback runs, so a new
        // preloadTicket started from inside the callback is not rejected.
        preloadRunning.compareAndSet(true, false);
        mLogger.d("preloadTicket: result:" + code + ",msg:" + msg + ",expire:" + expire + ",tid:" + ret);
        engine.destroy();
        callback.onComplete(null, ret, expire, code, msg);
    }
}
