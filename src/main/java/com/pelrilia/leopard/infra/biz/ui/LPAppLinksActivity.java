/*
 * Receives app link intents in onCreate and onNewIntent and records the referrer and URL with
 * SchemeLauncherLogger. It then handles the link at once, or defers it until PermissionGate calls
 * back when the terms dialog still needs showing. Handling rewrites the intent data through
 * LPSchemeUtil.getValidSchemeUri and passes the intent to AppLinksService; errors there are
 * logged, not thrown. On both paths, finishActivity then schedules FinishAppLinksTask to close the
 * activity 500 ms later. Each method but rethrow first offers its call to PatchProxy, and the
 * lifecycle overrides route this exact class through DexAOPEntry proxies.
 */
package com.pelrilia.leopard.infra.biz.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.app.Activity_onCreate_androidosBundle_stub;
import com.alipay.dexaop.stub.android.app.Activity_onNewIntent_androidcontentIntent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.permission.CommonbizPrivacyUtil;
import com.alipay.mobile.permission.PermissionGate;
import com.alipay.mobile.permission.PermissionGateEventCallback;
import com.alipay.mobile.quinox.asynctask.AsyncTaskExecutor;
import com.alipay.mobile.quinox.utils.SystemUtil;
import com.pelrilia.leopard.infra.biz.scheme.AppLinksService;
import com.pelrilia.leopard.infra.biz.scheme.launch.SchemeLauncherLogger;
import com.pelrilia.leopard.infra.biz.scheme.util.LPSchemeUtil;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Entry activity for Android App Links.
 * <p/>
 * The incoming link is validated and handed to {@link AppLinksService}; if the terms-of-service
 * dialog still has to be shown, handling waits until the startup permission gate has completed.
 *
 * @see AppLinksService
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class LPAppLinksActivity extends Activity implements Activity_onCreate_androidosBundle_stub,
        Activity_onNewIntent_androidcontentIntent_stub {

    private static final String TAG = "LP_AppLinksActivity";
    public static ChangeQuickRedirect changeQuickRedirect;

    public LPAppLinksActivity() {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // This class has no fields of its own, so the constructor code only needs afterSuper
            // to run.
            ConstructorCode code = PatchProxy.proxy(redirect, "2");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    private void onCreateInternal(Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "4", Bundle.class, void.class).isSupported) {
            return;
        }
        // Activity requires super.onCreate to be called; it runs before handleIntent reads
        // getIntent().
        super.onCreate(savedInstanceState);
        LoggerFactory.getTraceLogger().debug(TAG, "onCreate: " + savedInstanceState);
        handleIntent(getIntent());
    }

    private void onNewIntentInternal(Intent intent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(intent, this, redirect, "6", Intent.class, void.class).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent instead of the one the
        // activity was created with.
        setIntent(intent);
        LoggerFactory.getTraceLogger().debug(TAG, "onNewIntent: " + intent);
        handleIntent(intent);
    }

    private void finishActivity() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "7", void.class).isSupported) {
                return;
            }
            // Finishing is not done inline but scheduled 500 ms ahead under the task name
            // FinishAppLinks.
            AsyncTaskExecutor executor = AsyncTaskExecutor.getInstance();
            FinishAppLinksTask task = new FinishAppLinksTask(this);
            // The Runnable is reported to DexAOPEntry as created before it is handed to the
            // executor.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            executor.schedule(task, "FinishAppLinks", 500L, TimeUnit.MILLISECONDS);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Logs the launch and chooses between immediate and deferred handling. The intent must be
     * non-null, since getData is called on it before any branch.
     */
    public final void handleIntent(Intent intent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(intent, this, redirect, "8", Intent.class, void.class).isSupported) {
            return;
        }
        // Read once here, so that the immediate and deferred paths both use this same referrer
        // value.
        String referrer = SystemUtil.reflectGetSecurityReferrer(this);
        SchemeLauncherLogger.getInstance().onCreate(referrer);
        SchemeLauncherLogger.getInstance().appendGlobalParam("url", intent.getData());
        // When the terms dialog need not be shown, the link is handled and finishing scheduled
        // right away. Otherwise nothing more happens until the gate callback.
        if (!CommonbizPrivacyUtil.shouldShowTermsOfServiceDialog(this)) {
            handleIntent(this, intent, referrer);
            finishActivity();
            return;
        }

        // The listener holds this activity, the intent and the referrer, so the callback can
        // resume handling later with the same values.
        PermissionGate.getInstance().registerEventCallback(new RequestPermissionFinishListener(this, intent, referrer));
    }

    /**
     * Static so that the nested gate listener can call it. Any Throwable from URI validation or
     * AppLinksService is logged and swallowed, so callers always go on to finishActivity.
     */
    public static void handleIntent(LPAppLinksActivity activity, Intent intent, String referrer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{activity, intent, referrer,
                    LPAppLinksActivity.class, Intent.class, String.class, void.class};
            if (PatchProxy.proxy(args, null, redirect, "9").isSupported) {
                return;
            }
        }
        try {
            // The validated URI replaces the intent data before AppLinksService sees the intent;
            // it is computed from the current data, true and a new empty map.
            intent.setData(LPSchemeUtil.getValidSchemeUri(intent.getData(), true, new HashMap<>()));
            AppLinksService.handleIntent(activity, intent, referrer, false);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "error process app links", e);
        }
        // Logged after the catch, so it appears on success and on failure alike.
        LoggerFactory.getTraceLogger().debug(TAG, "done process");
    }

    @Override
    public void __onCreate_stub(Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "3", Bundle.class, void.class).isSupported) {
            return;
        }
        onCreateInternal(savedInstanceState);
    }

    @Override
    public void __onNewIntent_stub(Intent intent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(intent, this, redirect, "5", Intent.class, void.class).isSupported) {
            return;
        }
        onNewIntentInternal(intent);
    }

    @MpaasClassInfo(ExportJarName = "unknown", BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
    public static class RequestPermissionFinishListener implements PermissionGateEventCallback {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set only in the constructor from the values handleIntent captured; unchanged when the
         * patch path returns early.
         */
        private LPAppLinksActivity mContext;
        private Intent mIntent;
        private String mReferrer;

        public RequestPermissionFinishListener(LPAppLinksActivity context, Intent intent, String referrer) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, intent, referrer});
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            mContext = context;
            mIntent = intent;
            mReferrer = referrer;
        }


        @Override
        public void notifyEvent(int eventId, int defaultGate, String gateName, Object extraParams) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[]{eventId, defaultGate, gateName, extraParams,
                        int.class, int.class, String.class, Object.class, void.class};
                if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                    return;
                }
            }
            // only continue once the startup gate reports completion
            if (eventId != 9999) {
                return;
            }
            LoggerFactory.getTraceLogger().debug(TAG, "after startup gate, continue handle intent");
            // Resolves to the static overload, since this nested class is static; finishActivity
            // is private but reachable from the nested class.
            handleIntent(mContext, mIntent, mReferrer);
            mContext.finishActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "10", Bundle.class, void.class).isSupported) {
                return;
            }
            // Subclasses call onCreateInternal directly; only this exact class goes through the
            // DexAOPEntry proxy.
            if (getClass() != LPAppLinksActivity.class) {
                onCreateInternal(savedInstanceState);
            } else {
                DexAOPEntry.android_app_Activity_onCreate_proxy(LPAppLinksActivity.class, this, savedInstanceState);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(intent, this, redirect, "11", Intent.class, void.class).isSupported) {
                return;
            }
            // Same split as onCreate: subclasses skip the DexAOPEntry proxy and call
            // onNewIntentInternal directly.
            if (getClass() != LPAppLinksActivity.class) {
                onNewIntentInternal(intent);
            } else {
                DexAOPEntry.android_app_Activity_onNewIntent_proxy(LPAppLinksActivity.class, this, intent);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure makes the cast a no-op, so the caught throwable itself is rethrown; the
        // return type only allows the throw rethrow(...) form.
        throw (T) thrown;
    }
}
