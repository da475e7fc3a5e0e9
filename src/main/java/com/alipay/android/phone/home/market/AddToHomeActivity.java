/*
 * An activity that runs one home-screen request (add an app, show a remind-to-add dialog, or
 * remove an app) and reports the outcome to a waiting completion. On the first resume that finds
 * intent extras, it reads the scene, target app and callback id, looks up the matching
 * AddHomeCompletion in the AddToHomeCPService map, and passes itself as HomeAddCallback to the add
 * or remove handler. When the handler calls onCancel, onSuccess or onFail, finishWithResult
 * records fatigue data for restricted requests, finishes the activity and passes the result code
 * to the completion. Each lifecycle override sends an exact AddToHomeActivity through DexAOPEntry
 * and sends a subclass straight to a private body holding the real work.
 */
package com.alipay.android.phone.home.market;

import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.addtohome.AddToHomeFatigue;
import com.alipay.android.phone.home.service.AddAppModel;
import com.alipay.android.phone.home.service.HomeAddAppHandler;
import com.alipay.android.phone.home.service.HomeRemoveAppHandler;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.app.Activity_onCreate_androidosBundle_stub;
import com.alipay.dexaop.stub.android.app.Activity_onDestroy__stub;
import com.alipay.dexaop.stub.android.app.Activity_onNewIntent_androidcontentIntent_stub;
import com.alipay.dexaop.stub.android.app.Activity_onResume__stub;
import com.alipay.dexaop.stub.android.content.ComponentCallbacks2_onConfigurationChanged_androidcontentresConfiguration_stub;
import com.alipay.dexaop.stub.android.content.ComponentCallbacks_onConfigurationChanged_androidcontentresConfiguration_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.ImmersiveModeUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.openplatform.biz.AddHomeCompletion;
import com.alipay.mobile.openplatform.biz.AddToHomeResultEnum;
import com.alipay.mobile.openplatform.biz.FailReasonEnum;
import com.alipay.mobile.openplatform.biz.HomeAddCallback;
import com.alipay.mobile.openplatform.component.api.AddToHomeCPService;
import com.alipay.mobile.openplatform.component.model.RemindAddToHomeDialogInfo;

import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddToHomeActivity extends BaseFragmentActivity implements Activity_onCreate_androidosBundle_stub,
        Activity_onDestroy__stub, Activity_onNewIntent_androidcontentIntent_stub, Activity_onResume__stub,
        ComponentCallbacks2_onConfigurationChanged_androidcontentresConfiguration_stub,
        ComponentCallbacks_onConfigurationChanged_androidcontentresConfiguration_stub, HomeAddCallback {
    /**
     * When this is non-null, every method first offers its call to PatchProxy with its own string
     * index; if the result reports isSupported, the method returns at once and skips its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read from the "scene" extra on resume; it selects the handler to run and, in
     * finishWithResult, which fatigue keys are written. A null or unknown scene matches no branch.
     */
    public String scene;
    public String targetAppId;
    /**
     * Looked up by the callbackId extra; it stays null when the service, its map or the entry is
     * missing, and then finishWithResult reports to no one.
     */
    public AddHomeCompletion completion;
    /**
     * Only the add and remind scenes set this from the "isRestricted" extra, so for remove
     * requests it keeps its initial false.
     */
    public boolean restricted = false;

    @Override // android.app.Activity
    public void onNewIntent(Intent intent) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(intent, this, redirect, "17", Intent.class, void.class).isSupported) {
                return;
            }
            // A subclass runs the private body directly; only the exact class is handed to
            // DexAOPEntry. The stub interface method __onNewIntent_stub also leads to the same
            // private body.
            if (getClass() != AddToHomeActivity.class) {
                __onNewIntent_stub_private(intent);
                return;
            }
            DexAOPEntry.android_app_Activity_onNewIntent_proxy(AddToHomeActivity.class, this, intent);
        } catch (Throwable throwable) {
            // sneakyThrow throws before returning, so this outer throw only satisfies the
            // compiler; checked throwables escape unchanged.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void __onNewIntent_stub(Intent intent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(intent, this, redirect, "7", Intent.class, void.class).isSupported) {
            return;
        }
        __onNewIntent_stub_private(intent);
    }

    private void __onNewIntent_stub_private(Intent intent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(intent, this, redirect, "8", Intent.class, void.class).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        // onResume reads getIntent(), so storing the new intent here is what exposes its extras.
        // handled stays true until onDestroy, though, so a new intent alone does not start a
        // second dispatch.
        setIntent(intent);
    }

    /**
     * Set after the first resume that finds extras and reset only in onDestroy.
     */
    public boolean handled = false;

    @Override // android.app.Activity
    public void onResume() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "18", void.class).isSupported) {
                return;
            }
            // Same routing as onNewIntent: a subclass goes to the private body, the exact class
            // goes to the DexAOPEntry resume proxy.
            if (getClass() != AddToHomeActivity.class) {
                __onResume_stub_private();
                return;
            }
            DexAOPEntry.android_app_Activity_onResume_proxy(AddToHomeActivity.class, this);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void __onResume_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "9", void.class).isSupported) {
            return;
        }
        __onResume_stub_private();
    }

    /**
     * Each layer has its own redirect index (18 for onResume, 9 for the stub, 10 here), so a
     * redirect can take over the entry point, the stub, or only this body.
     */
    private void __onResume_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "10", void.class).isSupported) {
            return;
        }
        super.onResume();
        // The request is handled only once per activity instance
        if (this.handled) {
            return;
        }
        // With no intent or no extras there is no request, so the activity finishes at once and
        // handled stays false.
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            this.scene = extras.getString("scene");
            this.targetAppId = extras.getString("targetAppId");
            String editSource = extras.getString("editSource");
            // Defaults to -1 when absent; unless the map holds a -1 key, completion then stays
            // null.
            int callbackId = extras.getInt("callbackId", -1);
            AddToHomeCPService addToHomeCPService = ComponentService.get(AddToHomeCPService.class);
            Map<Integer, AddHomeCompletion> map;
            if (addToHomeCPService != null) {
                map = addToHomeCPService.getCallBack();
            } else {
                map = null;
            }
            // The null check on the lookup keeps a completion set earlier from being overwritten
            // with null.
            if (map != null && map.get(callbackId) != null) {
                this.completion = map.get(callbackId);
            }
            // Calling equals on the literal keeps a null scene out of every branch without a null
            // check.
            if ("REMIND_ADD_APP_TO_HOME".equals(this.scene)) {
                String dialogInfoJson = extras.getString("REMIND_ADD_APP_TO_HOME_KEY");
                this.restricted = extras.getBoolean("isRestricted");
                // The activity is both the host and the HomeAddCallback, so the dialog's outcome
                // comes back through onCancel, onSuccess or onFail.
                HomeAddAppHandler.showRemindAddToHomeDialog(this,
                        JSON.parseObject(dialogInfoJson, RemindAddToHomeDialogInfo.class), this);
            } else if ("addAppToHome".equals(this.scene)) {
                String type = extras.getString("type");
                AddAppModel.ADD_TYPE defaultType = AddAppModel.ADD_TYPE.NOTICE;
                // Only the exact string "silent" selects SILENT; null, empty or any other value
                // gives NOTICE. For example, "Silent" gives NOTICE because TextUtils.equals is
                // case-sensitive.
                AddAppModel.ADD_TYPE addType = TextUtils.equals(type, "silent") ? AddAppModel.ADD_TYPE.SILENT : defaultType;
                this.restricted = extras.getBoolean("isRestricted");
                HomeAddAppHandler.addAppToHome(this, this.targetAppId, addType, this, editSource);
            } else if ("removeAppFromHome".equals(this.scene)) {
                HomeRemoveAppHandler.removeAppFromHome(this.targetAppId, this, this);
            }
            // Marked handled for any scene value, matched or not, so later resumes of this
            // instance return early.
            this.handled = true;
            return;
        }
        finish();
    }

    /**
     * The common exit for all three callbacks: fatigue bookkeeping first (restricted requests
     * only), then finish, then one report to the completion.
     */
    public final void finishWithResult(AddToHomeResultEnum resultHandleEnum) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(resultHandleEnum, this, redirect, "11", AddToHomeResultEnum.class, void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debugKV("AddToHomeActivity", "updateAddHomeFatigue", "mIsRestricted", this.restricted, "mScene", this.scene, "mTargetAppId", this.targetAppId);
        // The remove scene never sets restricted, so it always skips the fatigue updates.
        if (this.restricted) {
            if ("addAppToHome".equals(this.scene)) {
                AddToHomeFatigue fatigue = AddToHomeFatigue.getInstance();
                String appId = this.targetAppId;
                // The key is built from the add-call name plus the app id, so the last call time
                // is kept per app; the put is written out by the apply() call below.
                fatigue.sharedPreferences.putLong(fatigue.buildSpKey("ADD_KEY_ADD_TO_HOME_API_LAST_CALL_TIME", appId), ToolUtils.getServerTime());
                HomeLoggerUtils.logSpPut(fatigue.buildSpKey("ADD_KEY_ADD_TO_HOME_API_LAST_CALL_TIME", appId),
                        "" + ToolUtils.getServerTime());
                fatigue.sharedPreferences.apply();
                // The add scene always records a converged call. The remind scene below does so
                // only when the convergence rollback is off and the stage fatigue switch is on.
                fatigue.setAppGlobalCallTimes(appId, "ADD_");
                // Both counters use the "ADD_" prefix, which the remind branch also passes, so the
                // add and remind scenes feed the same API and yearly counts.
                fatigue.setApiCallTimes(appId, "ADD_");
                fatigue.setYearTimes(appId, "ADD_");
            } else if ("REMIND_ADD_APP_TO_HOME".equals(this.scene)) {
                AddToHomeFatigue fatigue = AddToHomeFatigue.getInstance();
                String appId = this.targetAppId;
                // The remind scene stores its time under a separate dialog-time key, so the dialog
                // and the direct add keep independent last-call times per app.
                fatigue.sharedPreferences.putLong(fatigue.buildSpKey("ADD_KEY_ADD_TO_HOME_API_LAST_CALL_DIALOG_TIME", appId),
                        ToolUtils.getServerTime());
                HomeLoggerUtils.logSpPut(fatigue.buildSpKey("ADD_KEY_ADD_TO_HOME_API_LAST_CALL_DIALOG_TIME", appId),
                        "" + ToolUtils.getServerTime());
                fatigue.sharedPreferences.apply();
                fatigue.setApiCallTimes(appId, "ADD_");
                fatigue.setYearTimes(appId, "ADD_");
                if (!HomeConfig.isAddHomeConvergenceRb() && fatigue.isStageAppFatigueSwitch()) {
                    fatigue.setAppGlobalCallTimes(appId, "ADD_");
                }
            }
        }
        // finish() runs before onComplete, so the caller is notified while the activity is already
        // finishing.
        finish();
        AddHomeCompletion completion = this.completion;
        if (completion != null) {
            // The caller receives the enum's code; for example, onCancel leads to RESULT_CANCEL's
            // code.
            completion.onComplete(resultHandleEnum.getCode());
            AddToHomeCPService addToHomeCPService = ComponentService.get(AddToHomeCPService.class);
            Map<Integer, AddHomeCompletion> map;
            if (addToHomeCPService != null) {
                map = addToHomeCPService.getCallBack();
            } else {
                map = null;
            }
            if (map != null && map.containsValue(this.completion)) {
                map.remove(Integer.valueOf(this.completion.hashCode()));
            }
            // With completion cleared, a later callback on this instance still updates fatigue and
            // finishes, but reports nothing.
            this.completion = null;
        }
    }

    @Override // com.alipay.mobile.openplatform.biz.HomeAddCallback
    public void onCancel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "12", void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("AddToHomeActivity", "onCancel");
        // Each callback maps to one result: cancel to RESULT_CANCEL, success to RESULT_TRUE and
        // any failure reason to RESULT_FALSE.
        finishWithResult(AddToHomeResultEnum.RESULT_CANCEL);
    }

    @Override // com.alipay.mobile.openplatform.biz.HomeAddCallback
    public void onSuccess(List<String> list) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(list, this, redirect, "19", List.class, void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("AddToHomeActivity", "onSuccess");
        finishWithResult(AddToHomeResultEnum.RESULT_TRUE);
    }

    @Override // com.alipay.mobile.openplatform.biz.HomeAddCallback
    public void onFail(FailReasonEnum failReasonEnum) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(failReasonEnum, this, redirect, "16", FailReasonEnum.class, void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("AddToHomeActivity", "onFail");
        finishWithResult(AddToHomeResultEnum.RESULT_FALSE);
    }

    @Override // android.app.Activity
    public void startIntentSender(IntentSender intent, @Nullable Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        // With five arguments, the redirect check packs values and types into a single Object
        // array instead of using the separate-argument form of the other methods.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments first, then their types, then the return type
            Object[] args = new Object[11];
            args[0] = intent;
            args[5] = IntentSender.class;
            args[1] = fillInIntent;
            args[6] = Intent.class;
            args[2] = flagsMask;
            args[7] = int.class;
            args[3] = flagsValues;
            args[8] = int.class;
            args[4] = extraFlags;
            args[9] = int.class;
            args[10] = void.class;
            // Layout: values at 0–4, their classes at 5–9, and the void return type at 10; the
            // index order of the assignments does not matter.
            if (PatchProxy.proxy(args, this, redirect, "20").isSupported) {
                return;
            }
        }
        // With no redirect, or when the redirect does not take the call, the framework handles the
        // intent sender as usual.
        super.startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags);
    }

    @Override // android.app.Activity, android.content.ComponentCallbacks
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(newConfig, this, redirect, "13", Configuration.class,
                    void.class).isSupported) {
                return;
            }
            if (getClass() != AddToHomeActivity.class) {
                __onConfigurationChanged_stub_private(newConfig);
                return;
            }
            // Of the two implemented configuration-change stub interfaces, only the
            // ComponentCallbacks2 proxy is called here.
            DexAOPEntry.android_content_ComponentCallbacks2_onConfigurationChanged_proxy(AddToHomeActivity.class, this,
                    newConfig);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void __onConfigurationChanged_stub(Configuration newConfig) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(newConfig, this, redirect, "1", Configuration.class, void.class).isSupported) {
            return;
        }
        __onConfigurationChanged_stub_private(newConfig);
    }

    private void __onConfigurationChanged_stub_private(Configuration newConfig) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(newConfig, this, redirect, "2", Configuration.class, void.class).isSupported) {
            return;
        }
        // A configuration change only logs; the request is not read again or dispatched again.
        super.onConfigurationChanged(newConfig);
        HomeLoggerUtils.debug("AddToHomeActivity", "onConfigurationChanged: ");
    }

    @Override // android.app.Activity
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "14", Bundle.class, void.class).isSupported) {
                return;
            }
            if (getClass() != AddToHomeActivity.class) {
                __onCreate_stub_private(savedInstanceState);
                return;
            }
            DexAOPEntry.android_app_Activity_onCreate_proxy(AddToHomeActivity.class, this, savedInstanceState);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void __onCreate_stub(Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "3", Bundle.class, void.class).isSupported) {
            return;
        }
        __onCreate_stub_private(savedInstanceState);
    }

    private void __onCreate_stub_private(Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "4", Bundle.class, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // A status bar color of 0 is, as an ARGB int, fully transparent.
        ImmersiveModeUtil.updateStatusBarColor(getWindow(), 0, false);
        // The text-size gear is refreshed unless the HomeConfig rollback switch is on.
        if (!HomeConfig.addHomeUpdateScaleRollback()) {
            HomeScaleUtil.updateTextSizeGear();
        }
    }

    @Override // android.app.Activity
    public void onDestroy() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "15", void.class).isSupported) {
                return;
            }
            if (getClass() != AddToHomeActivity.class) {
                __onDestroy_stub_private();
                return;
            }
            DexAOPEntry.android_app_Activity_onDestroy_proxy(AddToHomeActivity.class, this);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void __onDestroy_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
            return;
        }
        __onDestroy_stub_private();
    }

    private void __onDestroy_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "6", void.class).isSupported) {
            return;
        }
        super.onDestroy();
        HomeLoggerUtils.debug("AddToHomeActivity", "onDestroy");
        // Resetting these ties the run-once flag and the pending completion to this instance's
        // lifetime; a completion that was never reported is dropped here.
        this.handled = false;
        this.completion = null;
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast to T unchecked at runtime, so the original throwable,
        // checked or not, propagates with its own type and stack; the RuntimeException return type
        // only lets callers write throw.
        throw (T) thrown;
    }
}
