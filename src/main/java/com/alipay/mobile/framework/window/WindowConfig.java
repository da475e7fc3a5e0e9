package com.alipay.mobile.framework.window;

/** What a micro window answers from onCreate about how it is shown; no member is read in the tree. */
public class WindowConfig {
}
