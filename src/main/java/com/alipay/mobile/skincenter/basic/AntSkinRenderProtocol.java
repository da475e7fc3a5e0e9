package com.alipay.mobile.skincenter.basic;

/** A view part that draws itself in the skin's style, or in its default style when no skin is on. */
public interface AntSkinRenderProtocol {
    void renderWithSkinStyle(AntSkinStyle style);

    void renderWithDefaultStyle(boolean value);
}
