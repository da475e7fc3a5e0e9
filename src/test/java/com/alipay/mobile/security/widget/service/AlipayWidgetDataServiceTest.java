package com.alipay.mobile.security.widget.service;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A caller that is not a listed desktop widget gets no answer from the widget data service's binder, not even its interface name. */
@RunWith(RobolectricTestRunner.class)
public class AlipayWidgetDataServiceTest {
    @Test
    public void unlistedCallerIsRefused() throws Exception {
        AlipayWidgetDataService service = Robolectric.buildService(AlipayWidgetDataService.class).create().get();
        IBinder binder = service.onBind(new Intent());
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        assertFalse(binder.transact(IBinder.INTERFACE_TRANSACTION, data, reply, 0));
        data.recycle();
        reply.recycle();
    }
}
