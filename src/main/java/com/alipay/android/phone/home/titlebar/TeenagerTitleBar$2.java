/*
 * Click listener that postInit sets on the title bar's right item. The private handler parses the
 * jump scheme string from HomeConfig into a Uri and hands it to the SchemeService micro service.
 * It then logs an SPM click with the selected city code map, using the same id string that
 * TeenagerTitleBar.onExpose uses for exposure. The constructor, onClick and __onClick_stub follow
 * the same PatchProxy check and DexAOPEntry dispatch as the left container's listener.
 */
package com.alipay.android.phone.home.titlebar;

import android.net.Uri;
import android.view.View;

import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.SpmCityUtil;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.SchemeService;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TeenagerTitleBar$2 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * The owning bar; set in the constructor but not read by this handler.
     */
    public final TeenagerTitleBar this$0;

    public TeenagerTitleBar$2(TeenagerTitleBar this$0) {
        if (instantRunRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0", new Object[]{this$0});
            if (code != null) {
                this.this$0 = (TeenagerTitleBar) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
    }

    private void __onClick_stub_private(View v) {
        if (instantRunRedirect != null) {
            boolean z = PatchProxy.proxy(v, this, instantRunRedirect, "2", View.class, void.class).isSupported;
            if (z) {
                return;
            }
        }
        // The scheme is read from HomeConfig on every click, so a changed config takes effect on
        // the next tap without rebuilding the listener.
        Uri itemUri = Uri.parse(HomeConfig.titlebarTeenagerJumpScheme());
        SchemeService schemeService = MicroServiceUtil.getMicroService(SchemeService.class);
        schemeService.process(itemUri);
        // The click is logged only after process returns. An exception from parsing or processing
        // skips the log and leaves onClick through sneakyThrow.
        SpmLogUtil.spmClick("a14.b62.c1248.d191993", SpmCityUtil.getSelectCityCode());
    }

    @Override
    public void __onClick_stub(View v) {
        if (instantRunRedirect != null) {
            boolean z = PatchProxy.proxy(v, this, instantRunRedirect, "1", View.class, void.class).isSupported;
            if (z) {
                return;
            }
        }
        __onClick_stub_private(v);
    }

    @Override
    public void onClick(View v) {
        try {
            if (instantRunRedirect != null) {
                boolean z = PatchProxy.proxy(v, this, instantRunRedirect, "3", View.class, void.class).isSupported;
                if (z) {
                    return;
                }
            }
            // Subclasses bypass the AOP dispatch
            if (getClass() != TeenagerTitleBar$2.class) {
                __onClick_stub_private(v);
                return;
            }
            // Only an exact TeenagerTitleBar$2 instance reaches the AOP proxy; subclasses were
            // handled just above.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(TeenagerTitleBar$2.class, this, v);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erased unchecked cast: the caught throwable is rethrown as it is, not wrapped.
        throw (T) thrown;
    }
}
