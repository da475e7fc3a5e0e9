package com.alipay.android.launcher.core;

/**
 * One widget of a tab's widget group.
 */
public interface IWidget {
}
