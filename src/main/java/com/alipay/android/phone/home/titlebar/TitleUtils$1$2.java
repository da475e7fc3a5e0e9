/*
 * Runs on the UI thread after TitleUtils$1.checkBadgeInfo has found a badge for one menu item and
 * already written its badgeType, and possibly badgeText, into the item's externParam. It makes the
 * menu button redraw its pop items from that state. It then stores the badge info on the listener
 * under the matching widget id, so that a later item click can report it. run() either hands
 * itself to the DexAOP proxy or calls __run_stub_private directly; __run_stub reaches the same
 * body.
 */
package com.alipay.android.phone.home.titlebar;

import android.text.TextUtils;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.iconfont.model.MessagePopItem;
import com.alipay.mobile.badgesdk.api.model.BadgeInfo;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Level = "product", ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome")
public class TitleUtils$1$2  implements Runnable_run__stub, Runnable{
 public static ChangeQuickRedirect changeQuickRedirect;
     public final TitleUtils$1 this$2;
     public final BadgeInfo  badgeInfo;
      public final MessagePopItem  item;
      public final String  widgetId;
     /**
      * The patched path reads the four fields by index 0 to 3 in the order listener, badgeInfo,
      * item, widgetId. The argument order is listener, widgetId, badgeInfo, item.
      */
     public TitleUtils$1$2(TitleUtils$1  ref$2, String ref$3, BadgeInfo ref$4, MessagePopItem ref$5){
      if (changeQuickRedirect != null) {
          ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect,"0",new Object[]{ref$2 ,ref$3 ,ref$4 ,ref$5});
          if (constructorCode != null) {
              this$2 = (TitleUtils$1) constructorCode.getFieldValue(0);
              badgeInfo = (BadgeInfo) constructorCode.getFieldValue(1);
              item = (MessagePopItem) constructorCode.getFieldValue(2);
              widgetId = (String) constructorCode.getFieldValue(3);
              constructorCode.afterSuper(this);
              return;
          }
      }
      this$2 = ref$2;
      widgetId = ref$3;
      badgeInfo = ref$4;
      item = ref$5;
     }

     private void __run_stub_private(){
      if (changeQuickRedirect != null) {
          PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "2", void.class);
          if (proxyResult.isSupported) {
              return;
          }
      }
  // The whole pop list is refreshed, not only this item, so both badged entries are redrawn from
  // their current externParam.
  this$2.btn.updatePopItemListStatus(this$2.btn.getPopItemList());

  // Only the two known ids store an info. For example, widgetId "90100000007" sets
  // busCodeBadgeInfo, which onItemClick later sends with the CLICK report. Any other id only
  // refreshes and logs.
  if(TextUtils.equals(widgetId,"90100000006")){
       this$2.xzfBadgeInfo = badgeInfo;
  }else if(TextUtils.equals(widgetId,"90100000007")) {
       this$2.busCodeBadgeInfo = badgeInfo;
  }
  // externParam is non-null here, because checkBadgeInfo posts this task only inside its
  // externParam null check.
  LoggerFactory.getTraceLogger().info("TitleUtils","show xzf badge,"+item.externParam);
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
   if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == TitleUtils$1$2.class) {
    DexAOPEntry.java_lang_Runnable_run_proxy(TitleUtils$1$2.class, this);
    return;
   }
   __run_stub_private();
  } catch (Throwable t) {
   // Rethrows whatever was caught, unchanged and unwrapped, including checked throwables.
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
  // The cast to the type variable T is unchecked, so any Throwable leaves here as it is. The
  // RuntimeException return type exists only so that callers can write throw rethrow(t).
  throw (T) thrown;
 }
}
