/*
 * Plain holder pairing an audio capture's sound volume with a source label, with a toString that
 * prints both for logging.
 */
package com.alipay.android.phone.lens.multimodal;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", BundleName="multiplatform-phone-product_lens", Level="product", Product=":multiplatform-phone-product_lens")
public class EmeraldEyesAudioCaptureData {
   public int soundVolume;
   public String sourceLabel;

   @Override
   public final String toString() {
      return "EmeraldEyesAudioCaptureData{soundVolume=" + this.soundVolume + ", sourceLabel='" + this.sourceLabel + '\'' + '}';
   }
}
