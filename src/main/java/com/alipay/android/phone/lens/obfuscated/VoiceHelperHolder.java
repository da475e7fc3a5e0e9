/*
 * Holds one shared EmeraldEyesAmaVoiceHelper, built with argument 0 when this class is first
 * initialized.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaVoiceHelper;

public abstract class VoiceHelperHolder {
	public static final EmeraldEyesAmaVoiceHelper voiceHelper = new EmeraldEyesAmaVoiceHelper(0);
}
