package com.alipay.dexaop.stub.android.os;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Woven {@code Binder.onTransact}: {@link #__onTransact_stub} holds the class's own body, which
 * {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Binder_onTransact_int$android_os_Parcel$android_os_Parcel$int_stub {

    boolean __onTransact_stub(int code, Parcel data, Parcel reply, int flags) throws RemoteException;
}
