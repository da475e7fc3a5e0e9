package com.alipay.android.launcher.core;

/**
 * A widget group whose page is built inside the launcher fragment's activity.
 */
public interface IFragmentWidgetGroup extends IWidgetGroup {
}
