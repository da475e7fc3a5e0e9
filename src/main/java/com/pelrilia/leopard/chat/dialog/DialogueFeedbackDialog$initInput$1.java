package com.pelrilia.leopard.chat.dialog;

/**
 * Body of the feedback input watcher's (InitInputWatcher) delayed task: the over-limit toast may show again.
 */
public final class DialogueFeedbackDialog$initInput$1 {
    private DialogueFeedbackDialog$initInput$1() {
    }

    public static void resetToastShow(DialogueFeedbackDialog dialog) {
        dialog.setToastShow(false);
    }
}
