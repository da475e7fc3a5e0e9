package com.alipay.mobile.skincenter.basic;

/** The colors of the skin (theme) in use for one token: foreground and background. */
public class AntSkinStyle {
    public int color;
    public int bgColor;
}
