/*
 * Holds the String keys for a scan's requested mode, result text and reason; as a source-retained
 * annotation it serves only as a marker in source, while its constants are compile-time values
 * copied into each use.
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
public @interface ScanCodeExtra {

    // 扫码类型key
    String SCAN_CODE_MODE = "extra_scan_code_mode";

    // 扫码结果key
    String RESULT_TEXT = "extra_result_text";

    // 原因key
    String REASON = "extra_reason";

}
