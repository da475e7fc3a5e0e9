/*
 * Enumerates the command codes that MultiModalDataChannelParams.bizCommand can hold; the enum has
 * no fields or behaviour of its own beyond its constants.
 */
package com.pelrilia.leopard.mmkit.multimodal.cmd;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens", BundleName = "multiplatform-phone-product_lens")
public enum MultiModalInputCMD {
    /**
     * Ordinals follow declaration order, so inserting or reordering constants changes ordinal()
     * and compareTo results for every constant after the change.
     */
    CMD_AMA_START_RECORD,
    CMD_AMA_STOP_RECORD,
    CMD_AMA_RETRY_QUESTION,
    CMD_AMA_KEYBOARD_START,
    CMD_AMA_TEXT_INPUT_START,
    CMD_AMA_TEXT_INPUT_BEGIN,
    CMD_AMA_KEYBOARD_CLOSE,
    CMD_AMA_TEXT_INPUT_END,
    CMD_AMA_OPEN_SESSION,
    CMD_AMA_CLOSE_SESSION,
    CMD_AMA_RESET,
    CMD_SEND_PLAY_END_INDEX,
    CMD_AMA_CHANGE_CHAT_ROLE,
    CMD_START_VIDEO_EFFECT,
    CMD_STOP_VIDEO_EFFECT,
    CMD_START_VIDEO_RECORD,
    CMD_STOP_VIDEO_RECORD,
    CMD_SET_AUDIO_3A_CONFIG;

    public static ChangeQuickRedirect patchRedirect;

    MultiModalInputCMD() {
    }
}
