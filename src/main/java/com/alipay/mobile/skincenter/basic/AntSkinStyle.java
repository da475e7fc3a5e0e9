package com.alipay.mobile.skincenter.basic;

import android.graphics.drawable.Drawable;

import com.alipay.mobile.skincenter.manage.SkinToken;

/** The style of the skin (theme) in use for one token: colors, drawables and animation paths. */
public class AntSkinStyle {
    public SkinToken skinToken;
    public int color;
    public int selectedColor;
    public int bgColor;
    public int selectedBgColor;
    public int startColor;
    public int endColor;
    public int gradientAngle;
    public Drawable bgDrawable;
    public Drawable selectedBgDrawable;
    public String lottiePath;
    public String videoPath;
    /** The kind of resource the skin uses ("lottieVideo", ...). */
    public String resType;
}
