package com.alipay.android.phone.scancode.apibundle.constants;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于标记扫码界面返回值
 */
@MpaasClassInfo(BundleName = "android-phone-scancode-lens_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-scancode-lens_api")
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface ScanCodeMode {

    // 默认值
    int DEFAULT = 0b0000;

    // 只返回字符串
    int RETURN_TEXT = 1;

}
