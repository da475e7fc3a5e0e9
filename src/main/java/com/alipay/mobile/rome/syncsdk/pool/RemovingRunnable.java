/*
 * Wraps a task so that its key leaves the PoolSlot's keys collection once the task has run. run
 * passes through a dispatch chain: PatchProxy may take the call, the DexAOP entry may wrap it when
 * its flag bit is set, and otherwise __run_stub_private runs the task. An error thrown by the task
 * still propagates after the key is removed.
 */
package com.alipay.mobile.rome.syncsdk.pool;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Runs a task and afterwards removes its key from the owning pool slot.
 */
@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-syncsdk", Level="product", Product=":android-phone-wallet-syncsdk")
public class RemovingRunnable
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public final Runnable task;
  public final String key;
  public final TypeOrderThreadPools.PoolSlot registry;
  
  /**
   * When PatchProxy supplies ConstructorCode, the three final fields are filled from its field
   * values, in the order task, key, registry, instead of from the arguments.
   */
  public RemovingRunnable(TypeOrderThreadPools.PoolSlot poolSlot, Runnable runnable, String key)
  {
    if (changeQuickRedirect != null) {
      ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[] { poolSlot, runnable, key });
      if (code != null) {
        this.task = (Runnable) code.getFieldValue(0);
        this.key = (String) code.getFieldValue(1);
        this.registry = (TypeOrderThreadPools.PoolSlot) code.getFieldValue(2);
        code.afterSuper(this);
        return;
      }
    }
    this.registry = poolSlot;
    this.task = runnable;
    this.key = key;
  }
  
  private void __run_stub_private()
  {
    if ((changeQuickRedirect != null) && (PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported)) {
      return;
    }
    try {
      this.task.run();
    } finally {
      // Removing in finally means a task that throws still frees its key; otherwise the key would
      // stay in the slot after a failure.
      this.registry.keys.remove(this.key);
    }
  }
  
  /**
   * Entry for the stub interface; unlike run, it skips the DexAOP flag check and goes straight to
   * the task body.
   */
  @Override
  public void __run_stub()
  {
    if ((changeQuickRedirect != null) && (PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported)) {
      return;
    }
    __run_stub_private();
  }
  
  @Override
  public void run()
  {
    try {
      if ((changeQuickRedirect != null) && (PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported)) {
        return;
      }
      // Let the AOP layer wrap the call when enabled
      if ((DexAOPCenter.sFlag & 1) != 0 && getClass() == RemovingRunnable.class) {
        DexAOPEntry.bg_java_lang_Runnable_run_proxy(RemovingRunnable.class, this);
        return;
      }
      __run_stub_private();
    } catch (Throwable undeclared) {
      // Goes through the generic helper so that checked throwables leave run unchanged instead of
      // being wrapped.
      throw rethrow(undeclared);
    }
  }
  
  // Rethrows any throwable unchanged without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
