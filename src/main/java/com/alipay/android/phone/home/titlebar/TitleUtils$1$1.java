/*
 * Supplies the badge SDK with a query definition and receives its answer for the title menu
 * listener TitleUtils$1, which created it in onClick. It reports one space code and the two widget
 * ids to look up. When the space info arrives, it passes that info to the owner's access$000 once
 * for each menu item the owner has already located. The items and the badge state live on the
 * owner; this callback keeps no state of its own beyond that reference.
 */
package com.alipay.android.phone.home.titlebar;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.badgesdk.api.callback.IBadgeSpaceInfoCallback;
import com.alipay.mobile.badgesdk.api.model.BadgeRequest;
import com.alipay.mobile.badgesdk.api.model.BadgeSpaceInfo;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Level = "product", ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome")
public class TitleUtils$1$1  implements IBadgeSpaceInfoCallback{
 public static ChangeQuickRedirect changeQuickRedirect;
  public final TitleUtils$1 owner;
  /**
   * When a redirect is installed and returns constructor code, the owner field is read from that
   * code. Otherwise the passed listener is stored as the owner.
   */
  public TitleUtils$1$1(TitleUtils$1 ref){
   if (changeQuickRedirect != null) {
    ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[] { ref});
    if (constructorCode != null) { 
     owner = (TitleUtils$1) constructorCode.getFieldValue(0); 
     constructorCode.afterSuper(this);
     return;
    }
   }
   owner = ref;
  }
 /**
  * badge信息更新时，检查对应菜单项的badge。
  */
 @Override
 public void onBadgeSpaceInfoUpdate(BadgeSpaceInfo spaceInfo) {
  if (changeQuickRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(spaceInfo, this, changeQuickRedirect, "4", BadgeSpaceInfo.class, void.class);
      if (proxyResult.isSupported) {
          return;
      }
  }
  LoggerFactory.getTraceLogger().info("TitleUtils", "onBadgeSpaceInfoUpdate "+spaceInfo);
  // Each item is checked on its own. An item the owner did not find in the menu is still null and
  // is skipped, so only the items present are updated or cleared.
  if (owner.xzfItem != null) {
      TitleUtils$1.access$000(owner, spaceInfo, owner.xzfItem, "90100000006");
  }

  if (owner.busCodeItem != null) {
      TitleUtils$1.access$000(owner, spaceInfo, owner.busCodeItem, "90100000007");
  }

 }

 /**
  * 指定需要查找的space code
  */
 @Override
 public String getSpaceCode() {
     if (changeQuickRedirect != null) {
     PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", String.class);
     if (proxyResult.isSupported) {
         return (String) proxyResult.result;
     }
 }
  // The widget ids in getValidWidgetIdList and onBadgeSpaceInfoUpdate are looked up inside this
  // space, so all three must refer to the same badge space.
  return "BADGE_ALIPAY_HOME_PLUS";
 }

 /**
  * 指定请求badge info时有效的badge id
  */
 @Override
 public List<String> getValidWidgetIdList() {
     if (changeQuickRedirect != null) {
         PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "2", List.class);
         if (proxyResult.isSupported) {
             return  (List<String>) proxyResult.result;
         }
     }
  // A new list is built on each call. It holds the same two ids that onBadgeSpaceInfoUpdate passes
  // to access$000, and the two places must be kept in step.
  List<String> widgets = new ArrayList<String>();
  widgets.add("90100000006");
  widgets.add("90100000007");
  return widgets;
 }

 /**
  * badge被点击时的回调，此处不做处理。
  * @param badgeRequest
  */
 @Override
 public void localBadgeClickedToDismiss(BadgeRequest badgeRequest) {
  // Only the patch hook runs here. Badge dismissal on click is handled by TitleUtils$1.onItemClick
  // through a CLICK report instead.
  if (changeQuickRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(badgeRequest, this, changeQuickRedirect, "3", BadgeRequest.class, void.class);
      if (proxyResult.isSupported) {
          return;
      }
  }
 }
}
