/*
 * Drives badges on two entries of the title menu button's pop list. onClick finds the items whose
 * externParam badgeWidgetId matches either widget id, remembers them, and queries the badge SDK
 * with a TitleUtils$1$1 callback. That callback's update calls checkBadgeInfo for each item.
 * checkBadgeInfo either writes the badge into externParam, reports a SHOW, and posts
 * TitleUtils$1$2 to store the info and redraw, or clears a stale badge through clearBadge, which
 * posts TitleUtils$1$3. onItemClick reports a CLICK for a badged item and clears it only when the
 * SDK echoes the fast-dismiss flag. The item fields and badge infos are shared between the badge
 * callback and the tasks posted to the UI thread.
 */
package com.alipay.android.phone.home.titlebar;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.dialog.AUAbsMenu;
import com.alipay.mobile.antui.iconfont.model.MessagePopItem;
import com.alipay.mobile.badgesdk.api.BadgeSDKService;
import com.alipay.mobile.badgesdk.api.model.BadgeInfo;
import com.alipay.mobile.badgesdk.api.model.BadgeSpaceInfo;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Level = "product", ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome")
public class TitleUtils$1  implements TitleMenuButton.EventListener{
 public static ChangeQuickRedirect changeQuickRedirect;
     public final TitleMenuButton  btn;
      /**
       * On the patched path only btn is set, and xzfWid and busCodeWid stay null. The normal path
       * assigns both ids.
       */
      public TitleUtils$1(TitleMenuButton  ref){
          if (changeQuickRedirect != null) {
              ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect,"0",new Object[]{ref});
              if (constructorCode != null) {
                  btn = (TitleMenuButton) constructorCode.getFieldValue(0);
                  constructorCode.afterSuper(this);
                  return;
              }
          }
          btn = ref;
          xzfWid = "90100000006";
          busCodeWid = "90100000007";
         }

     /**
      * Set by onClick only when a matching item is found, so a later scan that misses it keeps the
      * previous reference. onItemClick compares against it by identity.
      */
     public MessagePopItem xzfItem;

     public MessagePopItem busCodeItem;

     public String xzfWid;
     public String busCodeWid;

    /**
     * A static bridge called by TitleUtils$1$1. It forwards to checkBadgeInfo and returns whether
     * a badge was applied.
     */
    public static boolean access$000(TitleUtils$1 listener, BadgeSpaceInfo spaceInfo, MessagePopItem item, String widgetId) {
     if (changeQuickRedirect != null) {
         PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{listener, spaceInfo, item, widgetId, TitleUtils$1.class, BadgeSpaceInfo.class, MessagePopItem.class, String.class, boolean.class}, null, changeQuickRedirect, "1");
         if (proxyResult.isSupported) {
             return (boolean) proxyResult.result;
         }
     }
     return listener.checkBadgeInfo(spaceInfo, item, widgetId);
    }

    /**
     * Returns true when spaceInfo holds a badge keyed by widgetId whose own widgetId field matches
     * and the item has externParam. The badge is then written, reported as shown, and stored and
     * redrawn later on the UI thread. In every other case, any badge the item still shows is
     * cleared and false is returned.
     */
    public final boolean checkBadgeInfo(BadgeSpaceInfo spaceInfo,MessagePopItem item, String widgetId) {
     try {
     if (changeQuickRedirect != null) {
         PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{spaceInfo, item, widgetId, BadgeSpaceInfo.class, MessagePopItem.class, String.class, boolean.class}, this, changeQuickRedirect,"2");
         if (proxyResult.isSupported) {
             return (boolean) proxyResult.result;
         }
     }
  if(spaceInfo!=null && spaceInfo.badgeInfos!=null){
   BadgeInfo badgeInfo = spaceInfo.badgeInfos.get(widgetId);
      // The map key and the badge's own widgetId must agree. String.valueOf turns a null field
      // into "null", so such a badge never matches.
      if(badgeInfo !=null  && widgetId.equals(String.valueOf(badgeInfo.widgetId))) {
        // With a null externParam nothing is written or reported. Control falls through to the
        // clearing step, where hadShowBadge is false, so the result is false.
        if (item.externParam != null) {
            // Content of exactly "." becomes a plain red dot. Any other content, for example "3",
            // sets badgeType msg_text and badgeText "3". Switching to a red dot leaves an earlier
            // badgeText in place.
            if (".".equals(badgeInfo.content)) {
             item.externParam.put("badgeType", "msg_redpoint");
            } else {
             item.externParam.put("badgeType", "msg_text");
             item.externParam.put("badgeText", badgeInfo.content);
            }

            BadgeSDKService badgeSDKService = (BadgeSDKService) LauncherApplicationAgent.getInstance()
              .getMicroApplicationContext().getExtServiceByInterface(BadgeSDKService.class.getName());
            if (badgeSDKService != null) {
             // The config switch chooses the report call that takes only the badge info over the
             // call that also carries the space info.
             if(HomeConfig.homeFeedbackUseSpaceInfoRollback()){  //使用单条badge反馈回滚
               badgeSDKService.reportAction(BadgeSDKService.ACTION.SHOW, badgeInfo);
             }else{
               badgeSDKService.reportAction(BadgeSDKService.ACTION.SHOW, spaceInfo, badgeInfo, null, false);
             }
            }

            // The item's externParam is already updated at this point. The stored badge info and
            // the menu redraw follow later, once the posted task runs on the UI thread.
            Activity activity = (Activity) btn.getContext();
            TitleUtils$1$2 runnable = new TitleUtils$1$2(this, widgetId, badgeInfo, item);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            activity.runOnUiThread(runnable);
            return true;
        }
    }
   }
   // This is reached when there is no space info, no matching badge, or no externParam. In those
   // cases a badge shown earlier is removed.
   if(hadShowBadge(item)){
    clearBadge(item);
   }
   return false;
     } catch (Throwable t) {
      throw rethrow(t);
     }
  }

  public final boolean hadShowBadge(MessagePopItem bItem) {
   if (changeQuickRedirect != null) {
       PatchProxyResult proxyResult = PatchProxy.proxy(bItem, this, changeQuickRedirect,"4", MessagePopItem.class, boolean.class);
       if (proxyResult.isSupported) {
           return (boolean) proxyResult.result;
       }
   }
   // True only when externParam holds a non-empty badgeType, that is, checkBadgeInfo wrote one and
   // clearBadge has not yet removed it.
   return (bItem != null && bItem.externParam != null) && !TextUtils.isEmpty((String) bItem.externParam.get("badgeType"));
  }

  /**
   * Removes badgeType, but badgeText stays, and resets the stored info for the item's own widget
   * id, then posts a redraw. The inner try only logs an Exception from these steps; the outer one
   * rethrows anything else unchanged.
   */
  public final void clearBadge(MessagePopItem bItem) {
     try {
      if (changeQuickRedirect != null) {
          PatchProxyResult proxyResult = PatchProxy.proxy(bItem, this, changeQuickRedirect,"3", MessagePopItem.class, void.class);
          if (proxyResult.isSupported) {
              return;
          }
      }
      if (bItem == null) {
          return;
      }
      try {
          if (bItem.externParam != null) {
              bItem.externParam.remove("badgeType");
              Object wid = bItem.externParam.get("badgeWidgetId");
              // The info to reset is chosen by the item's badgeWidgetId. An item carrying neither
              // id leaves both infos untouched.
              if("90100000006".equals(wid)){
                xzfBadgeInfo = null;
              }else if("90100000007".equals(wid)){
                busCodeBadgeInfo = null;
              }
          }
          // The redraw is posted even when externParam is null.
          Activity activity = (Activity) btn.getContext();
          TitleUtils$1$3 runnable = new TitleUtils$1$3(this);
          DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
          activity.runOnUiThread(runnable);
      } catch (Exception e) {
          LoggerFactory.getTraceLogger().error("TitleUtils", e);
      }
     } catch (Throwable t) {
      throw rethrow(t);
     }
  }

  /**
   * Stays null until TitleUtils$1$2 has run for that widget id, and is set back to null by
   * clearBadge. onItemClick sends it with the CLICK report.
   */
  public BadgeInfo xzfBadgeInfo;
  public BadgeInfo busCodeBadgeInfo;

     @Override
        public void onClick(boolean viewVisible) {
              if (changeQuickRedirect != null) {
                  PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(viewVisible), this, changeQuickRedirect,"5", boolean.class, void.class);
                  if (proxyResult.isSupported) {
                      return;
                  }
              }

                //触发查询Badge信息
                try {
                 AUAbsMenu mMenu = btn.getPopMenu();
                 ArrayList<MessagePopItem> msgMenuItemData = btn.getPopItemList();
                 // Without the menu or its item list nothing is queried, and the stored items stay
                 // as they were.
                 if(mMenu==null || msgMenuItemData==null){
                  LoggerFactory.getTraceLogger().error("TitleUtils","menu == null || popItems == null");
                  return;
                 }
                    
                 MessagePopItem xzfItemTemp = null;
                 MessagePopItem busCodeItemTemp = null;
                    
                 // When several items carry the same id, the last matching one wins.
                 for (int i = 0; i < msgMenuItemData.size(); i++) {
                      MessagePopItem item = msgMenuItemData.get(i);
                      if(item!=null && item.externParam!=null && "90100000006".equals(item.externParam.get("badgeWidgetId"))){
                        xzfItemTemp = item;
                        continue;
                      }
                      if(item!=null && item.externParam!=null && "90100000007".equals(item.externParam.get("badgeWidgetId"))){
                        busCodeItemTemp = item;
                      }
                 }
                 if(xzfItemTemp==null && busCodeItemTemp==null){
                  LoggerFactory.getTraceLogger().warn("TitleUtils","menu xzf & busCode item == null,cancel badge query");
                  return;
                 }
                 
                 // Only items found in this scan replace the stored ones, so an item that has left
                 // the menu keeps its old reference.
                 if(xzfItemTemp!=null){
                   xzfItem = xzfItemTemp;
                 }
                 if(busCodeItemTemp!=null){
                   busCodeItem = busCodeItemTemp;
                 }
                    
                 // The callback reads xzfItem and busCodeItem when the answer arrives, not at this
                 // point.
                 TitleUtils.getBadgeSdkService().queryBadgeInfo(new TitleUtils$1$1(this));
                } catch (Exception e) {
                 LoggerFactory.getTraceLogger().error("TitleUtils",e);
                }
        }


      @Override
      public void onItemClick(int i) {
          if (changeQuickRedirect != null) {
              PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(i), this, changeQuickRedirect,"6", int.class, void.class);
              if (proxyResult.isSupported) {
                  return;
              }
          }
          try {
              ArrayList<MessagePopItem> popItems = btn.getPopItemList();
              if (popItems == null || popItems.isEmpty()) {
                  return;
              }
              MessagePopItem item = popItems.get(i);

              // Compared by identity with the items remembered by the last onClick. Any other item
              // only gets the click log below.
              if(item == xzfItem){
               if(hadShowBadge(xzfItem)){
                Map<String,String> params = new HashMap<String,String>();
                // The SDK is asked to send this key back as "true" if the badge may be dismissed
                // at once. Only then is the local badge cleared; otherwise it stays shown.
                params.put("FAST_RETURN_DISMISS_BADGE","true");
                BadgeSDKService.ActionResult actionRet =  TitleUtils.getBadgeSdkService().reportActionSync(BadgeSDKService.ACTION.CLICK, xzfBadgeInfo, params,false);
                boolean fastMatch = (actionRet!= null && actionRet.param!=null) && "true".equals(actionRet.param.get("FAST_RETURN_DISMISS_BADGE")) ;
                LoggerFactory.getTraceLogger().info("TitleUtils", "badge reportAction fast?"+fastMatch);
                if(fastMatch){
                 clearBadge(xzfItem);
                }
               }
              }else if(item == busCodeItem){
               if(hadShowBadge(busCodeItem)){
                Map<String,String> params = new HashMap<String,String>();
                params.put("FAST_RETURN_DISMISS_BADGE","true");
                BadgeSDKService.ActionResult actionRet =  TitleUtils.getBadgeSdkService().reportActionSync(BadgeSDKService.ACTION.CLICK, busCodeBadgeInfo, params,false);
                boolean fastMatch = (actionRet!= null && actionRet.param!=null) && "true".equals(actionRet.param.get("FAST_RETURN_DISMISS_BADGE")) ;
                LoggerFactory.getTraceLogger().info("TitleUtils","badge reportAction fast?"+fastMatch);
                if(fastMatch){
                 clearBadge(busCodeItem);
                }
               }
              }

              // Logged for every item, badged or not, after any badge handling above.
              SpmLogUtil.topPlusClick(item);

          } catch (Exception ex) {
              LoggerFactory.getTraceLogger().error("TitleUtils", ex);
          }
      }

  // 原样抛出插桩代码可能产生的受检异常
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked, so the original throwable leaves here unchanged. The return
      // type only allows callers to write throw rethrow(t).
      throw (T) thrown;
  }

  }
