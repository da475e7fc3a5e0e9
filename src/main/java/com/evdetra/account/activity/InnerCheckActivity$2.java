/*
 * Click listener for the retry text on the inner-network check screen. A tap hides the retry view,
 * shows the loading view and starts a new check with the activity's shared callback. The result
 * then returns through InnerCheckActivity$1 and InnerCheckActivity$1$1, which either start the
 * login and finish the activity or show the retry view again. onClick passes the patch hook first
 * and then either hands off to the DexAOP proxy or runs onClickInternal directly.
 */
package com.evdetra.account.activity;

import android.view.View;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.util.InnerNetworkDetection;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class InnerCheckActivity$2 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Activity whose retry and loading views are toggled and whose callback is reused.
         */
        final InnerCheckActivity owner;

        public InnerCheckActivity$2(InnerCheckActivity owner) {
            ChangeQuickRedirect redirectTarget = InnerCheckActivity$2.patchRedirect;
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

        /**
         * Views are swapped before the check starts, so loading shows while it runs.
         */
        private void onClickInternal(View view2) {
            ChangeQuickRedirect redirectTo = InnerCheckActivity$2.patchRedirect;
            if (redirectTo != null && PatchProxy.proxy(view2, this, redirectTo, "2", View.class, void.class).isSupported) {
                return;
            }
            SmartAssistantUserLog.i("InnerCheckActivity", "click retry");
            this.owner.llRetry.setVisibility(View.GONE);
            this.owner.llLoading.setVisibility(View.VISIBLE);
            // Reusing owner.callback rather than making a new one keeps every retry's result on
            // the same path as the first check.
            InnerNetworkDetection.judgeInnerNetwork(this.owner.callback);
        }

        @Override
        public void __onClick_stub(View view2) {
            ChangeQuickRedirect redirectTo = InnerCheckActivity$2.patchRedirect;
            if (redirectTo != null && PatchProxy.proxy(view2, this, redirectTo, "1", View.class, void.class).isSupported) {
                return;
            }
            onClickInternal(view2);
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view2) {
            try {
                ChangeQuickRedirect redirectTo = InnerCheckActivity$2.patchRedirect;
                if (redirectTo != null && PatchProxy.proxy(view2, this, redirectTo, "3", View.class, void.class).isSupported) {
                    return;
                }
                // Unlike run in InnerCheckActivity$1$1, no DexAOPCenter flag is tested here: an
                // exact-class instance always goes through the proxy, and a subclass always runs
                // the body directly.
                if (getClass() != InnerCheckActivity$2.class) {
                    onClickInternal(view2);
                    return;
                }
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(InnerCheckActivity$2.class, this, view2);
            } catch (Throwable throwable) {
                // Any throwable, checked ones included, leaves unwrapped through sneakyThrow.
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
