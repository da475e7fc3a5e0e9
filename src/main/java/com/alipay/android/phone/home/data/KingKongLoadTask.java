/*
 * Builds a HeadKingKongModel for one badge space and hands it to a callback. All inputs are fixed
 * at construction, so each instance performs one specific load. run() either routes through the
 * DexAOP proxy or loads directly. __run_stub offers a second entry into the same load. The
 * callback runs on whichever thread executes the task.
 */
package com.alipay.android.phone.home.data;

import com.alipay.android.phone.home.data.model.HeadKingKongModel;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.badgesdk.api.model.BadgeSpaceInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class KingKongLoadTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final HeadKingKongUpdateCallback callback;
    public final boolean forceRefresh;
    public final HeadDataProcessor processor;
    public final String spaceCode;
    public final BadgeSpaceInfo spaceInfo;

    public KingKongLoadTask(HeadDataProcessor headDataProcessor, BadgeSpaceInfo badgeSpaceInfo, String str, boolean z, HeadKingKongUpdateCallback headKingKongUpdateCallback) {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0",
                    new Object[]{headDataProcessor, badgeSpaceInfo, str, Boolean.valueOf(z), headKingKongUpdateCallback});
            if (constructorCode != null) {
                // In the patched path the field values come from indexes 0 to 4 in the order
                // spaceInfo, spaceCode, forceRefresh, callback, processor, which differs from the
                // parameter order; keep both in step when adding a field.
                this.spaceInfo = (BadgeSpaceInfo) constructorCode.getFieldValue(0);
                this.spaceCode = (String) constructorCode.getFieldValue(1);
                this.forceRefresh = (Boolean) constructorCode.getFieldValue(2);
                this.callback = (HeadKingKongUpdateCallback) constructorCode.getFieldValue(3);
                this.processor = (HeadDataProcessor) constructorCode.getFieldValue(4);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.processor = headDataProcessor;
        this.spaceInfo = badgeSpaceInfo;
        this.spaceCode = str;
        this.forceRefresh = z;
        this.callback = headKingKongUpdateCallback;
    }

    private void loadKingKongModel() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", Void.TYPE).isSupported) {
            // forceRefresh is passed straight to buildKingKongModel; the returned model goes to
            // the callback with no check, once per load.
            HeadKingKongModel model = HeadDataProcessor.buildKingKongModel(this.processor, this.spaceInfo, this.spaceCode, this.forceRefresh);
            this.callback.onKingKongUpdate(model);
        }
    }

    @Override
    public void __run_stub() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", Void.TYPE).isSupported) {
            loadKingKongModel();
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "3", Void.TYPE).isSupported) {
                return;
            }
            // Route through the DexAOP proxy when runnable hooks are enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == KingKongLoadTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(KingKongLoadTask.class, this);
                return;
            }
            loadKingKongModel();
        } catch (Throwable throwable) {
            // Catching Throwable and rethrowing it through the generic helper lets checked
            // exceptions leave run() unchanged and unwrapped, even though Runnable.run declares
            // none.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown; the declared
        // return type only lets callers write throw.
        throw (T) throwable;
    }
}
