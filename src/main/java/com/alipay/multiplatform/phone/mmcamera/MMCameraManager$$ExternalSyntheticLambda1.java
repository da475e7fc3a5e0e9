/*
 * Forwards a crosser change notification to MMCameraManager.handleCameraVMChange1, passing the
 * MMCameraVM captured at construction along with the changed value. While the static
 * changeQuickRedirect is set, PatchProxy is asked first in both the constructor and onChanged.
 */
package com.alipay.multiplatform.phone.mmcamera;

import com.alipay.android.crosser.OnChangeCallback;
import com.alipay.crosser.product_multimodalcamera.crossercodegen.MMCameraVM;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final /* synthetic */ class MMCameraManager$$ExternalSyntheticLambda1 implements OnChangeCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MMCameraManager manager;
    public MMCameraVM vm;

    public /* synthetic */ MMCameraManager$$ExternalSyntheticLambda1(MMCameraManager mMCameraManager, MMCameraVM mMCameraVM) {
        if (changeQuickRedirect != null) {
            ConstructorCode applyOneRefs = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{mMCameraManager, mMCameraVM});
            // When the proxy returns a ConstructorCode, construction stops here and manager and vm
            // are not assigned.
            if (applyOneRefs != null) {
                applyOneRefs.afterSuper(this);
                return;
            }
        }
        this.manager = mMCameraManager;
        this.vm = mMCameraVM;
    }

    @Override // com.alipay.android.crosser.OnChangeCallback
    public final void onChanged(Object obj) {
        // The manager call happens only if no redirect reports isSupported.
        if (changeQuickRedirect == null || !PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Void.TYPE).isSupported) {
            this.manager.handleCameraVMChange1(this.vm, obj);
        }
    }
}
