/*
 * Delivers a candidate query result, as a Runnable, to the QueryCandidateCompletion held by the
 * outer HomeAddAppHandler$10. run passes the captured id list, and a flag derived from the
 * captured single id, to onCompletionV2. It does nothing when no completion is set. Every entry
 * point first yields to a PatchProxy redirect when changeQuickRedirect is set.
 */
package com.alipay.android.phone.home.service;

import android.text.TextUtils;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAddAppHandler$10$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HomeAddAppHandler$10 this$0;
    public final String val$finalResultAppId;
    public final List val$finalResultAppIds;

    /**
     * The arguments are stored as given, unless a redirect supplies a ConstructorCode, in which
     * case the fields are filled from it by index.
     */
    public HomeAddAppHandler$10$1(final HomeAddAppHandler$10 outer, List finalResultAppIds, String finalResultAppId) {
        super();
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if(redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[]{outer, finalResultAppIds, finalResultAppId});
            if(constructorCode != null) {
                this.this$0 = (HomeAddAppHandler$10) constructorCode.getFieldValue(0);
                this.val$finalResultAppId = (String) constructorCode.getFieldValue(1);
                this.val$finalResultAppIds = (List) constructorCode.getFieldValue(2);
                constructorCode.afterSuper(this);
                return;
            }
        }

        this.this$0 = outer;
        this.val$finalResultAppIds = finalResultAppIds;
        this.val$finalResultAppId = finalResultAppId;
    }

    private void __run_stub_private() {
        if(changeQuickRedirect != null) {
            if(PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
                return;
            }
        }

        // The completion is read from the outer object at run time, and a null completion makes
        // the run a no-op.
        QueryCandidateCompletion completion = this.this$0.val$completion;
        if(completion != null) {
            // The flag is true when finalResultAppId has text: null or an empty id gives false,
            // and any non-empty id gives true. The id list is passed on as captured.
            completion.onCompletionV2(this.val$finalResultAppIds, !TextUtils.isEmpty(this.val$finalResultAppId));
        }
    }

    @Override
    public void __run_stub() {
        if(changeQuickRedirect != null) {
            if(PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
                return;
            }
        }

        this.__run_stub_private();
    }

    @Override
    public void run() {
        if(changeQuickRedirect != null) {
            if(PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
                return;
            }
        }

        // The proxy path needs both the DexAOPCenter.sFlag bit with value 2 and the exact class.
        // If the bit is clear, or the object is a subclass, the private body runs directly.
        if((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == HomeAddAppHandler$10$1.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(HomeAddAppHandler$10$1.class, this);
        } else {
            this.__run_stub_private();
        }
    }
}
