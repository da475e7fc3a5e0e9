/*
 * Passes SoundPool load-complete callbacks unchanged to SoundPoolManager.handleLoadComplete. The
 * constructor and the callback each let the static redirect, when set, take the call first.
 */
package com.pelrilia.leopard.feedback2;

import android.media.SoundPool;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.extension.SoundPoolManager;

public final class SoundPoolLoadListener implements SoundPool.OnLoadCompleteListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SoundPoolLoadListener() {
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
    public final void onLoadComplete(final SoundPool soundPool, final int sampleId, final int status) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments first, then their parameter types, then the return type
            Object[] objArr = new Object[7];
            // Each value and its type sit three slots apart; sampleId and status are boxed to
            // Integer before they are stored.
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
        SoundPoolManager.handleLoadComplete(soundPool, sampleId, status);
    }
}
