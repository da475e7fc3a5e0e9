/*
 * Runnable that applies the owning manager's mTextureTransform matrix to one TextureView. run()
 * first checks for a patch, then either hands itself to DexAOPEntry's Runnable proxy, when the bit
 * with value 2 of DexAOPCenter.sFlag is set and the object is exactly this class, or calls
 * __run_stub_private directly. __run_stub is a second public entry that also ends in
 * __run_stub_private. The matrix field is read when the task runs, not when it is built, so
 * whatever transform the manager holds at run time is the one applied.
 */
package com.alipay.multiplatform.phone.mmcamera;

import android.view.TextureView;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCameraManager$8 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  final MMCameraManager cameraManager;
  
  /**
   * View the transform is applied to; fixed for the life of this task.
   */
  final TextureView textureView;
  
  public MMCameraManager$8(MMCameraManager paramMMCameraManager, TextureView paramTextureView) {
    ChangeQuickRedirect changeQuickRedirect = MMCameraManager$8.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[] { paramMMCameraManager, paramTextureView });
      if (constructorCode != null) {
        this.cameraManager = (MMCameraManager)constructorCode.getFieldValue(0);
        this.textureView = (TextureView)constructorCode.getFieldValue(1);
        constructorCode.afterSuper(this);
        return;
      } 
    } 
    this.cameraManager = paramMMCameraManager;
    this.textureView = paramTextureView;
  }
  
  /**
   * Body shared by both entry points; run, __run_stub and this method each have their own patch id
   * ("3", "1", "2"), so a patch can replace one entry or only the body.
   */
  private void __run_stub_private() {
    ChangeQuickRedirect changeQuickRedirect = MMCameraManager$8.changeQuickRedirect;
    if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported)
      return; 
    this.textureView.setTransform(this.cameraManager.mTextureTransform);
  }
  
  public void __run_stub() {
    ChangeQuickRedirect changeQuickRedirect = MMCameraManager$8.changeQuickRedirect;
    if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported)
      return; 
    __run_stub_private();
  }
  
  public void run() {
    // Anything thrown by the patch check, the proxy or the body is passed to rethrow, so checked
    // throwables leave run() unchanged rather than wrapped.
    try {
      ChangeQuickRedirect changeQuickRedirect = MMCameraManager$8.changeQuickRedirect;
      if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported)
        return; 
      // Routes through the AOP hook when it is enabled and this is not a subclass.
      if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == MMCameraManager$8.class) {
        DexAOPEntry.java_lang_Runnable_run_proxy(MMCameraManager$8.class, this);
        return;
      } 
      __run_stub_private();
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    } 
  }
  
  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
    // return type only lets callers write throw rethrow(...) and is never produced.
    throw (T) thrown;
  }
}
