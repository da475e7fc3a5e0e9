/*
 * Implements both the translate-box click listener and the pinch-zoom listener of
 * FunFactTranslateContainer. It keeps the EmeraldEyesEditorContainerV2 it was built with in a
 * final field.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorContainerV2;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactTranslateContainer;

public final class EditorContainerListener implements FunFactTranslateContainer.OnTranslateBoxClickListener, FunFactTranslateContainer.OnPinchZoomListener {

    public final EmeraldEyesEditorContainerV2 editorContainer;

    public EditorContainerListener(EmeraldEyesEditorContainerV2 editorContainer) {
        this.editorContainer= editorContainer;
    }

}
