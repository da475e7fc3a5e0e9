/*
 * Builds tracking events (click, exposure and page) for views, each tagged with biz code
 * "explore", entry "scan", an entry info string, a per-key token and a client timestamp. The int
 * key is an activity hash code: the one-argument overloads derive it from the view's context, and
 * the two-argument ones take it directly. Tokens live in the shared static tokenCache, built from
 * server time, user id and a fresh object's hash. getToken creates a token only when none is
 * stored, and getOrRefreshToken can force a new one. Most methods first offer the call to
 * changeQuickRedirect, which may supply the whole result.
 */
package com.alipay.android.phone.lens.emerald.utils;

import android.text.TextUtils;
import android.app.Activity;
import android.view.View;

import com.alipay.android.phone.lens.rpc.ServiceFactory;
import com.alipay.android.phone.torchlog.event.TorchClickEvent;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.android.phone.torchlog.event.TorchPageEvent;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.framework.service.common.TimeService;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import com.alipay.mobile.framework.service.ext.security.bean.UserInfo;
import com.pelrilia.leopard.api.ILeopardInputService;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public  abstract class AutoTrackerUtils {
   /**
    * When non-null, each method that checks this field passes its arguments to PatchProxy first; a
    * supported result is returned as is and the method body below is skipped.
    */
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Maps Integer keys (boxed from the int key) to token strings; every read and write here
    * happens while synchronized on this map.
    */
   public static final HashMap tokenCache = new HashMap();
   /**
    * This class only reads the map; getEntryInfo returns null for a key that has no entry.
    */
   public static final HashMap entryInfoCache = new HashMap();

    public static String getToken(int key) {
        String token;
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(Integer.valueOf(key), null, patchRedirect, "1", int.class, String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
        }
        // This is this class's tokenCache, shared with getOrRefreshToken, so a refreshed token is
        // returned here.
        HashMap cache = tokenCache;
        synchronized (cache) {
            // The int key is boxed to Integer, so it matches the keys stored by put below.
            token = (String) cache.get(key);
            // Only a missing or empty entry builds a new token, so later calls for a key return the
            // same string until getOrRefreshToken replaces it.
            if (TextUtils.isEmpty(token)) {
                // The token reads android_<millis>_<userId>_<hash>; when getUserId returns null,
                // string concatenation writes the text "null" in that slot.
                token = "android" + "_" + getServerTimeMillis() + "_" + getUserId()
                        + "_" + (new Object()).hashCode();
                cache.put(key, token);
            }
        }

        return token;
    }

   /**
    * Returns null when AuthService is unavailable or has no user info, so callers may receive a
    * null id.
    */
   public static String getUserId() {
      ChangeQuickRedirect patchRedirect = changeQuickRedirect;
      if(patchRedirect != null) {
         PatchProxyResult patchProxyResult = PatchProxy.proxy((Object)null, patchRedirect, "2", String.class);
         if(patchProxyResult.isSupported) {
            return (String)patchProxyResult.result;
         }
      }

      AuthService authService = (AuthService)ServiceFactory.getService(AuthService.class);
      if(authService != null) {
         UserInfo userInfo = authService.getUserInfo();
         if (userInfo != null) {
            return userInfo.getUserId();
         }
      }

      return null;
   }

   public static String getEntryInfo(int key) {
      ChangeQuickRedirect patchRedirect = changeQuickRedirect;
      if(patchRedirect != null) {
         PatchProxyResult patchProxyResult = PatchProxy.proxy(Integer.valueOf(key), (Object)null, patchRedirect, "3", int.class, String.class);
         if(patchProxyResult.isSupported) {
            return (String)patchProxyResult.result;
         }
      }

      HashMap cache = entryInfoCache;
      // Locks the same map that cache refers to, so readers never see a half-done update from
      // another synchronized block on it.
      synchronized(entryInfoCache) {
         return (String)cache.get(key);
      }
   }

   /**
    * Prefers server time and falls back to the device clock when the service is missing or reports
    * zero or a negative value.
    */
   public static long getServerTimeMillis() {
      ChangeQuickRedirect patchRedirect = changeQuickRedirect;
      if(patchRedirect != null) {
         PatchProxyResult patchProxyResult = PatchProxy.proxy((Object)null, patchRedirect, "4", long.class);
         if(patchProxyResult.isSupported) {
            return ((Long)patchProxyResult.result).longValue();
         }
      }

      TimeService timeService = (TimeService)ServiceFactory.getService(TimeService.class);
      long serverTime = 0L;
      if(timeService != null) {
         serverTime = timeService.getServerTime();
      }

      long time;
      if(serverTime > 0L) {
         time = serverTime;
      } else {
         time = System.currentTimeMillis();
      }

      return time;
   }

    public static String getOrRefreshToken(int key, boolean refresh) {
        String token;
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(key), Boolean.valueOf(refresh), int.class, boolean.class, String.class}, null, patchRedirect, "5");
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
        }

        HashMap hashMap = tokenCache;
        synchronized (hashMap) {
            token = (String) hashMap.get(key);
            // With refresh set, the stored token is always replaced, even a non-empty one.
            // Otherwise this behaves like getToken, on the same map.
            if (TextUtils.isEmpty(token) || refresh) {
                token = "android" + "_" + getServerTimeMillis() + "_" + getUserId() + "_" + (new Object()).hashCode();
                // Writes tokenCache directly, which is the same object as hashMap, so the write
                // still happens under the lock.
                tokenCache.put(key, token);
            }
        }

        return token;
    }

   /**
    * All views in one activity map to the same key, so their click events share one token and one
    * entry info.
    */
   public static TorchClickEvent newClickEvent(View view) {
      ChangeQuickRedirect patchRedirect = changeQuickRedirect;
      if(patchRedirect != null) {
         PatchProxyResult patchProxyResult = PatchProxy.proxy(view, (Object)null, patchRedirect, "6", View.class, TorchClickEvent.class);
         if(patchProxyResult.isSupported) {
            return (TorchClickEvent)patchProxyResult.result;
         }
      }

      // The view must be non-null, because its context is read here.
      return newClickEvent(view, ActivityUtils.getActivityHashCode(view.getContext()));
   }

   public static TorchClickEvent newClickEvent(View view, int key) {
      ChangeQuickRedirect patchRedirect = changeQuickRedirect;
      if(patchRedirect != null) {
         PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view, Integer.valueOf(key), View.class, int.class, TorchClickEvent.class}, (Object)null, patchRedirect, "7");
         if(patchProxyResult.isSupported) {
            return (TorchClickEvent)patchProxyResult.result;
         }
      }

      // entry_info may be null when no entry is stored for the key. client_timestamp uses the
      // device clock, unlike the token, which prefers server time.
      TorchClickEvent event = new TorchClickEvent(view).bizCode("explore").addParams("entry", "scan")
              .addParams("entry_info", getEntryInfo(key)).addParams("token", getToken(key))
              .addParams("client_timestamp", String.valueOf(System.currentTimeMillis())).addManualSpm(true);
      return event;
   }

   public static TorchExposureEvent newExposureEvent(View view) {
      ChangeQuickRedirect patchRedirect = changeQuickRedirect;
      if(patchRedirect != null) {
         PatchProxyResult patchProxyResult = PatchProxy.proxy(view, (Object)null, patchRedirect, "8", View.class, TorchExposureEvent.class);
         if(patchProxyResult.isSupported) {
            return (TorchExposureEvent)patchProxyResult.result;
         }
      }

      // Uses the same activity-derived key as newClickEvent(View), so exposure and click events
      // from one activity carry the same token.
      return newExposureEvent(view, ActivityUtils.getActivityHashCode(view.getContext()));
   }

   public static TorchExposureEvent newExposureEvent(View view, int key) {
      ChangeQuickRedirect patchRedirect = changeQuickRedirect;
      if(patchRedirect != null) {
         PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view, Integer.valueOf(key), View.class, int.class, TorchExposureEvent.class}, (Object)null, patchRedirect, "9");
         if(patchProxyResult.isSupported) {
            return (TorchExposureEvent)patchProxyResult.result;
         }
      }

      TorchExposureEvent event = new TorchExposureEvent(view).bizCode("explore").addParams("entry", "scan")
              .addParams("entry_info", getEntryInfo(key)).addParams("token", getToken(key))
              .addParams("client_timestamp", String.valueOf(System.currentTimeMillis())).addManualSpm(true);
      return event;
   }

   public static TorchPageEvent newPageEvent(View view) {
      ChangeQuickRedirect patchRedirect = changeQuickRedirect;
      if(patchRedirect != null) {
         PatchProxyResult patchProxyResult = PatchProxy.proxy(view, (Object)null, patchRedirect, "10", View.class, TorchPageEvent.class);
         if(patchProxyResult.isSupported) {
            return (TorchPageEvent)patchProxyResult.result;
         }
      }

      // Page events have no key overload; the key always comes from the view's activity.
      int activityHash = ActivityUtils.getActivityHashCode(view.getContext());
      TorchPageEvent event = new TorchPageEvent(view).bizCode("explore").addParams("entry", "scan")
              .addParams("entry_info", getEntryInfo(activityHash)).addParams("token", getToken(activityHash))
              .addParams("client_timestamp", String.valueOf(System.currentTimeMillis())).addManualSpm(true);
      return event;
   }

   /**
    * Skips the patch check itself, although retrieveLiveId still performs its own.
    */
   public static String getLiveId() {
      return retrieveLiveId();
   }

   public static TorchClickEvent createClickEvent(View view) {
      return newClickEvent(view);
   }

   public static TorchClickEvent createClickEvent(View view, Activity activity) {
      // A null activity maps to key 0, so all such events share the token and entry info stored
      // under 0.
      return newClickEvent(view, activity == null ? 0 : activity.hashCode());
   }

   public static TorchExposureEvent createExposureEvent(View view) {
      return newExposureEvent(view);
   }

   /**
    * Reads "live_id" from the input service's video parameters and logs which branch was taken.
    */
   public static String retrieveLiveId() {
      ChangeQuickRedirect patchRedirect = changeQuickRedirect;
      if(patchRedirect != null) {
         PatchProxyResult patchProxyResult = PatchProxy.proxy((Object)null, patchRedirect, "11", String.class);
         if(patchProxyResult.isSupported) {
            return (String)patchProxyResult.result;
         }
      }

      String liveId = null;
      String message;
      ILeopardInputService service = ComponentService.get(ILeopardInputService.class);
      if(service != null) {
         Map<String, String> videoParams = service.getVideoParams();
         if(videoParams != null) {
            liveId = videoParams.get("live_id");
            message = "retrieveLiveIdFromLeopard, liveId=" + liveId;
            LogCatLog.d("AutoTrackerUtils", message);
         } else {
            message = "retrieveLiveIdFromLeopard, params is null";
            LogCatLog.w("AutoTrackerUtils", message);
         }
      } else {
         message = "retrieveLiveIdFromLeopard, service is null";
         LogCatLog.w("AutoTrackerUtils", message);
      }

      String result;
      // With no live id, the current millis string is returned, so repeated calls can return
      // different values.
      if(TextUtils.isEmpty(liveId)) {
         result = String.valueOf(System.currentTimeMillis());
         message = "retrieveLiveIdFromLeopard, fallback=" + result;
         LogCatLog.d("AutoTrackerUtils", message);
      } else {
         result = liveId;
      }

      return result;
   }
}
