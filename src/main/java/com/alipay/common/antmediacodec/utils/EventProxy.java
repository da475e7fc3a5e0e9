/*
 * Static relay that forwards event callbacks to one replaceable IEventLogWorker, which starts as
 * EventProxy$1. nativeEventLog hands each call to the current worker, and setProxy swaps the
 * worker for all later calls. Both methods, like the constructor, first offer the call to
 * PatchProxy when changeQuickRedirect is set.
 */
package com.alipay.common.antmediacodec.utils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 事件回调
 */
@MpaasClassInfo(BundleName = "common-antmediacodec-antmediacodec", ExportJarName = "unknown", Level = "product", Product = ":common-antmediacodec-antmediacodec")
public class EventProxy {
    private static final String TAG = "EventProxy";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 默认的日志回调
     */
    private static IEventLogWorker sProxy = new EventProxy$1();

    public EventProxy() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * All four values are passed through unchanged; EventProxy$1 reads arg1 as the log level and
     * extraInfo as a JSON string.
     */
    @MpaasClassInfo(BundleName = "common-antmediacodec-antmediacodec", ExportJarName = "unknown", Level = "product", Product = ":common-antmediacodec-antmediacodec")
    public interface IEventLogWorker {
        /**
         * <b>回调逻辑</b>
         *
         * @param arg1      日志等级
         * @param extraInfo 具体的日志内容
         */
        void onEventLog(int what, int arg1, int arg2, String extraInfo);
    }

    /**
     * Does nothing when the worker has been set to null.
     */
    public static void nativeEventLog(int what, int arg1, int arg2, String extraInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[9];
            args[0] = what;
            args[4] = int.class;
            args[1] = arg1;
            args[5] = int.class;
            args[2] = arg2;
            args[6] = int.class;
            args[3] = extraInfo;
            args[7] = String.class;
            args[8] = void.class;
            if (PatchProxy.proxy(args, null, redirect, "2").isSupported) {
                return;
            }
        }
        if (null != sProxy) {
            sProxy.onEventLog(what, arg1, arg2, extraInfo);
        }
    }

    /**
     * Takes effect for every later nativeEventLog call; passing null turns off forwarding.
     */
    public static void setProxy(IEventLogWorker invoker) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(invoker, null, redirect, "3", IEventLogWorker.class, void.class).isSupported) {
            return;
        }
        sProxy = invoker;
    }
}
