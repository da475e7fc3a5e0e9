/*
 * Copies the content string and its colour strings from a grid capsule view model into a plain
 * object. Each colour has a normal and a dark variant. Values are read once in the constructor and
 * exposed only through getters.
 */
package com.alipay.android.phone.home.revisit;

import android.support.annotation.Keep;

import com.alipay.crosser.mpaas_homegridbase.crossercodegen.GridCapsuleViewModel;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 动态角标模型
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
@Keep
public class CapsuleModel {
    private String content;
    private String textColor;
    private String darkTextColor;
    private String BGColor;
    private String darkBGColor;

    /**
     * The source model must be non-null, or the first call throws NullPointerException. Later
     * changes to the model are not reflected here.
     */
    public CapsuleModel(GridCapsuleViewModel model) {
        content = model.content();
        textColor = model.textColor();
        darkTextColor = model.darkTextColor();
        BGColor = model.BGColor();
        darkBGColor = model.darkBGColor();
    }

    public String getBGColor() {
        return BGColor;
    }

    public String getContent() {
        return content;
    }

    public String getDarkBGColor() {
        return darkBGColor;
    }

    public String getDarkTextColor() {
        return darkTextColor;
    }

    public String getTextColor() {
        return textColor;
    }
}
