/*
 * Copies the content and the normal and dark text colours out of a grid memo view model. It reads
 * them once in the constructor, fails with NullPointerException on a null model, and offers only
 * getters.
 */
package com.alipay.android.phone.home.revisit;

import android.support.annotation.Keep;

import com.alipay.crosser.mpaas_homegridbase.crossercodegen.GridMemoViewModel;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 文字备注模型
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
@Keep
public class MemoModel {
    private String content;
    private String textColor;
    private String darkTextColor;

    public MemoModel(GridMemoViewModel model) {
        content = model.content();
        textColor = model.textColor();
        darkTextColor = model.darkTextColor();
    }

    public String getContent() {
        return content;
    }

    public String getDarkTextColor() {
        return darkTextColor;
    }

    public String getTextColor() {
        return textColor;
    }
}
