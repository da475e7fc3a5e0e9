/*
 * Maps each add-to-home outcome to the string code that completions receive through getCode.
 */
package com.alipay.mobile.openplatform.biz;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Result codes of an add-to-home request as passed to {@link AddHomeCompletion#onComplete(String)}.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformbiz", ExportJarName = "unknown", Level = "product", Product = "宫格&更多")
public enum AddToHomeResultEnum {
    /**
     * Receivers get the lowercase string given here, not the constant's name, so changing a string
     * changes what every receiver sees.
     */
    RESULT_TRUE("true"),
    RESULT_FALSE("false"),
    RESULT_FAIL("fail"),
    RESULT_CANCEL("cancel");

    private final String code;

    AddToHomeResultEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
