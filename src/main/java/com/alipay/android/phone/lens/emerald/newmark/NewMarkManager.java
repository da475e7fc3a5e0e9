package com.alipay.android.phone.lens.emerald.newmark;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.android.phone.businesscommon.advertisement.AdvertisementService;
import com.alipay.android.phone.lens.obfuscated.AdFeedbackCallback;
import com.alipay.android.phone.lens.obfuscated.NewMarkCallbackRunnable;
import com.alipay.android.phone.lens.obfuscated.NewMarkPreloadCallback;
import com.alipay.android.phone.lens.obfuscated.NewMarkQueryListener;
import com.alipay.android.phone.lens.rpc.ServiceFactory;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Looks up marked items and reports show and click feedback for them through the advertisement
 * service. The constructor binds a main-looper Handler and fetches the service once. Every later
 * call checks that reference: without it, feedback calls only log and a lookup passes an empty
 * list straight to its preload callback. findNewMarkItem accepts only the intent types WHO, SHOP,
 * WHAT and WHERE with a non-empty id. Other input posts a callback runnable to the main thread,
 * while valid input queries the TAN_NEW_DETAIL_PAGE space and hands the result to helper
 * callbacks. matches is the static test of an item against an intent type and id.
 */
@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="multiplatform-phone-product_lens", Product=":multiplatform-phone-product_lens")
public class NewMarkManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AdvertisementService adService;
    public Handler mainHandler;
    public ArrayList pendingItems;

    public NewMarkManager() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The main looper makes runnables posted by findNewMarkItem run on the UI thread, whatever
        // thread called it.
        mainHandler = new Handler(Looper.getMainLooper());
        pendingItems = new ArrayList();
        // Fetched once here; a null result is only logged, and each method below checks it before
        // use.
        adService = (AdvertisementService) ServiceFactory.getService(AdvertisementService.class);
        if (adService == null) {
            LogCatLog.w("NewMarkManager", "getExtService, mAdService is null");
        }
    }

    public NewMarkManager(int i) {
        // The argument is not used.
        this();
    }

    /**
     * True only when both strings are non-empty, the item is non-null, and both match exactly and
     * case-sensitively. For example, ("WHO", "42") matches an item with intentType "WHO" and
     * intentId "42", but "who" does not.
     */
    public static boolean matches(String str, String str2, NewMarkItem newMarkItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{str, str2, newMarkItem, String.class, String.class, NewMarkItem.class, boolean.class}, null, redirect, "5");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return !TextUtils.isEmpty(str) && (!TextUtils.isEmpty(str2)) && (newMarkItem != null) && str.equals(newMarkItem.intentType) && str2.equals(newMarkItem.intentId);
    }

    /**
     * Reports a click with the item's space code and object id; a null item or missing service
     * just logs. The callback is tagged 0 here and 1 in feedbackShow.
     */
    public final void feedbackClick(NewMarkItem newMarkItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(newMarkItem, this, redirect, "2", NewMarkItem.class, void.class).isSupported) {
            return;
        }
        if (newMarkItem == null) {
            LogCatLog.w("NewMarkManager", "feedbackClick, item is null");
        } else if (this.adService == null) {
            LogCatLog.w("NewMarkManager", "feedbackClick, mAdService is null");
        } else {
            LogCatLog.d("NewMarkManager", "feedbackClick, item=" + newMarkItem);
            this.adService.userFeedback(newMarkItem.spaceCode, newMarkItem.objectId, AdvertisementService.Behavior.CLICK, new AdFeedbackCallback(0, newMarkItem));
        }
    }

    public final void feedbackShow(NewMarkItem newMarkItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(newMarkItem, this, redirect, "3", NewMarkItem.class, void.class).isSupported) {
            return;
        }
        if (newMarkItem == null) {
            LogCatLog.w("NewMarkManager", "feedbackShow, item is null");
        } else if (this.adService == null) {
            LogCatLog.w("NewMarkManager", "feedbackShow, mAdService is null");
        } else {
            LogCatLog.d("NewMarkManager", "feedbackShow, item=" + newMarkItem);
            this.adService.userFeedback(newMarkItem.spaceCode, newMarkItem.objectId, AdvertisementService.Behavior.SHOW, new AdFeedbackCallback(1, newMarkItem));
        }
    }

    /**
     * Ends in one of three ways. Empty type or id posts a runnable tagged 0. An unknown type posts
     * one tagged 1. A known type starts an ad-space query whose response flows through
     * NewMarkQueryListener into NewMarkPreloadCallback.
     */
    public final void findNewMarkItem(String str, String str2, NewMarkItemCallback newMarkItemCallback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(new Object[]{str, str2, newMarkItemCallback, String.class, String.class, NewMarkItemCallback.class, void.class}, this, redirect, "4").isSupported) {
            return;
        }
        boolean isEmpty = TextUtils.isEmpty(str);
        Handler handler = this.mainHandler;
        // The empty check also guarantees the string switch below never sees null, which would
        // throw.
        if (isEmpty || TextUtils.isEmpty(str2)) {
            LogCatLog.w("NewMarkManager", "findNewMarkItem, empty intentType or intentId, intentType=" + str + ", intentId=" + str2);
            NewMarkCallbackRunnable emptyRunnable = new NewMarkCallbackRunnable(newMarkItemCallback, 0);
            // The runnable is registered with DexAOPEntry and posted through its handler proxy, so
            // the callback side runs later on the main thread rather than inside this call.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(emptyRunnable);
            DexAOPEntry.hanlerPostProxy(handler, emptyRunnable);
            return;
        }
        int c;
        // Case-sensitive mapping to an index; anything else becomes -1 and takes the invalid-type
        // path.
        switch (str) {
            case "WHO":
                c = 0;
                break;
            case "SHOP":
                c = 1;
                break;
            case "WHAT":
                c = 2;
                break;
            case "WHERE":
                c = 3;
                break;
            default:
                c = -1;
                break;
        }
        // All four known types share the same query path; only the default branch differs.
        switch (c) {
            case 0:
            case 1:
            case 2:
            case 3:
                // Carries the original type, id and callback so the result can be filtered for
                // this request once the space data arrives.
                NewMarkPreloadCallback newMarkPreloadCallback = new NewMarkPreloadCallback(this, str, str2, newMarkItemCallback);
                ArrayList arrayList = new ArrayList();
                if (adService == null) {
                    LogCatLog.w("NewMarkManager", "queryNewMarkItems, mAdService is null");
                    // With no service, the empty list is passed synchronously on the caller's
                    // thread, unlike the posted paths above.
                    newMarkPreloadCallback.onQueryResult(arrayList);
                    return;
                }
                HashMap hashMap = new HashMap();
                // Extra option passed to getSpaceInfoByCode, asking for the callback to be
                // delivered once.
                hashMap.put("onceCallback", "true");
                LogCatLog.d("NewMarkManager", "queryNewMarkItems, start");
                // The current time is recorded for the listener, together with the list it fills
                // and the preload callback it reports to.
                adService.getSpaceInfoByCode("TAN_NEW_DETAIL_PAGE", hashMap, new NewMarkQueryListener(System.currentTimeMillis(), newMarkPreloadCallback, arrayList));
                return;
            default:
                LogCatLog.w("NewMarkManager", "findNewMarkItem, invalid intentType=".concat(String.valueOf(str)));
                // Tagged 1, unlike the 0 used for empty input, so the two rejection cases can be
                // told apart.
                NewMarkCallbackRunnable invalidRunnable = new NewMarkCallbackRunnable(newMarkItemCallback, 1);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(invalidRunnable);
                DexAOPEntry.hanlerPostProxy(handler, invalidRunnable);
                return;
        }
    }
}
