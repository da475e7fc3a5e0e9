/*
 * Bridges a crosser change notification to MMCameraManager: it keeps a manager, an IntValue and an
 * MMCameraActionVM given at construction, and on each onChanged passes those three plus the new
 * value to handleCameraVMChange0. When the static changeQuickRedirect is set, both the constructor
 * and onChanged first ask PatchProxy whether to run instead.
 */
package com.alipay.multiplatform.phone.mmcamera;

import com.alipay.android.crosser.IntValue;
import com.alipay.android.crosser.OnChangeCallback;
import com.alipay.crosser.product_multimodalcamera.crossercodegen.MMCameraActionVM;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final /* synthetic */ class MMCameraManager$$ExternalSyntheticLambda0 implements OnChangeCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MMCameraManager manager;
    public IntValue value;
    public MMCameraActionVM vm;

    public /* synthetic */ MMCameraManager$$ExternalSyntheticLambda0(MMCameraManager mMCameraManager, IntValue intValue, MMCameraActionVM mMCameraActionVM) {
        if (changeQuickRedirect != null) {
            ConstructorCode applyOneRefs = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{mMCameraManager, intValue, mMCameraActionVM});
            // A non-null ConstructorCode ends construction here, so the three field assignments
            // below are skipped.
            if (applyOneRefs != null) {
                applyOneRefs.afterSuper(this);
                return;
            }
        }
        this.manager = mMCameraManager;
        this.value = intValue;
        this.vm = mMCameraActionVM;
    }

    @Override // com.alipay.android.crosser.OnChangeCallback
    public final void onChanged(Object obj) {
        // A supported redirect replaces the forwarding; otherwise the new value goes to the
        // manager unchanged.
        if (changeQuickRedirect == null || !PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Void.TYPE).isSupported) {
            this.manager.handleCameraVMChange0(this.value, this.vm, obj);
        }
    }
}
