/*
 * Turns the advertisement service's single-space query result into a result for a
 * QueryResultCallback, posted through the FatigueManager's main-thread handler. onFail posts a
 * QueryResultRunnable with code 0. onSuccess posts code 1 when spaceInfo or its object list is
 * null or empty, code 2 when the first object is null, code 3 when that object's bizExtInfo is
 * null or empty, and code 4 when building the result throws. Otherwise it fills an
 * AddShortCutFatigue from the first object's text, second and objectId, and posts it with a
 * BitmapPostRunnable. Each runnable goes through the DexAOPEntry creation hook before it is
 * posted.
 */
package com.alipay.android.phone.lens.emerald.fatigue;

import android.os.Handler;

import com.alipay.android.phone.businesscommon.advertisement.AdvertisementService.IAdGetSingleSpaceInfoCallBack;
import com.alipay.android.phone.lens.emerald.fatigue.FatigueManager.QueryResultCallback;
import com.alipay.android.phone.lens.obfuscated.BitmapPostRunnable;
import com.alipay.android.phone.lens.obfuscated.QueryResultRunnable;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.List;
import java.util.Map;

public final class ShortCutFatigueCallback implements IAdGetSingleSpaceInfoCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;
    public QueryResultCallback resultCallback;
    public FatigueManager manager;

    public ShortCutFatigueCallback(FatigueManager fatigueManager, QueryResultCallback queryResultCallback) {
        // When a patch returns constructor code, it runs afterSuper and the fields below are not
        // assigned here.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fatigueManager, queryResultCallback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Every callback dereferences manager.mainHandler, so the manager passed in must be
        // non-null.
        this.manager = fatigueManager;
        this.resultCallback = queryResultCallback;
    }

    @Override
    public final void onFail() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            LogCatLog.w("FatigueManager", "queryAddShortCutFatigueData, onFail");
            // Posting through mainHandler delivers the failure on the main looper, whichever
            // thread the service calls back on.
            Handler handler = this.manager.mainHandler;
            QueryResultCallback queryResultCallback = this.resultCallback;
            QueryResultRunnable poker = new QueryResultRunnable(queryResultCallback, 0);
            // The creation hook is called before hanlerPostProxy posts the runnable, the same
            // order used for every post in this class.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(poker);
            DexAOPEntry.hanlerPostProxy(handler, poker);
        }
    }

    @Override
    public final void onSuccess(SpaceInfo spaceInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(spaceInfo, this, redirect, "2", SpaceInfo.class, void.class).isSupported) {
            QueryResultCallback queryResultCallback = this.resultCallback;
            FatigueManager fatigueManager = this.manager;
            // A null spaceInfo skips this block and reaches the code-1 path at the end, as does a
            // null or empty spaceObjectList.
            if (spaceInfo != null) {
                List<SpaceObjectInfo> list = spaceInfo.spaceObjectList;
                if (!(list == null || list.isEmpty())) {
                    // Only the first object is used; any later entries in the list are ignored.
                    SpaceObjectInfo spaceObjectInfo = spaceInfo.spaceObjectList.get(0);
                    // A null first entry is reported as code 2 rather than as an empty list.
                    if (spaceObjectInfo == null) {
                        Handler handler = fatigueManager.mainHandler;
                        QueryResultRunnable poker = new QueryResultRunnable(queryResultCallback, 2);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(poker);
                        DexAOPEntry.hanlerPostProxy(handler, poker);
                        LogCatLog.w("FatigueManager", "queryAddShortCutFatigueData, onSuccess, objectInfo is null");
                        return;
                    }
                    Map<String, String> map = spaceObjectInfo.bizExtInfo;
                    // A null or empty bizExtInfo skips the try block and falls through to code 3.
                    if (!(map == null || map.isEmpty())) {
                        try {
                            AddShortCutFatigue addShortCutFatigue = new AddShortCutFatigue();
                            // Each key is optional: if text or second is missing, that field keeps
                            // its AddShortCutFatigue default.
                            if (spaceObjectInfo.bizExtInfo.get("text") != null) {
                                String str = spaceObjectInfo.bizExtInfo.get("text");
                                addShortCutFatigue.text = str;
                                LogCatLog.d("FatigueManager", "queryAddShortCutFatigueData, onSuccess, text:" + str);
                            }
                            if (spaceObjectInfo.bizExtInfo.get("second") != null) {
                                // A value such as "30" gives second = 30, while "30s" or "" makes
                                // Integer.parseInt throw NumberFormatException, which the catch
                                // below turns into code 4.
                                int parseInt = Integer.parseInt(spaceObjectInfo.bizExtInfo.get("second"));
                                addShortCutFatigue.second = parseInt;
                                LogCatLog.d("FatigueManager", "queryAddShortCutFatigueData, onSuccess, second: " + parseInt);
                            }
                            // objectId is copied even when it is null; it is not checked here.
                            addShortCutFatigue.objectId = spaceObjectInfo.objectId;
                            Handler handler2 = fatigueManager.mainHandler;
                            // Success goes out as a BitmapPostRunnable carrying the filled
                            // AddShortCutFatigue and the value 20, not as a QueryResultRunnable
                            // code.
                            BitmapPostRunnable poker2 = new BitmapPostRunnable(queryResultCallback, addShortCutFatigue, 20);
                            DexAOPEntry.java_lang_Runnable_newInstance_Created(poker2);
                            DexAOPEntry.hanlerPostProxy(handler2, poker2);
                            return;
                        } catch (Exception e) {
                            Handler handler3 = fatigueManager.mainHandler;
                            QueryResultRunnable poker3 = new QueryResultRunnable(queryResultCallback, 4);
                            DexAOPEntry.java_lang_Runnable_newInstance_Created(poker3);
                            DexAOPEntry.hanlerPostProxy(handler3, poker3);
                            LogCatLog.e("FatigueManager", "queryAddShortCutFatigueData, onSuccess, exception: ", e);
                            return;
                        }
                    }
                    // Reached only when bizExtInfo is null or empty, so the caller sees code 3.
                    Handler handler4 = fatigueManager.mainHandler;
                    QueryResultRunnable poker4 = new QueryResultRunnable(queryResultCallback, 3);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(poker4);
                    DexAOPEntry.hanlerPostProxy(handler4, poker4);
                    LogCatLog.w("FatigueManager", "queryAddShortCutFatigueData, onSuccess, bizExtInfo is empty");
                    return;
                }
            }
            // Shared end path for a null spaceInfo and for a null or empty object list, both
            // reported as code 1.
            LogCatLog.w("FatigueManager", "queryAddShortCutFatigueData, onSuccess, spaceObjectList is empty");
            Handler handler5 = fatigueManager.mainHandler;
            QueryResultRunnable poker5 = new QueryResultRunnable(queryResultCallback, 1);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(poker5);
            DexAOPEntry.hanlerPostProxy(handler5, poker5);
        }
    }
}
