/*
 * Opens the region-code picker when the arrow beside the region prefix is tapped, logging the same
 * click event and map as the prefix label's listener so both targets report alike. It acts through
 * ProxyDoubleOnClickListener's onProxyClick and is attached only when the overseas phone login
 * setting is on.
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
public class InputPhoneFragment$4 extends ProxyDoubleOnClickListener {
    public static ChangeQuickRedirect instantRunRedirect;
    final InputPhoneFragment fragment;
    /**
     * Shared with the prefix label's listener; it is the map passed to LPSpmUtil.bindPage for this
     * page.
     */
    final HashMap spm;

    public InputPhoneFragment$4(InputPhoneFragment fragment, HashMap spm) {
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

        LPSpmUtil.click("a5053.b141252.c451247.d654830", this.spm);
        // This hands the picker task to ExecutorUtils.runNotOnMain instead of running it in this
        // listener.
        this.fragment.showRegionCodeDialog();
    }
}
