/*
 * Receives SoundPool load-complete callbacks and passes the pool, sample id and status unchanged
 * to SoundPoolManager.handleDefaultLoadComplete. Both the constructor and the callback check the
 * static changeQuickRedirect first; when it is set and the proxy takes over, the normal body is
 * skipped.
 */
package com.pelrilia.leopard.feedback2;

import android.media.SoundPool;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.extension.SoundPoolManager;

public final class DefaultSoundPoolLoadListener implements SoundPool.OnLoadCompleteListener {
    /**
     * Shared by all instances; while it is null, every method runs its own body without calling
     * the proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public DefaultSoundPoolLoadListener() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments first, then their parameter types, then the return type
            Object[] objArr = new Object[7];
            // Each value and its type sit three slots apart, so reordering one without the other
            // breaks the pairing; sampleId and status are autoboxed to Integer.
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
        SoundPoolManager.handleDefaultLoadComplete(soundPool, sampleId, status);
    }
}
