/*
 * Click listener for two settings items of a SettingsActivity, chosen by mode: 0 handles the save
 * item and any other value the feedback item. Each branch logs the click and sends a tracking
 * click event for the item view on the activity's tracker page, each with its own spm. The save
 * branch then starts a SettingsShortcutTask through ScreenshotUtils.runSaveTask, while the
 * feedback branch shows a FeedbackSheetDialog built from the activity's feedback fields. onClick
 * hands every click to DexAOPEntry with this class and instance; __onClick_stub is the stub entry
 * that reaches the private body.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.lens.emerald.settings.SettingsActivity;
import com.alipay.android.phone.lens.emerald.settings.SettingsNextItemView;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.ScreenshotUtils;
import com.alipay.android.phone.lens.emerald.widgets.menu.FeedbackSheetDialog;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class SettingsItemClickListener2 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect quickRedirect;
    public final int mode;
    public final SettingsActivity activity;
    public final SettingsNextItemView itemView;

    public SettingsItemClickListener2(SettingsActivity settingsActivity, SettingsNextItemView settingsNextItemView, int mode) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{settingsActivity, settingsNextItemView, Integer.valueOf(mode)});
            if (code != null) {
                // Redirect path order: field 0 mode, field 1 activity, field 2 item view.
                this.mode = (Integer) code.getFieldValue(0);
                this.activity = (SettingsActivity) code.getFieldValue(1);
                this.itemView = (SettingsNextItemView) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.activity = settingsActivity;
        this.itemView = settingsNextItemView;
    }

    private final void __onClick_stub_private(View view) {
        try {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, void.class).isSupported) {
                return;
            }
            SettingsNextItemView settingsNextItemView = this.itemView;
            SettingsActivity settingsActivity = this.activity;
            if (this.mode != 0) {
                int i = SettingsActivity.classLoadMarker;
                // getClass throws NullPointerException here, before any logging or tracking, if
                // the listener was built with a null activity.
                settingsActivity.getClass();
                LogCatLog.d("SettingsActivity", "feedbackItemView.onClick");
                AutoTrackerUtils.newClickEvent(settingsNextItemView, settingsActivity.trackerPage).spm("a4435.b118664.c400362.d533581").click();
                // The dialog needs non-null feedbackParams and a key that is neither null nor
                // empty; otherwise only a warning is logged and no dialog appears. feedbackExtras
                // is passed on without a check.
                if (settingsActivity.feedbackParams == null || TextUtils.isEmpty(settingsActivity.feedbackKey)) {
                    LogCatLog.w("SettingsActivity", "addFeedbackItemView, feedback params invalid");
                    return;
                } else {
                    DexAOPEntry.android_app_Dialog_show_proxy(new FeedbackSheetDialog(settingsActivity, settingsActivity.feedbackParams, settingsActivity.feedbackKey, settingsActivity.feedbackExtras));
                    return;
                }
            }
            int i2 = SettingsActivity.classLoadMarker;
            settingsActivity.getClass();
            LogCatLog.d("SettingsActivity", "saveItemView.onClick");
            AutoTrackerUtils.newClickEvent(settingsNextItemView, settingsActivity.trackerPage).spm("a4435.b118664.c400362.d534357").click();
            // The task is built with the activity and 0, and DexAOPEntry is notified of the new
            // Runnable before runSaveTask receives it with a null third argument.
            SettingsShortcutTask task = new SettingsShortcutTask(settingsActivity, 0);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            ScreenshotUtils.runSaveTask(settingsActivity, task, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Unlike the runnables in this package there is no flag check: every click not taken
            // by the redirect goes to the DexAOPEntry proxy rather than straight to
            // __onClick_stub_private.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(SettingsItemClickListener2.class, this, view);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
