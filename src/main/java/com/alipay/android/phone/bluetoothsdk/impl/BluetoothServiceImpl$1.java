/*
 * Adapts BluetoothPermissionUtil's permission-check callback to an OnBLECheckPermissionListener:
 * the granted flag from onCheckPermissionResult is passed unchanged to the listener captured at
 * construction. It also holds the owning BluetoothServiceImpl in this$0, which the shown methods
 * do not read.
 */
package com.alipay.android.phone.bluetoothsdk.impl;

import com.alibaba.ariver.commonability.bluetooth.utils.BluetoothPermissionUtil;
import com.alipay.android.phone.bluetooth.listener.OnBLECheckPermissionListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="base-component", Product="蓝牙", BundleName="android-phone-wallet-apble")
public class BluetoothServiceImpl$1
  implements BluetoothPermissionUtil.IBluetoothPermissionCheckCallback
{
  public static ChangeQuickRedirect redirectTarget;
  final BluetoothServiceImpl this$0;
  final OnBLECheckPermissionListener listener;

  public BluetoothServiceImpl$1(BluetoothServiceImpl outer, OnBLECheckPermissionListener listener)
  {
    ChangeQuickRedirect redirect = redirectTarget;
    // When the redirect returns constructor code, both fields come from that code's stored values
    // and the argument assignments below are not reached.
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { outer, listener });
      if (code != null)
      {
        this.this$0 = (BluetoothServiceImpl) code.getFieldValue(0);
        this.listener = (OnBLECheckPermissionListener) code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.this$0 = outer;
    this.listener = listener;
  }
  
  public void onCheckPermissionResult(boolean granted)
  {
    ChangeQuickRedirect redirect = redirectTarget;
    // Nothing is forwarded if PatchProxy reports the call handled or if the captured listener is
    // null, so a null listener silently swallows the result.
    if ((redirect != null && PatchProxy.proxy(Boolean.valueOf(granted), this, redirect, "1", boolean.class, void.class).isSupported) || (this.listener == null)) {
      return;
    }
    this.listener.onCheckPermissionResult(granted);
  }
}
