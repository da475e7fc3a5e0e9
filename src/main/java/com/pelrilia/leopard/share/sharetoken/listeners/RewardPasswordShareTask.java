/*
 * Runnable that carries a token, an Activity, a RewardPasswordPanelUiModel and a password, and
 * when run passes all four to ClipboardShareLinkRecognizer.shareRewardPassword. run() is guarded
 * by patch id "3" and then goes through DexAOPEntry if the bit of value 2 in DexAOPCenter.sFlag is
 * set, or otherwise calls the private body directly. __run_stub, under patch id "1", is a second
 * entry to that same private body, which has its own check under id "2". The fields are read when
 * the body runs, not when the task is built.
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import android.app.Activity;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.share.sharetoken.ClipboardShareLinkRecognizer;
import com.pelrilia.leopard.share.sharetoken.RewardPasswordPanelUiModel;

public final class RewardPasswordShareTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String token;
    public Activity activity;
    public RewardPasswordPanelUiModel panelModel;
    public String password;

    public RewardPasswordShareTask(String token, Activity activity, RewardPasswordPanelUiModel panelModel, String password) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The arguments reach the patch in parameter order: token, activity, panelModel,
            // password.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{token, activity, panelModel, password});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.token = token;
        this.activity = activity;
        this.panelModel = panelModel;
        this.password = password;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // A patch for id "2" that reports isSupported skips this call, so nothing is shared on
        // that path.
        ClipboardShareLinkRecognizer.shareRewardPassword(this.token, this.activity, this.panelModel, this.password);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP hook when it is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Reached only when sFlag has the bit of value 2: with sFlag 2 or 6 the hook is
                // used, while 0, 1 or 4 go on to the direct call below.
                DexAOPEntry.java_lang_Runnable_run_proxy(RewardPasswordShareTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any throwable from the patch check, the hook or the share call leaves run() as the
            // same object, not wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
