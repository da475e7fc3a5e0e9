/*
 * Lists the typeface names that getTypeface accepts; each value equals its constant's name, and
 * the source-retained annotation marks String fields, methods or parameters meant to hold one of
 * them.
 */
package com.alipay.android.phone.scancode.apibundle.constants;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MpaasClassInfo(BundleName = "android-phone-scancode-lens_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-scancode-lens_api")
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface TypefaceName {
    String SONG_TI_MEDIUM = "SONG_TI_MEDIUM";
    String ALIBABA_PU_HUI_TI_HEAVY = "ALIBABA_PU_HUI_TI_HEAVY";
    String DING_TALK_JIN_BU_TI = "DING_TALK_JIN_BU_TI";
}
