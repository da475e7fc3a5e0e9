/*
 * Launches the login page off the caller's thread. toLoginApp in HostUtil creates it with the
 * caller's Bundle and AuthService and runs it on a new thread. run() either hands itself to
 * DexAOPEntry when the run-interception flag is set, or goes straight to __run_stub_private. That
 * body tags the Bundle with a login source and asks AuthService to show the login activity.
 */
package com.alipay.mobile.tablauncher.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.security.AuthService;

@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public final class HostUtil$1 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;                                    // Patch字段
    final Bundle val$bundleParams;                                        // 外部变量
    final AuthService val$authService;                                    // 外部变量

    /**
     * When a patch handler supplies ConstructorCode, both final fields come from it and the normal
     * assignments are skipped. Slot 0 is the AuthService and slot 1 the Bundle, which is the
     * reverse of the parameter order.
     */
    public HostUtil$1(Bundle bundle, AuthService authService) {
        if (null != patchRedirect) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{bundle, authService});
            if (constructorCode != null) {
                val$authService = (AuthService) constructorCode.getFieldValue(0);
                val$bundleParams = (Bundle) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        val$bundleParams = bundle;
        val$authService = authService;
    }

    private void __run_stub_private() {
        if (null == patchRedirect || !PatchProxy.proxy(this, patchRedirect, "2", Void.TYPE).isSupported) {
            Handler handler = new Handler(Looper.getMainLooper());
            Runnable runnable = new Runnable() {
                public void run() {
                }
            };
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            DexAOPEntry.hanlerPostProxy(handler, runnable);

            Bundle bundle = val$bundleParams;
            // A null Bundle is replaced by a fresh one. A non-null Bundle belongs to the caller of
            // toLoginApp and is modified in place by the next line.
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("LoginSource", "tablauncher");
            val$authService.showActivityLogin(bundle, null);
        }
    }

    @Override
    public void __run_stub() {
        // Runs the body directly, without the DexAOPCenter flag check that run() makes.
        if (null == patchRedirect || !PatchProxy.proxy(this, patchRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        if (null == patchRedirect || !PatchProxy.proxy(this, patchRedirect, "3", Void.TYPE).isSupported) {
            // 开启run拦截时交由DexAOP代理执行
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // The bit with value 2 in sFlag selects the interception path. The proxy receives
                // this class and instance, and the body is not run here.
                DexAOPEntry.java_lang_Runnable_run_proxy(HostUtil$1.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
