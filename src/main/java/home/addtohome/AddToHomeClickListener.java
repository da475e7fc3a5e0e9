/*
 * Handles the confirm click on the replace guide panel. After a fast-click check it reads the app
 * picked in guideData.replaceView. With a non-empty appId it updates and saves the app list
 * through HomeAddAppHandler, and a ReplaceSaveCallback carries the rest of the flow, reading back
 * this listener's guideData. Otherwise it adds the app directly and closes the dialog. Either way
 * it then sends a click event with the target app id, the replaced id (or "all") and the edit
 * source.
 */
package home.addtohome;

import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.home.addtohome.guide.ReplaceGuideCallback;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.service.HomeAddAppHandler;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddToHomeClickListener implements android.view.View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Static hook checked first by the constructor and every method; when set and the proxy
     * reports support, the proxied result replaces the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final, because ReplaceSaveCallback, ReplaceSuccessTask, ReplaceFailTask and
     * ReplaceAddCallback all read the dialog, list, model and caller callback back from this same
     * object.
     */
    public final ReplaceGuideCallback guideData;

    public AddToHomeClickListener(ReplaceGuideCallback guideData) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{guideData});
            if (code != null) {
                // When the proxy handles construction, the field comes from the returned
                // ConstructorCode rather than the argument.
                this.guideData = (ReplaceGuideCallback) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.guideData = guideData;
    }

    private void __onClick_stub_private(final View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Drops rapid repeat taps so one confirm cannot start two saves or two adds.
        if (ToolUtils.isFastClick()) {
            HomeLoggerUtils.info("AddToHomeGuideManager", "replacePanelInsertGuideLogic fastClick return");
            return;
        }

        // A null model or an empty appId means no app was picked to replace.
        BaseGridItemModel replaceApp = guideData.replaceView.getReplaceAppModel();

        if (replaceApp != null && !TextUtils.isEmpty(replaceApp.appId)) {
            // The saved list is updated before saveApps runs. The save outcome returns through
            // ReplaceSaveCallback, so this branch leaves the dialog open.
            HomeAddAppHandler.updateSavedApps(replaceApp, guideData.list, guideData.appModel, guideData.canAddToAll);
            HomeAddAppHandler.saveApps(guideData.list, guideData.appModel, replaceApp, new ReplaceSaveCallback(this), guideData.source);
        } else {
            // Without a replacement, the caller's callback goes straight to addAppWhenNotFull, and
            // the dialog is closed here because no save callback will close it.
            HomeAddAppHandler.addAppWhenNotFull(guideData.activity, guideData.callback, guideData.list, guideData.appModel, guideData.source, "");
            guideData.dialog.dismiss();
        }

        // Empty when no model came back; a model with an empty appId keeps that empty value, so
        // both cases are tracked as "all" below.
        final String replacedAppid;
        if (replaceApp != null) {
            replacedAppid = replaceApp.appId;
        } else {
            replacedAppid = "";
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("appid", guideData.appModel.targetAppId);
        if (TextUtils.isEmpty(replacedAppid)) {
            params.put("replacedAppid", "all");
        } else {
            params.put("replacedAppid", replacedAppid);
        }
        if (!TextUtils.isEmpty(guideData.source)) {
            params.put("editSource", guideData.source);
        }
        // Tracking is skipped when homeChangeReplaceRecApp() returns 1 or 2 or the fold grid is
        // enabled; otherwise it is sent whatever the later save or add outcome is.
        if (HomeConfig.homeChangeReplaceRecApp() != 1 && HomeConfig.homeChangeReplaceRecApp() != 2 && !GridPagerUtils.isFoldGridEnable()) {
            SpmTracker.click(guideData.activity, "a14.b3453.c40044.d80853", "ALIPAYHOME", params);
        }
    }

    @Override
    public void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Subclasses handle the click directly; this class goes through the AOP proxy
            if (getClass() != AddToHomeClickListener.class) {
                __onClick_stub_private(view);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(AddToHomeClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable, checked or not, propagates
        // unchanged; the return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
