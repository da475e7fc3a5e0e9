package com.alipay.android.phone.lens.multimodal.cmd;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * An enum representing different types of commands that can be input into the multimodal video processing system.
 */
@MpaasClassInfo(BundleName="multiplatform-phone-product_lens", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens")
public enum MultiModalInputCMD {
	/**
	 * MultiModalDataChannelParams is Serializable and holds one of these constants. Java
	 * serializes enum constants by name, so renaming a constant breaks reading back serialized
	 * objects that use it.
	 */
	CMD_AMA_START_RECORD,// Command to start recording during AMA.
	CMD_AMA_STOP_RECORD, // Command to stop recording during AMA.
	CMD_AMA_RETRY_QUESTION, // Command to retry a question during AMA.
	CMD_AMA_KEYBOARD_START, // Command to start keyboard input during AMA.
	CMD_AMA_TEXT_INPUT_START,// Command to start text input during AMA.
	CMD_AMA_TEXT_INPUT_BEGIN, // Command to begin text input during AMA.
	CMD_AMA_TEXT_INPUT_END, // Command to end text input during AMA.
	CMD_AMA_OPEN_SESSION, // Command to open a new AMA session.
	CMD_AMA_CLOSE_SESSION; // Command to close the current AMA session.
	/**
	 * Patch hook, present like the one on every class in this bundle; it is not part of the
	 * command set.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
}
