/*
 * Enumerates a second, separate set of command codes from MultiModalInputCMD; none of the message
 * or parameter classes here take it as a field, and it holds nothing beyond its constants.
 */
package com.pelrilia.leopard.mmkit.multimodal.cmd;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens", BundleName = "multiplatform-phone-product_lens")
public enum MultiModalOutputCMD {
    /**
     * As with any enum, ordinal() follows this declaration order; adding new constants at the end
     * leaves the ordinals of existing ones unchanged.
     */
    CMD_AMA_SOUND_SPEECH_BEGIN,
    CMD_AMA_SOUND_SPEECH_BARGEIN,
    CMD_AMA_SOUND_SPEECH_END,
    CMD_AMA_SOUND_RECORD_START,
    CMD_AMA_SOUND_RECORD_END,
    CMD_AMA_SOUND_NO_SPEECH,
    CMD_AMA_SOUND_RESULT,
    CMD_VIDEO_SUBJECT_RESULT,
    CMD_VIDEO_GROUNDING_RESULT,
    CMD_MMGW_SERVER_ERROR,
    CMD_ERROR,
    CMD_ASR_ERROR,
    CMD_SELECT_FRAME_ERROR,
    CMD_AMA_INPUT_START,
    CMD_START_VIDEO_EFFECT_RESULT,
    CMD_STOP_VIDEO_EFFECT_RESULT,
    CMD_START_VIDEO_RECORD_RESULT,
    CMD_STOP_VIDEO_RECORD_RESULT;

    public static ChangeQuickRedirect patchRedirect;

    MultiModalOutputCMD() {
    }
}
