/*
 * Publishes one shared static array holding a single notify tag string, alongside the static patch
 * redirect field these classes each carry.
 */
package com.alipay.mobile.rome.syncservice.priority;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-syncservice", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-syncservice")
public class NotifyConstants
{
  public static final String[] notifyTags = { "CONFIGSDK-NOTIFY" };
  public static ChangeQuickRedirect redirect;
}
