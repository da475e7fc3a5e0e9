/*
 * Relays the inner-network check result from InnerNetworkDetection to the owning activity.
 * onResult wraps the flag and text in an InnerCheckActivity$1$1 and hands it to runOnUiThread, so
 * views and finish are only touched on the UI thread. The activity keeps one instance in its
 * callback field, and the first check and every retry deliver their results through it.
 */
package com.evdetra.account.activity;

import android.app.Activity;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.util.InnerNetworkDetection;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class InnerCheckActivity$1 implements InnerNetworkDetection.InnerNetworkCallback {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Activity whose views, static login fields and finish the posted task uses.
         */
        final InnerCheckActivity owner;

        public InnerCheckActivity$1(InnerCheckActivity owner) {
            ChangeQuickRedirect redirectTarget = InnerCheckActivity$1.patchRedirect;
            if (redirectTarget != null) {
                ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[]{owner});
                if (constructorCode != null) {
                    this.owner = (InnerCheckActivity) constructorCode.getFieldValue(0);
                    constructorCode.afterSuper(this);
                    return;
                }
            }
            this.owner = owner;
        }

        @Override // com.evdetra.account.util.InnerNetworkDetection.InnerNetworkCallback
        public void onResult(boolean isInnerNetwork, String resultString) {
            try {
                ChangeQuickRedirect redirectTo = InnerCheckActivity$1.patchRedirect;
                if (redirectTo != null) {
                    // Slots 0 and 1 hold the arguments, slots 2 and 3 their parameter types, and
                    // slot 4 the return type.
                    Object[] objArr = new Object[5];
                    objArr[0] = isInnerNetwork;
                    objArr[2] = boolean.class;
                    objArr[1] = resultString;
                    objArr[3] = String.class;
                    objArr[4] = void.class;
                    if (PatchProxy.proxy(objArr, this, redirectTo, "1").isSupported) {
                        return;
                    }
                }
                //处理回调结果是在子线程，所以这里需要切换到主线程
                Activity activity = this.owner;
                InnerCheckActivity$1$1 task = new InnerCheckActivity$1$1(this, isInnerNetwork, resultString);
                // The task is reported to DexAOPEntry before it is posted.
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                // runOnUiThread runs the task at once when already on the UI thread, and otherwise
                // queues it there.
                activity.runOnUiThread(task);
            } catch (Throwable throwable) {
                // Any throwable, checked ones included, is rethrown unwrapped through sneakyThrow.
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
