package com.alipay.mobile.security.widget.service;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * What a desktop widget gets when it binds AlipayWidgetDataService: every call is refused unless the
 * caller's package and signature are on the service's list (checkSha256). The widget's call codes are
 * not in the tree, so an allowed call gets the plain Binder answers.
 */
public class AlipayWidgetBinder extends Binder {
    private final AlipayWidgetDataService service;

    public AlipayWidgetBinder(AlipayWidgetDataService service) {
        this.service = service;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (!service.checkSha256()) {
            return false;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
