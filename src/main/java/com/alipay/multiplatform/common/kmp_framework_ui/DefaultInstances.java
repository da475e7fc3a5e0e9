/*
 * Exposes two separate, eagerly created instances of itself as static constants and declares no
 * instance fields or methods.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import com.alipay.instantrun.ChangeQuickRedirect;

public final class DefaultInstances {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final DefaultInstances firstInstance = new DefaultInstances();
  public static final DefaultInstances secondInstance = new DefaultInstances();
}
