/*
 * run decides between two routes using the 2 bit of DexAOPCenter.sFlag. If the bit is set, it
 * gives itself to DexAOPEntry's Runnable proxy and returns. If it is clear, it calls
 * __run_stub_private directly, and that method makes the applyPlayerState call. __run_stub reaches
 * the same private method through the stub interface. When changeQuickRedirect is set, the
 * constructor and every method first check PatchProxy under keys "0" to "3", and a supported
 * result ends that step.
 */
package com.pelrilia.leopard.callbacks5;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.audio.PlayerState;
import com.pelrilia.leopard.creative.my.MusicDetailActivity;

/**
 * Runnable that applies one captured PlayerState to the activity through
 * MusicDetailActivity.applyPlayerState.
 */
public final class PlayStateRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;
  public PlayerState playerState;
  public MusicDetailActivity activity;

  public PlayStateRunnable(MusicDetailActivity activity, PlayerState playerState) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // Both constructor arguments are passed to PatchProxy in order: activity, then playerState.
      // A non-null ConstructorCode returns before either field is assigned.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, playerState});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.activity = activity;
    this.playerState = playerState;
  }

  private final void __run_stub_private() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // Under key "2", a supported result returns before applyPlayerState, so the captured state is
    // not applied on this path.
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    // The state applied is the one captured at construction, not the player's state at the moment
    // run executes.
    MusicDetailActivity.applyPlayerState(this.activity, this.playerState);
  }

  @Override
  public final void __run_stub() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // A supported key "1" result skips the private method and its own key "2" check.
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
      return;
    }
    this.__run_stub_private();
  }

  @Override
  public final void run() {
    try {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
        return;
      }
      // For example, sFlag 3 gives 3 & 2 = 2, so the proxy route is taken and run returns. sFlag 1
      // gives 0, so the direct call below runs.
      if ((DexAOPCenter.sFlag & 2) != 0) {
        DexAOPEntry.java_lang_Runnable_run_proxy(PlayStateRunnable.class, this);
        return;
      }
      // This direct call bypasses __run_stub, so a key "1" redirect is not consulted when the flag
      // bit is clear.
      this.__run_stub_private();
    } catch (Throwable undeclared$) {
      // rethrow$ rethrows any caught throwable without wrapping, so a checked exception escapes
      // run with its original type.
      throw rethrow$(undeclared$);
    }
  }

  // Rethrows any throwable unchecked, without wrapping it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
