/*
 * Defers a call to the static PackageHtmlCacheRefresher.refreshInBackground. The constructor
 * stores the refresher, context, package name, parameter map and cache directory, and invoke
 * passes them in that order and returns the result. The constructor and invoke each check the
 * static changeQuickRedirect first. When PatchProxy reports a call supported, the constructor
 * skips storing the values and invoke returns the proxy's result.
 */
package com.pelrilia.leopard.flashapp2;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.loader.handler.PackageHtmlCacheRefresher;

import java.io.File;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class PackageRefreshTask implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Handed to the static method as its first argument rather than used as the receiver.
     */
    public PackageHtmlCacheRefresher refresher;
    public Context context;
    public String packageName;
    public Map params;
    public File cacheDir;

    public PackageRefreshTask(PackageHtmlCacheRefresher refresher, Context context, String packageName, Map params, File cacheDir) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{refresher, context, packageName, params, cacheDir});
            if (code != null) {
                code.afterSuper(this);
                // All five fields stay null when this early return is taken.
                return;
            }
        }
        this.refresher = refresher;
        this.context = context;
        this.packageName = packageName;
        this.params = params;
        this.cacheDir = cacheDir;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Fields are read when invoke runs, not when the task is built, so a field reassigned in
        // between changes what is passed.
        return PackageHtmlCacheRefresher.refreshInBackground(this.refresher, context, packageName, params, cacheDir);
    }
}
