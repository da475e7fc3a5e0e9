/*
 * Receives the region picker's results for the phone-number page. Selecting a region writes its
 * number into the prefix label and into the fragment's mRegionCode, then re-runs the text watcher
 * so the login button follows the new length rule. A failure shows the message as a toast on the
 * main thread. The RPC hooks show and dismiss the framework's progress dialog around the lookup.
 */
package com.evdetra.account.login;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ali.user.mobile.log.AliUserLog;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.register.RegionInfo;
import com.evdetra.account.register.RegisterRegionCodeDialog;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class InputPhoneFragment$13$1 implements RegisterRegionCodeDialog.RegionCodeCallback {
    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * The region task that started the picker; the fragment is reached through it.
     */
    final InputPhoneFragment$13 task;

    public InputPhoneFragment$13$1(InputPhoneFragment$13 task) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{task});
            if (code != null) {
                this.task = (InputPhoneFragment$13) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }

        this.task = task;
    }

    @Override
    public void onFail(int errorCode, String msg) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null) {
                Object[] args = new Object[5];
                args[0] = errorCode;
                args[2] = int.class;
                args[1] = msg;
                args[3] = String.class;
                args[4] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                    return;
                }
            }

            // When already on the main looper's thread, the toast is shown directly. From any
            // other thread it is wrapped in a task and posted to a main-looper handler.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                DexAOPEntry.android_widget_Toast_show_proxy(Toast.makeText(this.task.fragment.getContext(), msg, 0));
                return;
            }

            Handler handler = new Handler(Looper.getMainLooper());
            InputPhoneFragment$13$1$1 toastTask = new InputPhoneFragment$13$1$1(this, msg);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(toastTask);
            DexAOPEntry.hanlerPostProxy(handler, toastTask);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onSelect(RegionInfo regionInfo) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(regionInfo, this, redirect, "2", RegionInfo.class, void.class).isSupported) {
            return;
        }

        // A null region leaves the prefix, region code and button state unchanged.
        if (regionInfo != null) {
            this.task.fragment.tvPrefix.setText(regionInfo.mRegionNumber);
            this.task.fragment.mRegionCode = regionInfo.mRegionNumber;
            // Re-running afterTextChanged on the current text re-applies the length rule. For
            // example, 6 digits typed under another region enable the button, but after switching
            // to "+86" they disable it until 11 are entered.
            this.task.fragment.mTextWatcher.afterTextChanged(this.task.fragment.editText.getText());
            AliUserLog.i(InputPhoneFragment.TAG, "onSelect regionCode: " + this.task.fragment.mRegionCode
                    + ", regionName: " + regionInfo.mRegionName);
        }
    }

    @Override
    public void postRPC() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }

        // Dismisses the progress dialog that preRPC shows.
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().dismissProgressDialog();
    }

    @Override
    public void preRPC() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }

        // An empty string shows the progress dialog without text.
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().showProgressDialog("");
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets onFail pass any throwable on unchanged.
        throw (T) thrown;
    }
}
