/*
 * Adapts the framework's ConnectionListener to an OnConnectionListener: each onConnectionChanged
 * call is forwarded, with its flag unchanged, to the listener captured at construction. It also
 * holds the owning BLECentralServiceImpl in this$0, though the shown methods never read it.
 */
package com.alipay.android.phone.bluetoothsdk.impl;

import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork.ConnectionListener;
import com.alipay.android.phone.bluetooth.listener.OnConnectionListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="base-component", Product="蓝牙", BundleName="android-phone-wallet-apble")
public class BLECentralServiceImpl$1
  extends ConnectionListener
{
  public static ChangeQuickRedirect redirectTarget;
  final BLECentralServiceImpl this$0;
  final OnConnectionListener onConnectionListener;

  public BLECentralServiceImpl$1(BLECentralServiceImpl outer, OnConnectionListener listener)
  {
    ChangeQuickRedirect redirect = redirectTarget;
    // If the redirect returns constructor code, both fields are taken from that code's stored
    // values instead of the arguments, and the assignments below are skipped.
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { outer, listener });
      if (code != null)
      {
        this.this$0 = (BLECentralServiceImpl) code.getFieldValue(0);
        this.onConnectionListener = (OnConnectionListener) code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.this$0 = outer;
    this.onConnectionListener = listener;
  }
  
  public void onConnectionChanged(boolean connected)
  {
    ChangeQuickRedirect redirect = redirectTarget;
    // The event is dropped in two cases: PatchProxy reports it handled the call, or no listener
    // was supplied. Only otherwise does the flag reach the wrapped listener.
    if ((redirect != null && PatchProxy.proxy(Boolean.valueOf(connected), this, redirect, "1", boolean.class, void.class).isSupported) || (this.onConnectionListener == null)) {
      return;
    }
    this.onConnectionListener.onConnectionChanged(connected);
  }
}
