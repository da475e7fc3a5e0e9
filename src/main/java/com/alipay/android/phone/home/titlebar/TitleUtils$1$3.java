/*
 * Runs on the UI thread after TitleUtils$1.clearBadge has removed badgeType from a menu item and
 * reset the stored badge info. It makes the menu button redraw its pop items so the cleared badge
 * disappears, then logs. It holds only the listener, so it refreshes the whole list whichever item
 * was cleared. run() hands itself to the DexAOP proxy when that flag is on, and otherwise calls
 * the body; __run_stub reaches the same body.
 */
package com.alipay.android.phone.home.titlebar;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Level = "product", ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome")
public class TitleUtils$1$3  implements Runnable_run__stub, Runnable{
 public static ChangeQuickRedirect changeQuickRedirect;
     public final TitleUtils$1 this$2;
      public TitleUtils$1$3(TitleUtils$1  ref$2){
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect,"0",new Object[]{ref$2});
            if (constructorCode != null) {
                this$2 = (TitleUtils$1) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this$2 = ref$2;
     }

     private void __run_stub_private(){
      if (changeQuickRedirect != null) {
          PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "2", void.class);
          if (proxyResult.isSupported) {
              return;
          }
      }
  // The redraw reads externParam as clearBadge left it. clearBadge posts this task only after the
  // removal, so the cleared state is what is shown.
  this$2.btn.updatePopItemListStatus(this$2.btn.getPopItemList());
  LoggerFactory.getTraceLogger().info("TitleUtils","clear xzf badge");
     }
 @Override 
  public void run(){
  try {
   if (changeQuickRedirect != null) { 
   PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "3", void.class); 
   if (proxyResult.isSupported) { 
   return; 
   } 
   } 
   // DexAOP开启时交由代理执行
   if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == TitleUtils$1$3.class) {
    DexAOPEntry.java_lang_Runnable_run_proxy(TitleUtils$1$3.class, this);
    return;
   }
   __run_stub_private();
  } catch (Throwable t) {
   // Checked or unchecked, the caught throwable propagates unchanged.
   throw rethrow(t);
  }
}
@Override
 public void __run_stub(){ 
if (changeQuickRedirect != null) { 
 PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", void.class); 
 if (proxyResult.isSupported) { 
 return; 
 } 
 } 
 __run_stub_private(); 
} 

 // 原样抛出插桩代码可能产生的受检异常
 private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
  // The cast to T is unchecked, so the original throwable is thrown as it is. The return type only
  // lets callers write throw rethrow(t).
  throw (T) thrown;
 }
}
