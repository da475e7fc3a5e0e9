/*
 * Handles the toolbar's right-avatar click by writing one debug log line, with no other effect.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.android.phone.lens.emerald.EmeraldEyesUiController;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.api.callback.RightAvatarClickCallback;

public final class ToolbarAvatarClickCallback implements RightAvatarClickCallback {
    public EmeraldEyesUiController controller;

    public ToolbarAvatarClickCallback(EmeraldEyesUiController controller) {
        this.controller = controller;
    }

    @Override // com.pelrilia.leopard.api.callback.RightAvatarClickCallback
    public final void onClick(View view) {
        // getClass only makes a null controller throw before the log call.
        this.controller.getClass();
        LogCatLog.d("EmeraldEyesUiController", "composeToolbarLayout, configRightAvatarClickCallback");
    }
}
