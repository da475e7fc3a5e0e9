/*
 * Runnable that captures a SwitchView and a checked flag so that running it later passes both to
 * the static SwitchView.dispatchApplyThumbPosition.
 */
package com.pelrilia.leopard.titlebar2;

import com.pelrilia.leopard.view.SwitchView;

public final class SwitchViewRunnable implements Runnable {

    public SwitchView switchView;
    public boolean checked;

    public SwitchViewRunnable(SwitchView switchView, boolean checked) {
        this.switchView = switchView;
        this.checked = checked;
    }

    @Override
    public final void run() {
        SwitchView.dispatchApplyThumbPosition(switchView, checked);
    }

}
