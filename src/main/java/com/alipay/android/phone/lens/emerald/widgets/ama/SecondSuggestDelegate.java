/*
 * Handles clicks in the second suggestion list of an EmeraldEyesAmaInputDialog. The clicked item's
 * intent name goes to sendQuery as chat text and its intent icon as request text; then the
 * dialog's recording is stopped and isInitialized is cleared. Tracking params and the session id
 * are read from the dialog on every call, and the list type is 0.
 */
package com.alipay.android.phone.lens.emerald.widgets.ama;

import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.Map;

/**
 * 点击回调
 * <p/>
 */
public final class SecondSuggestDelegate implements EmeraldEyesAmaSuggestHolder.Delegate {
    public EmeraldEyesAmaInputDialog dialog;

    public SecondSuggestDelegate(EmeraldEyesAmaInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Map getTrackParams() {
        // Reads funFactItem at call time, so it must be set on the dialog before params are
        // requested.
        return dialog.funFactItem.getTrackParams();
    }


    @Override
    public final void onItemClick(EmeraldEyesFunFactItem item) {
        LogCatLog.d("EmeraldEyesAmaInputDialog", "onClick, SecondSuggestList item");
        String chatText = item.getIntentName();
        String rpcText = item.getIntentIcon();
        dialog.sendQuery(chatText, rpcText);
        dialog.stopRecording();

        dialog.isInitialized = false;
    }

    @Override
    public final String getChatSessionId() {
        return dialog.chatSessionId;
    }

    @Override
    public final int getListType() {
        return 0;
    }

}
