/*
 * Holds the single, process-wide set of thread pools for the sync code: a receive pool, a dispatch
 * pool, a scheduled send pool, a serial work pool and a second dispatch pool that is built only
 * when first requested. getImpl creates the instance on first use, and the constructor sizes the
 * dispatch and send pools from the device performance level. The instance registers itself as
 * monitor on the pools that take one and receives their onExecute callbacks. Each method first
 * defers to the static redirectTarget patch hook when that hook is installed and handles the call.
 */
package com.alipay.mobile.rome.syncsdk.executor;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.pool.DispatchThreadPoolsImpl;
import com.alipay.mobile.rome.syncsdk.pool.DispatchThreadPoolsV2Impl;
import com.alipay.mobile.rome.syncsdk.pool.ReceiveThreadPoolImpl;
import com.alipay.mobile.rome.syncsdk.pool.ScheduledSenderThreadPool;
import com.alipay.mobile.rome.syncsdk.util.DevicePerformanceUtils;

@MpaasClassInfo(BundleName="android-phone-wallet-syncsdk", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-syncsdk")
public final class SyncExecutors
  implements SyncExecutorMonitor
{
  /**
   * Volatile so that the double-checked locking in getImpl publishes a fully constructed instance.
   */
  public static volatile SyncExecutors instance;
  public static ChangeQuickRedirect redirectTarget;
  public DispatchThreadPools dispatchExecutor;
  /**
   * Volatile, and null until getDispatchExecutorV2 first builds it.
   */
  public volatile DispatchThreadPools dispatchV2Executor;
  public ReceiveThreadPool receiveExecutor;
  public SenderThreadPool sendExecutor;
  public ReceiveThreadPool serialExecutor;
  /**
   * Worker count for the dispatch and send pools, and later for the V2 dispatch pool: 3, 2 or 1.
   */
  public int threadCount;
  
  public SyncExecutors()
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
    // Thread count scales with device performance level
    int i = 1;
    // HIGH gives 3 threads, MEDIUM gives 2, and any other level keeps the default of 1.
    switch (DevicePerformanceUtils.getDevicePerformanceLevel())
    {
      case HIGH:
        i = 3;
        break;
      case MEDIUM:
        i = 2;
        break;
      default:
        break;
    }
    this.threadCount = i;
    this.receiveExecutor = new ReceiveThreadPoolImpl("receive");
    this.dispatchExecutor = new DispatchThreadPoolsImpl(this.threadCount, "dispatch");
    this.sendExecutor = new ScheduledSenderThreadPool(this.threadCount, "send");
    // Once all four pools exist, the receive, dispatch and send pools get this object as their
    // monitor; the serial_work pool gets none.
    this.serialExecutor = new ReceiveThreadPoolImpl("serial_work");
    ((ReceiveThreadPoolImpl)this.receiveExecutor).monitor = this;
    ((DispatchThreadPoolsImpl)this.dispatchExecutor).monitor = this;
    ((ScheduledSenderThreadPool)this.sendExecutor).monitor = this;
  }
  
  public static SyncExecutors getImpl()
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      // This is a static method, so the proxy is called with a null receiver.
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "3", SyncExecutors.class);
      if (result.isSupported) {
        return (SyncExecutors)result.result;
      }
    }
    if (instance == null) {
      synchronized (SyncExecutors.class)
      {
        // The second check inside the class lock stops two threads that both saw null from each
        // building an instance.
        if (instance == null) {
          instance = new SyncExecutors();
        }
      }
    }
    return instance;
  }
  
  public DispatchThreadPools getDispatchExecutor()
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", DispatchThreadPools.class);
      if (result.isSupported) {
        return (DispatchThreadPools)result.result;
      }
    }
    return this.dispatchExecutor;
  }
  
  public DispatchThreadPools getDispatchExecutorV2()
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", DispatchThreadPools.class);
      if (result.isSupported) {
        return (DispatchThreadPools)result.result;
      }
    }
    // Lock-free fast path once the pool exists; the volatile field is read once into a local.
    DispatchThreadPools localObject = this.dispatchV2Executor;
    if (localObject != null) {
      return localObject;
    }
    // Locks on this instance rather than the class, and checks again so that only one V2 pool is
    // ever built.
    synchronized (this)
    {
      DispatchThreadPools existing = this.dispatchV2Executor;
      if (existing != null) {
        return existing;
      }
      DispatchThreadPools created = new DispatchThreadPoolsV2Impl(this.threadCount, "dispatch-v2");
      // The monitor is attached before the volatile write, so no caller can obtain the pool
      // without it.
      created.setMonitor(this);
      this.dispatchV2Executor = created;
    }
    // Re-reads the field that was set inside the lock.
    return this.dispatchV2Executor;
  }
  
  public ReceiveThreadPool getLLWorkSeriExecutor()
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", ReceiveThreadPool.class);
      if (result.isSupported) {
        return (ReceiveThreadPool)result.result;
      }
    }
    // Returns the single serial_work pool built in the constructor.
    return this.serialExecutor;
  }
  
  public ReceiveThreadPool getReceiveExecutor()
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", ReceiveThreadPool.class);
      if (result.isSupported) {
        return (ReceiveThreadPool)result.result;
      }
    }
    return this.receiveExecutor;
  }
  
  public SenderThreadPool getSendExecutor()
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "6", SenderThreadPool.class);
      if (result.isSupported) {
        return (SenderThreadPool)result.result;
      }
    }
    return this.sendExecutor;
  }
  
  @Override
  public void onExecute(String paramString, Runnable paramRunnable)
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null) {
      // With no redirect installed this callback does nothing; only an installed patch can act on
      // it.
      PatchProxy.proxy(new Object[] { paramString, paramRunnable, String.class, Runnable.class, void.class }, this, redirect, "7");
    }
  }
}
