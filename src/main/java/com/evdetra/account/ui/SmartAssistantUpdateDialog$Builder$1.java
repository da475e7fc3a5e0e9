/*
 * Handles clicks on the update dialog's confirm button. When the builder's subTitleList is set, it
 * first reports a click event with the shared user-id map. It then passes the click to the
 * builder's confirm listener and closes the dialog unless the update is forced.
 */
package com.evdetra.account.ui;

import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class SmartAssistantUpdateDialog$Builder$1 implements View.OnClickListener {
    /**
     * Builder whose confirm listener, subtitle list and force flag are read on each click.
     */
    final SmartAssistantUpdateDialog.Builder builder;
    final SmartAssistantUpdateDialog dialog;
    /**
     * The same map that create() uses for page binding and exposure, so click events carry the
     * same user_id.
     */
    final HashMap map;

    public SmartAssistantUpdateDialog$Builder$1(SmartAssistantUpdateDialog.Builder builder, final HashMap map, final SmartAssistantUpdateDialog dialog) {
        this.builder = builder;
        this.map = map;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.builder.subTitleList != null) {
            LPSpmUtil.click("a5053.b166534.c465867.d686788", this.map);
        }
        // -1 is DialogInterface.BUTTON_POSITIVE; create() only registers this handler when
        // confirmButtonClickListener is non-null, so the call needs no check.
        this.builder.confirmButtonClickListener.onClick(this.dialog, -1);
        if (!this.builder.isForceUpdate) {
            this.dialog.dismiss();
        }
    }
}
