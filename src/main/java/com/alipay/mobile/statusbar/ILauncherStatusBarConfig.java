package com.alipay.mobile.statusbar;

/**
 * The launcher's status bar, set per tab: its colour, and a style (colour, dark content).
 */
public interface ILauncherStatusBarConfig {
    void setStatusBarColor(int color);

    void setStatusBarStyle(String tabId, int color, boolean darkContent, boolean immersive);
}
