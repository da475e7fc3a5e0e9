/*
 * Declares what a chat component reports to its host. output is the only method an implementation
 * must supply. Each status callback has an empty default, so a listener overrides just the ones it
 * needs. The status callbacks identify their subject by session, chat and item ids, except the
 * audio-context variant.
 */
package com.alipay.xui.runtime.component.chat;

import com.alibaba.fastjson.JSONObject;
import com.alipay.xui.request.XUICardInfo;
import com.alipay.xui.request.XUIStatusInfoSubCode;
import com.alipay.xui.response.XUIResponseInfo;
import com.alipay.xui.runtime.component.audiochat.XUIAudioContext;

/** Listener of a chat component: messages of the chat plus its status changes (status callbacks are optional). */
public interface XUIChatListener {
    void output(XUIResponseInfo responseInfo);

    default void onQueryStatusChanged(String sessionId, String chatId, int status, JSONObject data) {
    }

    default void onCardStatusChange(String sessionId, String chatId, String itemId, int status, XUICardInfo cardInfo) {
    }

    default void onAudioStatusChange(String sessionId, String chatId, String itemId, XUIStatusInfoSubCode subCode,
            XUIAudioStatusInfo info) {
    }

    /**
     * Takes the same subCode and status info as onAudioStatusChange, but identifies the audio by
     * its segment and sentence ids and extra parameters instead of session, chat and item ids.
     */
    default void onChatAudioStatusChangedWithAudioContext(XUIAudioContext context, XUIStatusInfoSubCode subCode,
            XUIAudioStatusInfo info) {
    }

    default void onBizStatusChange(String sessionId, String chatId, String itemId, XUIStatusInfoSubCode subCode,
            XUIBizStatusInfo info) {
    }

    default void onToolsStatusChange(String sessionId, String chatId, String itemId, XUIStatusInfoSubCode subCode,
            XUIToolsStatusInfo info) {
    }
}
