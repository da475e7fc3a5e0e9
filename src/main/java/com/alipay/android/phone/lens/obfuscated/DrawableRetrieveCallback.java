/*
 * Receives the drawables retrieved for one subdirectory, stores them in the DiceDrawableManager's
 * per-subdirectory cache and then notifies the manager. Each subdirectory keeps a single list
 * object whose contents are replaced on every retrieval, so the list handed to the manager holds
 * only the latest result. A retrieval for the "animate" subdirectory also posts a
 * CameraBuryRunnable on the normal executor, recording whether any drawables arrived.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.emerald.aigc.DiceDrawableManager;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DrawableRetrieveCallback implements DiceDrawableManager.OnDrawableRetrievedListener {
    public static ChangeQuickRedirect quickRedirect;
    public DiceDrawableManager manager;

    public DrawableRetrieveCallback(DiceDrawableManager manager) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // With patch constructor code, the manager field is not assigned here, and afterSuper
            // takes over.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.manager = manager;
    }

    @Override
    public final void onDrawablesRetrieved(List pAimations, String pSubdir) {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null) {
                Object[] args = new Object[]{pAimations, pSubdir, List.class, String.class, void.class};
                if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                    return;
                }
            }
            // pAimations must not be null, because size() is called on it before any other use; a
            // null list throws and is rethrown unchanged below.
            LogCatLog.d("DiceDrawableManager", "retrieve, pSubdir=" + pSubdir + ", pAimations.size=" + pAimations.size());
            HashMap animationsBySubdir = this.manager.subdirCache;
            List cached = (List) animationsBySubdir.get(pSubdir);
            // The first retrieval for a subdirectory creates and registers an empty list, and
            // later retrievals reuse that same object.
            if (cached == null) {
                cached = new ArrayList<>();
                animationsBySubdir.put(pSubdir, cached);
            }
            // Clearing before addAll replaces the old entries rather than appending to them; for
            // example, a cached list of 3 followed by a retrieval of 2 leaves exactly 2.
            cached.clear();
            cached.addAll(pAimations);
            this.manager.notifyDrawablesRetrieved(cached, pSubdir);
            if (TextUtils.equals(pSubdir, "animate")) {
                // An empty retrieval is recorded as a failure.
                boolean success = !cached.isEmpty();
                LogCatLog.d("BuryRecord_Lens", "recordPhotoAigcDiceAnimations, success=" + success);
                CameraBuryRunnable buryRunnable = new CameraBuryRunnable(1, success);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(buryRunnable);
                CommonUtils.executeNormal(buryRunnable);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it, bypassing checked-exception rules.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
