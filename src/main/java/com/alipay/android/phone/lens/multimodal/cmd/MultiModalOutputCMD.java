package com.alipay.android.phone.lens.multimodal.cmd;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * An enum representing different types of commands that can be output from the multimodal video processing system.
 */
@MpaasClassInfo(BundleName="multiplatform-phone-product_lens", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens")
public enum MultiModalOutputCMD {
	/**
	 * Declaration order fixes each constant's ordinal(), so reordering changes the ordinal values
	 * any reader sees.
	 */
	CMD_AMA_SOUND_SPEECH_BEGIN,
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
	CMD_SELECT_FRAME_ERROR;
	public static ChangeQuickRedirect changeQuickRedirect;
}
