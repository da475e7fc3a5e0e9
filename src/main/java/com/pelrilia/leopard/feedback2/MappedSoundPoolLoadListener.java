/*
 * Load-complete listener for SoundPool that keeps a params map from construction and passes it,
 * along with the pool, sample id and status, to SoundPoolManager.handleMappedLoadComplete. The
 * constructor and the callback each check the static redirect first when one is installed.
 */
package com.pelrilia.leopard.feedback2;

import android.media.SoundPool;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.extension.SoundPoolManager;

import java.util.Map;

public final class MappedSoundPoolLoadListener implements SoundPool.OnLoadCompleteListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the caller's map by reference, so changes made to it before loading finishes are seen
     * by the handler; null is accepted.
     */
    public Map params;

    public MappedSoundPoolLoadListener(Map params) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{params});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.params = params;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments first, then their parameter types, then the return type
            Object[] objArr = new Object[7];
            // Values go in slots 0 to 2 and their types in 3 to 5, and both groups must keep the
            // same order.
            objArr[0] = soundPool;
            objArr[3] = SoundPool.class;
            objArr[1] = sampleId;
            objArr[4] = int.class;
            objArr[2] = status;
            objArr[5] = int.class;
            objArr[6] = void.class;
            if (PatchProxy.proxy(objArr, this, redirect, "1").isSupported) {
                return;
            }
        }
        SoundPoolManager.handleMappedLoadComplete(this.params, soundPool, sampleId, status);
    }
}
