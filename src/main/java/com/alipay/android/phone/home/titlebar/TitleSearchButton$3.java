/*
 * Click listener for an icon on the search button. It starts the app with id 20002154 through the
 * MicroApplicationContext, passing a Bundle whose sourceId is homesearch. It then logs the click
 * with SpmLogUtil.searchCameraIconClick, using the value from access$700. Because the app is
 * started before the log call, a throw from startApp means the click is not logged.
 */
package com.alipay.android.phone.home.titlebar;

import android.os.Bundle;
import android.view.View;

import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleSearchButton$3 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect quickRedirect;
    public final TitleSearchButton titleSearchButton;

    public TitleSearchButton$3(TitleSearchButton button) {
        if (quickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "0", new Object[]{button});
            if (constructorCode != null) {
                this.titleSearchButton = (TitleSearchButton) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.titleSearchButton = button;
    }

    private void __onClick_stub_private(View clickView) {
        if (quickRedirect == null || !PatchProxy.proxy(clickView, this, quickRedirect, "2", View.class, void.class).isSupported) {
            Bundle bundle = new Bundle();
            bundle.putString("sourceId", "homesearch");
            // The first startApp argument is null, so the bundle is the only data handed to the
            // started app.
            AlipayApplication.getInstance().getMicroApplicationContext().startApp(null, "20002154", bundle);
            SpmLogUtil.searchCameraIconClick(TitleSearchButton.access$700(this.titleSearchButton));
        }
    }

    @Override
    public void __onClick_stub(View clickView) {
        // This is the stub-interface entry; it goes straight to the private method without the
        // class test done in onClick.
        if (quickRedirect == null || !PatchProxy.proxy(clickView, this, quickRedirect, "1", View.class, void.class).isSupported) {
            __onClick_stub_private(clickView);
        }
    }

    @Override
    public void onClick(View clickView) {
        if (quickRedirect == null || !PatchProxy.proxy(clickView, this, quickRedirect, "3", View.class, void.class).isSupported) {
            // Unlike the runnables and the receiver, there is no DexAOPCenter.sFlag test here. An
            // instance of exactly TitleSearchButton$3 always goes through the DexAOPEntry proxy,
            // and only a subclass calls the private method directly.
            if (getClass() != TitleSearchButton$3.class) {
                __onClick_stub_private(clickView);
            } else {
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(TitleSearchButton$3.class, this, clickView);
            }
        }
    }
}
