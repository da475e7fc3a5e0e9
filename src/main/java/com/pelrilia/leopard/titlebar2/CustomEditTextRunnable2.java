/*
 * Runnable that bundles a CustomEditText with a LineCountChecker so that running it later passes
 * both to the static LineCountChecker.runLineCountCheck.
 */
package com.pelrilia.leopard.titlebar2;

import com.pelrilia.leopard.view.CustomEditText;
import com.pelrilia.leopard.view.LineCountChecker;

public final class CustomEditTextRunnable2 implements Runnable {
    public CustomEditText editText;
    public LineCountChecker editTextListener;

    public CustomEditTextRunnable2(CustomEditText editText, LineCountChecker editTextListener) {
        this.editText = editText;
        this.editTextListener = editTextListener;
    }

    /**
     * Both public fields are read only when run executes, so values assigned after construction
     * are the ones used.
     */
    @Override
    public final void run() {
        LineCountChecker.runLineCountCheck(editText, editTextListener);
    }
}
