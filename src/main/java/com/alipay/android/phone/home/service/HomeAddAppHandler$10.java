/*
 * Runs in the background to pick which app on the home page should give way to a newly added
 * target app, then posts the result back through HomeAddAppHandler.mHandler. run either hands
 * itself to the DexAOP run proxy or calls __run_stub_private directly. That private method asks
 * HomeRpcUtil for the replace list and takes the first id that is on the home page and differs
 * from the target. In a finally block it may trim the list to apps that can move on the index
 * page, then posts HomeAddAppHandler$10$1 with the list and the candidate.
 */
package com.alipay.android.phone.home.service;

import android.os.Handler;
import android.text.TextUtils;

import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.android.phone.home.util.AppManagerUtils;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRpcUtil;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobileappconfig.core.model.hybirdPB.ClientAppReplaceResp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAddAppHandler$10 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static hook checked at the start of every method here; when it is set and PatchProxy reports
     * the call supported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect instantRunRedirect;
    public final String val$targetAppId;
    public final List val$homeApps;
    public final QueryCandidateCompletion val$completion;

    /**
     * When a redirect supplies ConstructorCode, the fields are read from it by slot in the reverse
     * of the argument order: 0 completion, 1 home apps, 2 target id.
     */
    public HomeAddAppHandler$10(String str, List list, QueryCandidateCompletion queryCandidateCompletion) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{str, list, queryCandidateCompletion});
            if (code != null) {
                this.val$completion = (QueryCandidateCompletion) code.getFieldValue(0);
                this.val$homeApps = (List) code.getFieldValue(1);
                this.val$targetAppId = (String) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.val$targetAppId = str;
        this.val$homeApps = list;
        this.val$completion = queryCandidateCompletion;
    }

    private void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            // Both stay null unless every guard below passes, so the posted runnable gets nulls
            // when the target is empty, the home list is null or empty, the response fails
            // checkRespValid, or an exception is caught.
            List replaceAppIds = null;
            String candidateAppId = null;
            try {
                if (!TextUtils.isEmpty(this.val$targetAppId) && this.val$homeApps != null && !this.val$homeApps.isEmpty()) {
                    ClientAppReplaceResp queryUselessAppResp = HomeRpcUtil.queryUselessAppResp();
                    if (HomeRpcUtil.checkRespValid(queryUselessAppResp)) {
                        replaceAppIds = queryUselessAppResp.needReplaceApps;
                        if (replaceAppIds != null) {
                            // first replaceable app that is on the home page and is not the target itself
                            Iterator it = replaceAppIds.iterator();
                            while (it.hasNext()) {
                                String appId = (String) it.next();
                                // Example: replace list [A, T, B], target T and home apps [B, A]
                                // yield A, because A comes first in replace order and is on the
                                // home page; the order of the home list does not matter.
                                if (!TextUtils.equals(appId, this.val$targetAppId) && this.val$homeApps.contains(appId)) {
                                    candidateAppId = appId;
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error("HomeAddAppHandler", e);
            } finally {
                LoggerFactory.getTraceLogger().debug("HomeAddAppHandler", "return candidate appid:" + candidateAppId);
                // Filtering runs only when the rollback switch is off, the grid style is 2 and the
                // replace list is non-empty; candidateAppId was chosen before this step and is not
                // recomputed.
                if (!(HomeConfig.filterUnMovableAppRollback() || AppManagerUtils.getHomeGridStyle() != 2 || replaceAppIds == null || replaceAppIds.isEmpty())) {
                    ArrayList movableAppIds = new ArrayList();
                    for (int i = 0; i < replaceAppIds.size(); i++) {
                        String appId = (String) replaceAppIds.get(i);
                        if (!TextUtils.isEmpty(appId)) {
                            App appById = AppManagerUtils.getAppById(appId);
                            // Ids with no App from AppManagerUtils, or not movable at the
                            // index-page stage, are dropped, and empty ids are skipped before the
                            // lookup.
                            if (appById != null && appById.isMovable(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE)) {
                                movableAppIds.add(appId);
                            }
                        }
                    }
                    // Clearing and refilling keeps the same list object, so the reference passed
                    // to the runnable below holds only the movable ids, in their original order.
                    replaceAppIds.clear();
                    replaceAppIds.addAll(movableAppIds);
                    HomeLoggerUtils.debug("HomeAddAppHandler", "getCandidateAppId, after filter, resultAppIds: " + replaceAppIds);
                }
                Handler handler = HomeAddAppHandler.mHandler;
                // Because this sits in finally, the completion step is posted after a normal exit
                // and after a caught exception alike. DexAOPEntry is told about the new runnable
                // before hanlerPostProxy posts it.
                HomeAddAppHandler$10$1 completionRunnable = new HomeAddAppHandler$10$1(this, replaceAppIds, candidateAppId);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(completionRunnable);
                DexAOPEntry.hanlerPostProxy(handler, completionRunnable);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When bit 2 of DexAOPCenter.sFlag is set and this object is exactly this class, not a
            // subclass, the call is routed through the DexAOP proxy instead of the direct body
            // call below.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HomeAddAppHandler$10.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HomeAddAppHandler$10.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked ones included, leave without wrapping or
     * a throws clause; the RuntimeException return type only lets callers write throw
     * rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
