/*
 * Runnable that holds an EmeraldEyesResultView and a type string in public fields, both set once
 * by its constructor.
 */
package com.alipay.android.phone.lens.emerald;

import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneResultPB;

public final class ResultViewRunnable implements Runnable {
    public EmeraldEyesResultView resultView;
    public String type;

    public ResultViewRunnable(EmeraldEyesResultView resultView, String type, SceneResultPB syncResult, int left, int right) {
        this.resultView = resultView;
        this.type = type;
    }

    @Override
    public void run() {
        // This path always ends in a NullPointerException
        throw new NullPointerException();
    }
}
