/*
 * Hands out one shared SecondaryInteractionPopupHelper per process. It is created lazily on the
 * first request and pointed at the caller's context on every request. The instance field is
 * volatile and creation is double-checked under a lock on the helper class, so concurrent first
 * callers build only one helper. A PatchProxy hook may answer getInstance before any of this runs.
 */
package com.pelrilia.leopard.chat.popwindow;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.utils.LoggerUtils;

/**
 * 二次交互弹窗实例
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class SecondInterPopupInstance {
    /**
     * Volatile so that a thread which sees it non-null also sees the fully constructed helper.
     */
    private static volatile SecondaryInteractionPopupHelper instance;
    public static final String TAG = "LP_SecondaryInteractionPopupHelperInstance";
    public static ChangeQuickRedirect quickRedirect;

    public SecondInterPopupInstance() {
        if (quickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /***
     * Description  获取单例
     * @param context 上下文
     * @return SecondaryInteractionPopupHelper
     */
    public static SecondaryInteractionPopupHelper getInstance(Context context) {

        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(context, null, quickRedirect, "1", Context.class, SecondaryInteractionPopupHelper.class);
            if (proxyResult.isSupported) {
                return (SecondaryInteractionPopupHelper)proxyResult.result;
            }
        }

        // The unlocked check skips the lock once the helper exists. The second check inside the
        // lock stops a thread that waited on the lock from building a second one.
        if (instance == null) {
            synchronized (SecondaryInteractionPopupHelper.class) {
                if (instance == null) {
                    instance = new SecondaryInteractionPopupHelper(context);
                }
            }
        }
        // The context must be non-null here because its hashCode is logged. Only the first
        // caller's context reaches the constructor.
        LoggerUtils.i(TAG, "context instance:" + context.hashCode());
        // Later callers still swap in their own context, so the helper works with whichever
        // context asked last.
        instance.setNewContext(context);
        return instance;
    }



}
