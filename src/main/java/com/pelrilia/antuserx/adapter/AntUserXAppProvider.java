/*
 * Supplies the account module with the login and launcher activity names and always reports auth,
 * login and security providers as present. It also registers account-deletion sync and opens the
 * account page, the login screen and the upgrade dialog. Every method first checks the shared
 * static changeQuickRedirect; when it is set and PatchProxy reports the call as supported, the
 * proxy's result replaces the method body. The methods keep no instance state, and the only call
 * between them is from routeToAntUserXLogin to getLoginEntryActivityClass.
 */
package com.pelrilia.antuserx.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.MicroApplication;
import com.pelrilia.antuserx.manager.AntUserXAccountDeleteSyncManager;
import com.pelrilia.antuserx.provider.IAuthAppConfigProvider;
import com.pelrilia.antuserx.provider.ILoginAppConfigProvider;
import com.pelrilia.antuserx.provider.ISecurityAppConfigProvider;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.evdetra.account.ui.SmartAssistantUpdateDialog;

/**
 * AntUserX应用Provider实现类
 * 用于提供账户配置和账户删除同步功能
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class AntUserXAppProvider implements IAuthAppConfigProvider, ILoginAppConfigProvider, ISecurityAppConfigProvider {
    
    private static final String TAG = "AntUserXAppProvider";
    /**
     * Fully qualified class name, so it can be resolved with Intent.setClassName from any context.
     */
    private static final String LoginEntryActivityClass = "com.evdetra.account.activity.LoginHalfScreenActivity";
    private static final String LauncherActivityClass = "com.pelrilia.leopard.MainActivity";
    /**
     * Shared by every instance and method; while it stays null, each method runs its own body and
     * skips the proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public AntUserXAppProvider() {
        ChangeQuickRedirect changeQuickRedirect = AntUserXAppProvider.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            // The string is this method's patch id; ids "0" to "9" run through the class in
            // declaration order, so each method stays matched to its own patch.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0");
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
    }
    
    @Override
    public String getLauncherActivityClass() {
        ChangeQuickRedirect changeQuickRedirect = AntUserXAppProvider.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            // A patched result is cast to String as is, so a patch for id "1" must return a String
            // or null.
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        SmartAssistantUserLog.d(TAG, "getLauncherActivityClass " + LauncherActivityClass);
        return LauncherActivityClass;
    }
    
    @Override
    public String getLoginEntryActivityClass() {
        ChangeQuickRedirect changeQuickRedirect = AntUserXAppProvider.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "2", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        SmartAssistantUserLog.d(TAG, "getLoginEntryActivityClass " + LoginEntryActivityClass);
        return LoginEntryActivityClass;
    }
    
    /**
     * Returns true unless a patch for id "3" is installed; hasLoginProvider and
     * hasSecurityProvider follow the same pattern with ids "4" and "5".
     */
    @Override
    public boolean hasAuthProvider() {
        ChangeQuickRedirect changeQuickRedirect = AntUserXAppProvider.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "3", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        return true;
    }
    
    @Override
    public boolean hasLoginProvider() {
        ChangeQuickRedirect changeQuickRedirect = AntUserXAppProvider.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "4", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        return true;
    }
    
    @Override
    public boolean hasSecurityProvider() {
        ChangeQuickRedirect changeQuickRedirect = AntUserXAppProvider.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "5", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        return true;
    }
    
    /**
     * 注册账户删除同步及 UTDID 删除同步
     */
    @Override
    public void registerAccountDeleteSync() {
        // Short form of the same patch check; a void method only needs isSupported to decide
        // whether to skip its body.
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "6", void.class).isSupported) {
            return;
        }
        
        // 注册账户删除同步
        SmartAssistantUserLog.d(TAG, "registerAccountDeleteSync ");
        // A new manager is created on every call, so each call registers both syncs again through
        // a separate instance.
        AntUserXAccountDeleteSyncManager accountSyncManager = new AntUserXAccountDeleteSyncManager();
        accountSyncManager.registerAccountDeleteSync();
        // Runs after the account deletion sync has been registered, so both registrations come
        // from the same manager.
        accountSyncManager.registerAccountDeleteUtdidSync();
    }

    @Override
    public void routeToAntUserXAccount(MicroApplication microApplication, Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect = AntUserXAppProvider.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            // Proxy argument layout: first the call arguments, then their parameter types, then
            // the return type; two arguments give 2 + 2 + 1 = 5 slots.
            Object[] objArr = new Object[5];
            objArr[0] = microApplication;
            objArr[1] = bundle;
            objArr[2] = MicroApplication.class;
            objArr[3] = Bundle.class;
            objArr[4] = Void.TYPE;
            if (PatchProxy.proxy(objArr, this, changeQuickRedirect, "7").isSupported) {
                return;
            }
        }
        SmartAssistantUserLog.d(TAG, "routeToAntUserXAccount process: page: " + bundle);
        // The intent is built from the application context, not from the passed bundle; the bundle
        // only appears in the log line above.
        Intent intent = new Intent(AlipayApplication.getInstance().getApplicationContext(),
                AccountManagerService.class);
        // Starting through the micro-application context ties the new screen to the calling
        // microApplication.
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().startActivity(microApplication, intent);
    }

    @Override
    public void routeToAntUserXLogin(Context context) {
        ChangeQuickRedirect changeQuickRedirect = AntUserXAppProvider.changeQuickRedirect;
        // The body runs when no patch is installed or when the patch for id "8" does not handle
        // the call.
        if (changeQuickRedirect == null || !PatchProxy.proxy(context, this, changeQuickRedirect, "8", Context.class, void.class).isSupported) {
            try {
                SmartAssistantUserLog.d(TAG, "routeToAntUserXLogin ");
                Intent intent = new Intent();
                intent.setClassName(context, getLoginEntryActivityClass());
                // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a
                // context that is not an Activity, such as the application context; without it,
                // the launch throws.
                if (!(context instanceof Activity)) {
                    intent.addFlags(268435456); // FLAG_ACTIVITY_NEW_TASK
                }
                // The launch goes through DexAOPEntry's proxy for Context.startActivity instead of
                // a direct call on the context.
                DexAOPEntry.android_content_Context_startActivity_proxy(context, intent);
            } catch (Exception e) {
                // Any failure, including a context that cannot resolve the activity class, is
                // logged and swallowed, so callers never see an exception.
                LoggerFactory.getTraceLogger().error(TAG, "routeToAntUserXLogin error: " + e);
            }
        }
    }

    @Override
    public Dialog showAntUserXUpgradeDialog(Context context, String title, String message, String confirmText, DialogInterface.OnClickListener confirmListener, String negativeText, DialogInterface.OnClickListener closeListener, DialogInterface.OnKeyListener keyListener, DialogInterface.OnDismissListener dismissListener, boolean cancelable, Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect = AntUserXAppProvider.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            // Eleven arguments, eleven parameter types and one return type give 11 + 11 + 1 = 23
            // slots; the boolean is boxed at index 9 and its type is Boolean.TYPE at index 20.
            Object[] objArr = new Object[23];
            objArr[0] = context;
            objArr[1] = title;
            objArr[2] = message;
            objArr[3] = confirmText;
            objArr[4] = confirmListener;
            objArr[5] = negativeText;
            objArr[6] = closeListener;
            objArr[7] = keyListener;
            objArr[8] = dismissListener;
            objArr[9] = Boolean.valueOf(cancelable);
            objArr[10] = bundle;
            objArr[11] = Context.class;
            objArr[12] = String.class;
            objArr[13] = String.class;
            objArr[14] = String.class;
            objArr[15] = DialogInterface.OnClickListener.class;
            objArr[16] = String.class;
            objArr[17] = DialogInterface.OnClickListener.class;
            objArr[18] = DialogInterface.OnKeyListener.class;
            objArr[19] = DialogInterface.OnDismissListener.class;
            objArr[20] = Boolean.TYPE;
            objArr[21] = Bundle.class;
            objArr[22] = Dialog.class;
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, "9");
            if (proxy.isSupported) {
                return (Dialog) proxy.result;
            }
        }
        SmartAssistantUserLog.d(TAG, "showAntUserXUpgradeDialog title:" + title + " msg:" + message + " positive:" + confirmText + " negative:" + negativeText);
        SmartAssistantUpdateDialog.Builder builder = new SmartAssistantUpdateDialog.Builder(context);
        builder.setCancelable(cancelable);
        builder.setMainTitle(title);
        builder.setSubTitle(message);
        builder.setOnKeyListener(keyListener);
        builder.setConfirmButtonText(confirmText);
        builder.setConfirmButtonListener(confirmListener);
        builder.setCloseButtonListener(closeListener);
        // Bundle.getBoolean yields false for a missing key, so a null bundle or one without
        // "isForceUpgrade" leaves the default update mode; negativeText is logged above but never
        // passed to the builder.
        if (bundle != null && bundle.getBoolean("isForceUpgrade")) {
            builder.setIsForceUpdate(true);
        }
        Dialog dialog = builder.show();
        // The dismiss listener is attached only after show returns a dialog, and only when both
        // the listener and the dialog are non-null.
        if (dismissListener != null && dialog != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        // May return null if builder.show produced no dialog; callers must handle that case.
        return dialog;
    }
}
