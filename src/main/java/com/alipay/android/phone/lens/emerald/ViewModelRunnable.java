/*
 * Runnable that, when run, passes the view model's current scaledBitmap to its callback's
 * onShowBitmap.
 */
package com.alipay.android.phone.lens.emerald;

public final class ViewModelRunnable implements Runnable {
    public EmeraldEyesEditorViewModel viewModel;

    public ViewModelRunnable(EmeraldEyesEditorViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.callback.onShowBitmap(viewModel.scaledBitmap);
    }
}
