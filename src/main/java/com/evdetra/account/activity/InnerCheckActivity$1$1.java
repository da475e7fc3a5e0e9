/*
 * Runs on the UI thread after the inner-network check reports back, and acts on that result for
 * the activity held by the outer callback. On an inner network it starts the SMS or ordinary test
 * login with the shared static login result, choosing by InnerCheckActivity.SOURCE_SMS, and then
 * finishes the activity. Otherwise it hides the loading view and shows the retry view so the user
 * can try again. run, __run_stub and runInternal each check the patch hook first and skip their
 * body when the hook reports the call handled.
 */
package com.evdetra.account.activity;

import android.view.View;
import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.util.LoginUtil;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class InnerCheckActivity$1$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
        /**
         * Static patch hook shared by every instance; while it is null, each method runs its own
         * body.
         */
        public static ChangeQuickRedirect patchRedirect;
        final InnerCheckActivity$1 outer;
        final boolean isInnerNetwork;
        final String resultString;

        /**
         * If the hook supplies constructor code, the three fields are filled from it instead of
         * from the arguments.
         */
        public InnerCheckActivity$1$1(InnerCheckActivity$1 outer, boolean isInnerNetwork, String resultString) {
            ChangeQuickRedirect redirectTarget = InnerCheckActivity$1$1.patchRedirect;
            if (redirectTarget != null) {
                ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[]{outer, Boolean.valueOf(isInnerNetwork), resultString});
                if (constructorCode != null) {
                    this.outer = (InnerCheckActivity$1) constructorCode.getFieldValue(0);
                    this.isInnerNetwork = ((Boolean) constructorCode.getFieldValue(1)).booleanValue();
                    this.resultString = (String) constructorCode.getFieldValue(2);
                    constructorCode.afterSuper(this);
                    return;
                }
            }
            this.outer = outer;
            this.isInnerNetwork = isInnerNetwork;
            this.resultString = resultString;
        }

        private void runInternal() {
            ChangeQuickRedirect redirectTo = InnerCheckActivity$1$1.patchRedirect;
            if (redirectTo != null && PatchProxy.proxy(this, redirectTo, "2", void.class).isSupported) {
                return;
            }
            SmartAssistantUserLog.i("InnerCheckActivity", "onResultInIOThread result: isInnerNetwork=" + this.isInnerNetwork + ", resultString=" + this.resultString);
            if (this.isInnerNetwork) {
                try {
                    // SOURCE_SMS is read when the task runs, not when it was posted, so a change
                    // made in between takes effect.
                    if (InnerCheckActivity.SOURCE_SMS) {
                        SmartAssistantUserLog.i("InnerCheckActivity", "SOURCE_SMS is true");
                        LoginUtil.startCommonTestForSMS(this.outer.owner, InnerCheckActivity.loginResultPB);
                    } else {
                        SmartAssistantUserLog.i("InnerCheckActivity", "SOURCE_SMS is false");
                        LoginUtil.startCommonTest(this.outer.owner, InnerCheckActivity.loginResultPB);
                    }
                } catch (Exception e) {
                    SmartAssistantUserLog.e("InnerCheckActivity", "SOURCE_SMS error", e);
                }
                // Finishing happens whether or not the login call threw.
                this.outer.owner.finish();
                return;
            }
            //显示重试
            SmartAssistantUserLog.i("InnerCheckActivity", "onResultInIOThread isInnerNetwork false");
            // Show retry, hide loading.
            this.outer.owner.llRetry.setVisibility(View.VISIBLE);
            this.outer.owner.llLoading.setVisibility(View.GONE);
        }

        @Override
        public void __run_stub() {
            ChangeQuickRedirect redirectTo = InnerCheckActivity$1$1.patchRedirect;
            if (redirectTo != null && PatchProxy.proxy(this, redirectTo, "1", void.class).isSupported) {
                return;
            }
            runInternal();
        }

        @Override // java.lang.Runnable
        public void run() {
            try {
                ChangeQuickRedirect redirectTo = InnerCheckActivity$1$1.patchRedirect;
                if (redirectTo != null && PatchProxy.proxy(this, redirectTo, "3", void.class).isSupported) {
                    return;
                }
                // The DexAOP proxy is used only when bit 2 of the shared flag is set and the
                // object is exactly this class; otherwise the body runs directly.
                if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == InnerCheckActivity$1$1.class) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(InnerCheckActivity$1$1.class, this);
                    return;
                }
                runInternal();
            } catch (Throwable throwable) {
                // sneakyThrow never returns, so the outer throw only lets this line type-check,
                // and any throwable, checked ones included, leaves unwrapped.
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is unchecked, so the same throwable object is thrown as is.
            throw (T) thrown;
        }
    }
