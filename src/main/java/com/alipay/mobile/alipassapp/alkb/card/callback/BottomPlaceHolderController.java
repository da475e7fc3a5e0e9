/*
 * Callback contract through which a card asks its host either to pin the bottom placeholder's
 * height or to set it to a given height.
 */
package com.alipay.mobile.alipassapp.alkb.card.callback;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-alipassapp", ExportJarName="unknown", Level="product", Product="卡包")
public abstract interface BottomPlaceHolderController
{
  public abstract void fixBottomPlaceHolderHeight();
  
  public abstract void updateBottomPlaceHolder(int height);
}
