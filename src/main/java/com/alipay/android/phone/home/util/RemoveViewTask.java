/*
 * Tears down the overlay after an animation ends. It removes the icon view from the container,
 * removes the container from parentView and clears the manager's container reference, so
 * createContainer must run again before the next animation. AnimStateListener creates it and posts
 * it to parentView. run either executes the body directly or, when the AOP flag is set, hands the
 * call to DexAOPEntry; __run_stub runs the same body.
 */
package com.alipay.android.phone.home.util;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class RemoveViewTask implements Runnable_run__stub, Runnable{
    /**
     * 代码热更新器,用来分发代码到新的implement方法。
     */
    public static ChangeQuickRedirect $redirect;
    /**
     * Listener whose owner field reaches the manager whose views are removed.
     */
    public final AnimStateListener stateListener;
    public RemoveViewTask(AnimStateListener instance){
    ChangeQuickRedirect redirect = $redirect;
    if (redirect != null) {
        ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{instance});
        if (code != null) {
            this.stateListener = (AnimStateListener) code.getFieldValue(0);
            code.afterSuper(this);
            return;
        }
    }
    this.stateListener = instance;
}
private void __run_stub_private() {
    ChangeQuickRedirect redirect = $redirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
        return;
    }
    // The icon leaves the container before the container leaves parentView; owner.container must
    // be non-null here.
    stateListener.owner.container.removeView(stateListener.owner.iconImage);
    stateListener.owner.parentView.removeView(stateListener.owner.container);
    stateListener.owner.container = null;
}
@Override
public void __run_stub() {
    ChangeQuickRedirect redirect = $redirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
        return;
    }
    __run_stub_private();
}
@Override
public void run() {
  try
  {
    ChangeQuickRedirect redirect = $redirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
      return;
    }
    // AOP 开启时交由 DexAOPEntry 代理执行
    if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RemoveViewTask.class) {
      DexAOPEntry.java_lang_Runnable_run_proxy(RemoveViewTask.class, this);
      return;
    }
    __run_stub_private();
  }
  catch (Throwable throwable)
  {
    // Any throwable is rethrown unchanged through sneakyThrow.
    throw sneakyThrow(throwable);
  }
}
// 原样重新抛出捕获的异常
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
}
}
