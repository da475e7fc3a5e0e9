/*
 * Extends CSNativeProtocol so a card can be queried and driven for media. Playback state comes
 * back as CSCardPlayInfo, a CSPlayUnit resolves to the View that displays it, and actions arrive
 * as CSCardPlayAction values.
 */
package com.alipay.mobile.antcardsdk.api;

import android.view.View;

import com.alipay.mobile.antcardsdk.api.base.CSNativeProtocol;
import com.alipay.mobile.antcardsdk.api.model.media.CSCardPlayAction;
import com.alipay.mobile.antcardsdk.api.model.media.CSCardPlayInfo;
import com.alipay.mobile.antcardsdk.api.model.media.CSPlayUnit;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-antcardsdk_api", ExportJarName="api", Level="container", Product="卡片容器(CardSdk)")
public abstract interface CSMediaEventTransmissionProtocol
  extends CSNativeProtocol
{
  public abstract CSCardPlayInfo getCSCardPlayInfo();
  
  public abstract View getViewByPlayUnit(CSPlayUnit playUnit);
  
  public abstract boolean isSupportMedia();
  
  public abstract void triggerCSCardPlayAction(CSCardPlayAction action);
}
