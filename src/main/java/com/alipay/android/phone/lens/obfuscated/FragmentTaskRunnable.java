/*
 * Task that runs one of two LiveCallFragment scene-session steps with a captured fragment,
 * session, scene item and scene name. The constructor fixes all five values. run either hands the
 * task to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set or runs the private body directly;
 * __run_stub is a second entry to the same body. Each step first lets PatchProxy take the call
 * when patchRedirect is set, and returns early if it does.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.model.LiveCallSceneItem;
import com.pelrilia.leopard.livecall.session.ILiveCallSession;
import com.pelrilia.leopard.ui.LiveCallFragment;

public final class FragmentTaskRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 0 selects runSceneSessionTask; every other value selects runAlternateSceneSessionTask.
     */
    public final int $id;
    public final LiveCallSceneItem $sceneItem;
    public final String $sceneName;
    public final ILiveCallSession $videoCallSession;
    public final LiveCallFragment this$0;

    /**
     * str is the scene name. When a patch supplies a ConstructorCode, all five final fields come
     * from it, in the order id, fragment, session, scene item, name, instead of from the
     * arguments.
     */
    public FragmentTaskRunnable(LiveCallFragment liveCallFragment, ILiveCallSession iLiveCallSession, LiveCallSceneItem liveCallSceneItem, String str, int id) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{liveCallFragment, iLiveCallSession, liveCallSceneItem, str, Integer.valueOf(id)});
            if (code != null) {
                this.$id = (Integer) code.getFieldValue(0);
                this.this$0 = (LiveCallFragment) code.getFieldValue(1);
                this.$videoCallSession = (ILiveCallSession) code.getFieldValue(2);
                this.$sceneItem = (LiveCallSceneItem) code.getFieldValue(3);
                this.$sceneName = (String) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.$id = id;
        this.this$0 = liveCallFragment;
        this.$videoCallSession = iLiveCallSession;
        this.$sceneItem = liveCallSceneItem;
        this.$sceneName = str;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        switch (this.$id) {
            case 0:
                // Both handlers take the session last, not second as the constructor does.
                LiveCallFragment.runSceneSessionTask(this.this$0, this.$sceneItem, this.$sceneName, this.$videoCallSession);
                return;
            default:
                LiveCallFragment.runAlternateSceneSessionTask(this.this$0, this.$sceneItem, this.$sceneName, this.$videoCallSession);
                return;
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Only bit 2 matters: with sFlag 2 or 3 the task goes to DexAOPEntry, and with 0 or 1
            // it runs here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FragmentTaskRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
