/*
 * Applies a freshly built list of setting rows to the activity on its main handler, then decides
 * whether to show the guide tip on one entry. updateStages builds the rows and posts this task.
 * When it runs, the list becomes the activity's settingModels and replaces the adapter contents,
 * and then the models are scanned for three app ids. A GuideShowTask is posted when the 20000724
 * entry is present, at least one of hasSkinCenter and hasFunctionManager is false, and the user
 * has not closed the guide. Most other outcomes dismiss the shared SettingPopTipHelper tip.
 */
package com.alipay.android.phone.home.setting;

import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.specialspec.tablelist.SpecialSpecAUSingleTitleListItem;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;

import home.setting.GuideShowTask;
import home.setting.SettingPopTipHelper;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MySettingActivity_$UpdateListTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $PatchRedirect;
    /**
     * Rows produced by buildSettingModels before this task was posted; they are stored into the
     * activity unchanged.
     */
    public final List models;
    public final MySettingActivity_ activity;

    public MySettingActivity_$UpdateListTask(MySettingActivity_ settingActivity, List items) {
        if ($PatchRedirect != null) {
            ConstructorCode $constructor$ = PatchProxy.proxy($PatchRedirect, "0", new Object[]{settingActivity, items});
            // When a redirect returns constructor code, both fields come from its stored values in
            // place of the arguments.
            if ($constructor$ != null) {
                this.models = (List) $constructor$.getFieldValue(0);
                this.activity = (MySettingActivity_) $constructor$.getFieldValue(1);
                $constructor$.afterSuper(this);
                return;
            }
        }
        this.activity = settingActivity;
        this.models = items;
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub, java.lang.Runnable
    public void run() {
        if ($PatchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, $PatchRedirect, "3", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // The DexAOPEntry proxy is used only when bit 2 of DexAOPCenter.sFlag is set and this is
        // the exact class; otherwise the body runs directly. __run_stub is the other path into the
        // same private body.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == MySettingActivity_$UpdateListTask.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(MySettingActivity_$UpdateListTask.class, this);
        } else {
            __run_stub_private();
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public void __run_stub() {
        if ($PatchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, $PatchRedirect, "1", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        __run_stub_private();
    }

    private void __run_stub_private() {
        if ($PatchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, $PatchRedirect, "2", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // The same list object becomes settingModels, so onPause later logs exposure for exactly
        // these rows.
        List list = this.activity.settingModels = this.models;
        SettingAdapter adapter = this.activity.settingAdapter;
        // The adapter's own list is cleared before addAll, so old and new rows are never shown
        // together, and notifyDataSetChanged then redraws it.
        adapter.items.clear();
        adapter.items.addAll(list);
        adapter.notifyDataSetChanged();
        // Show the guide tip on the common entry when the skin center or function manager entry is missing
        if ("true".equals(DynamicResUtil.getConfigForAB2("SETTING_NEW_GENERAL_GUIDE_OFF", ""))) {
            DynamicResUtil.logInfo("MySettingActivity", "showPopTip, settingNewGeneralGuideOff is off");
            // Turning the guide off also dismisses any tip left over from an earlier run.
            SettingPopTipHelper.getInstance().dismiss();
            return;
        }
        // A value of -1 means the 20000724 entry is absent. If an id appears more than once, the
        // last index wins; for example, with that entry at index 4, commonViewPosition ends as 4.
        int commonViewPosition = -1;
        boolean hasSkinCenter = false;
        boolean hasFunctionManager = false;
        if (this.models != null) {
            for (int i = 0; i < this.models.size(); i++) {
                SettingModel model = (SettingModel) this.models.get(i);
                if (model != null && TextUtils.equals(model.appId, "20002084")) {
                    hasSkinCenter = true;
                }
                if (model != null && TextUtils.equals(model.appId, "66666719")) {
                    hasFunctionManager = true;
                }
                if (model != null && TextUtils.equals(model.appId, "20000724")) {
                    commonViewPosition = i;
                }
            }
        }
        DynamicResUtil.logInfo("MySettingActivity", "showPopTip, hasSkinCenter: " + hasSkinCenter + ",hasFunctionManager:  " + hasFunctionManager + ", commonViewPosition: " + commonViewPosition);
        // Example: position 4 with skin center present and function manager absent passes this
        // test and moves on to the preference check. With both present, control falls to the
        // dismiss call at the end.
        if (commonViewPosition != -1 && (!hasSkinCenter || !hasFunctionManager)) {
            // showGuide defaults to true, so a null preferences object or a failed lookup still
            // shows the guide. It becomes false only when the close key is stored as true.
            boolean showGuide = true;
            try {
                APSharedPreferences preferences = SharedPreferencesManager.getInstance(AlipayApplication.getInstance().getMicroApplicationContext().getApplicationContext(), "SP_SETTING", 0);
                if (preferences != null) {
                    showGuide = !preferences.getBoolean(SettingPopTipHelper.getCloseGuideKey(), false);
                }
            } catch (Throwable th) {
                DynamicResUtil.logError(SettingPopTipHelper.TAG, th);
            }
            if (showGuide) {
                // ListView.getChildAt indexes the visible child views, not adapter positions. A
                // null child or a view of another type fails the instanceof check below.
                View view = this.activity.listView.getChildAt(commonViewPosition);
                if (view instanceof SpecialSpecAUSingleTitleListItem) {
                    GuideShowTask guideShowTask = new GuideShowTask(this.activity, view);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(guideShowTask);
                    // The guide is posted to mainHandler rather than shown inline, so it runs only
                    // after this task has returned.
                    DexAOPEntry.hanlerPostProxy(this.activity.mainHandler, guideShowTask);
                    return;
                }
                // In this case the current tip is left as it is; only the paths that fall through
                // to the end dismiss it.
                DynamicResUtil.logInfo("MySettingActivity", "showPopTip, child is not SpecialSpecAUSingleTitleListItem");
                return;
            }
        }
        // Reached when the common entry is missing, when both other entries exist, or when the
        // user has closed the guide.
        SettingPopTipHelper.getInstance().dismiss();
    }
}
