/*
 * Opens the region-code picker when the region prefix label is tapped, after logging a click event
 * with the page's shared parameter map. It extends ProxyDoubleOnClickListener and acts through
 * onProxyClick, so any filtering that base class does happens before this runs.
 */
package com.evdetra.account.login;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil;
import com.evdetra.account.login.block.ProxyDoubleOnClickListener;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class InputPhoneFragment$3 extends ProxyDoubleOnClickListener {
    public static ChangeQuickRedirect instantRunRedirect;
    final InputPhoneFragment fragment;
    /**
     * The same map the fragment bound to the page. It holds the title read from the layout before
     * any route-specific retitle.
     */
    final HashMap spm;

    public InputPhoneFragment$3(InputPhoneFragment fragment, HashMap spm) {
        super();
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment, spm});
            if (code != null) {
                this.fragment = (InputPhoneFragment) code.getFieldValue(0);
                this.spm = (HashMap) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }

        this.fragment = fragment;
        this.spm = spm;
    }

    @Override
    public void onProxyClick(View view) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }

        // The click is logged before the picker starts, so it is recorded even if opening fails.
        LPSpmUtil.click("a5053.b141252.c451247.d654830", this.spm);
        this.fragment.showRegionCodeDialog();
    }
}
