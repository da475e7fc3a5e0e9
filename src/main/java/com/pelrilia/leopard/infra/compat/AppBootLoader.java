/*
 * Defines an application start-up entry point, attach(Application). It and the constructor first
 * check the static changeQuickRedirect and, when it is set, offer the call to PatchProxy under
 * their own string ids. When nothing handles attach, it returns without doing anything else.
 */
package com.pelrilia.leopard.infra.compat;

import android.app.Application;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * App初始化类
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class AppBootLoader {
    /**
     * Null unless assigned from outside. While it is null, both the constructor and attach skip
     * PatchProxy entirely.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static CopyOnWriteArrayList<String> mActivityNameList = new CopyOnWriteArrayList<>();

    public AppBootLoader() {
        ChangeQuickRedirect changeQuickRedirect = AppBootLoader.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public static void attach(Application application) {
        ChangeQuickRedirect changeQuickRedirect = AppBootLoader.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // The call goes out as id "2" with the Application as its only argument and a void
            // return type. If the result reports isSupported, the handler has taken the call and
            // attach returns at once.
            if (PatchProxy.proxy(new Object[]{application}, null, changeQuickRedirect2, "2", new Class[]{Application.class}, Void.TYPE).isSupported) {
                return;
            }
        }
    }
}
