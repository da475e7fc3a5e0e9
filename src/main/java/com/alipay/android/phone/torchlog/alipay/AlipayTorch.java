/*
 * Keeps an spm set through SPM and applies it to a new Torch context on each call; forView and
 * forBlockView build the same kind of view context.
 */
package com.alipay.android.phone.torchlog.alipay;

import android.view.View;

import com.alipay.android.phone.torchlog.core.treecontext.TreeContext;

/**
 * Older builder form of Torch: Instance().SPM(spm) then forView / forBlockView / forPageView.
 */
public final class AlipayTorch {
    private String spm;

    /**
     * Each call returns a new builder, so callers never share an spm.
     */
    public static AlipayTorch Instance() {
        return new AlipayTorch();
    }

    public AlipayTorch SPM(String spm) {
        this.spm = spm;
        return this;
    }

    public TreeContext forView(View view) {
        return Torch.forView(view).setSpm(spm);
    }

    public TreeContext forBlockView(View view) {
        return Torch.forView(view).setSpm(spm);
    }

    public TreeContext forPageView(View view) {
        return Torch.forPage(view).setSpm(spm);
    }
}
