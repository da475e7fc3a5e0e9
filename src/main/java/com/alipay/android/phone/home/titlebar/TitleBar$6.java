/*
 * Opens the scheme URI in a title-bar search entrance item's homeAction when the view is clicked,
 * through SchemeService. The TitleBar and the item are captured as final fields at construction. A
 * click enters onClick, which calls onClick_stub_private directly for subclasses and otherwise
 * passes the click to DexAOPEntry's proxy. __onClick_stub also leads to onClick_stub_private. The
 * constructor and each method first offer the call to the static patchRedirect, and skip their own
 * body when the patch proxy reports support.
 */
package com.alipay.android.phone.home.titlebar;

import android.net.Uri;
import android.view.View;

import com.alipay.android.phone.globalsearch.api.AISearchEntrance;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.SchemeService;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleBar$6 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * This field is static, so every instance shares it. While it is null, each method below runs
     * its own body without calling PatchProxy.
     */
    public static ChangeQuickRedirect patchRedirect;
    public final TitleBar this$0;
    /**
     * The click handler reads only this item's homeAction; this$0 is stored but not read here.
     */
    public final AISearchEntrance.APGAISearchInternationalEntranceItem val$item;

    public TitleBar$6(TitleBar titleBar, AISearchEntrance.APGAISearchInternationalEntranceItem item) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBar, item});
            // A null ConstructorCode falls through to the plain assignments below, so both final
            // fields are set exactly once on either path.
            if (code != null) {
                this.this$0 = (TitleBar) code.getFieldValue(0);
                this.val$item = (AISearchEntrance.APGAISearchInternationalEntranceItem) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = titleBar;
        this.val$item = item;
    }

    @Override
    public void onClick(View v) {
        try {
            // The id "3" identifies this method to the patch proxy. When the result reports
            // isSupported as true, the patch has handled the click and nothing below runs.
            if (patchRedirect == null || !PatchProxy.proxy(v, this, patchRedirect, "3", View.class, Void.TYPE).isSupported) {
                // Subclasses run the handler directly instead of going through the AOP proxy
                if (getClass() != TitleBar$6.class) {
                    onClick_stub_private(v);
                    return;
                }
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(TitleBar$6.class, this, v);
            }
        } catch (Throwable throwable) {
            // Any throwable from the proxy, checked or not, reaches the caller of onClick as it
            // is.
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public void __onClick_stub(View view) {
        // The stub layers check the patch under separate ids ("1" here, "2" below), so a patch can
        // replace either layer on its own.
        if (patchRedirect == null || !PatchProxy.proxy(view, this, patchRedirect, "1", View.class, Void.TYPE).isSupported) {
            onClick_stub_private(view);
        }
    }

    private void onClick_stub_private(View view) {
        if (patchRedirect == null || !PatchProxy.proxy(view, this, patchRedirect, "2", View.class, Void.TYPE).isSupported) {
            // homeAction is passed to Uri.parse with no check here, so SchemeService receives
            // whatever the item holds.
            MicroServiceUtil.getMicroService(SchemeService.class).process(Uri.parse(this.val$item.homeAction));
        }
    }

    // Rethrows the throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
