/*
 * Fixes three shared text weights once, at class load: title and body both take companion.h() from
 * FontWeight.e and so are equal, while label takes companion.f().
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.ui.text.font.FontWeight;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class FontWeights {
    public static final FontWeight bodyWeight;
    public static ChangeQuickRedirect changeRedirect;
    public static final FontWeight labelWeight;
    public static final FontWeight titleWeight;

    static {
        FontWeight.a_2 companion = FontWeight.e;
        titleWeight = companion.h();
        bodyWeight = companion.h();
        labelWeight = companion.f();
    }
}
