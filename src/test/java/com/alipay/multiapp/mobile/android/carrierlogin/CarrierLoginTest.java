/*
 * Each test gets the carrier login service from CarrierLoginFactory and passes the same callback,
 * which keeps only the latest result Bundle. The factory's service is destroyed after every test.
 * Without a key in the static-store preferences the environment check is refused. With a key and a
 * faked SIM, a masked number and then a token are returned.
 */
package com.alipay.multiapp.mobile.android.carrierlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Carrier one-tap, as the sign-in manager uses it (CarrierLoginFactory): the service answers with the masked number and a token. */
@RunWith(RobolectricTestRunner.class)
public class CarrierLoginTest {
    /**
     * Each callback overwrites this slot, so every assertion reads the result of the call made
     * just before it.
     */
    private final Bundle[] last = new Bundle[1];
    private final CarrierLoginCallBack callBack = result -> last[0] = result;

    @After
    public void tearDown() {
        // Runs after every test, so a service held by the factory is not reused by the next test.
        CarrierLoginFactory.destroyCarrierLoginService();
    }

    @Test
    public void withoutProvisionedKeyTheServiceRefuses() {
        CarrierLoginService service = CarrierLoginFactory.getCarrierLoginService(false);
        service.checkEnvAvailable(callBack);
        assertEquals(CarrierLoginService.RESULT_CODE_KEY_ERROR, last[0].getString(CarrierLoginService.RESULT_CODE));
    }

    @Test
    public void maskedNumberThenToken() {
        Context app = RuntimeEnvironment.getApplication();
        // The API key is committed before the service is fetched; the first test, which writes
        // none, gets RESULT_CODE_KEY_ERROR.
        app.getSharedPreferences("blueshield_static_store", Context.MODE_PRIVATE).edit().putString("AliyunAuthAPIKey", "key").commit();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        Shadows.shadowOf(tm).setSimOperatorName("CMCC");
        Shadows.shadowOf(tm).setLine1Number("13812345678");
        CarrierLoginService service = CarrierLoginFactory.getCarrierLoginService(false);
        // 3000 is passed as the timeout; the assertion right after shows the callback has already
        // fired when getMaskPhone returns.
        service.getMaskPhone(3000, callBack);
        assertEquals(CarrierLoginService.RESULT_CODE_SUCCESS, last[0].getString(CarrierLoginService.RESULT_CODE));
        // The masked form keeps the first three and last four digits of 13812345678 and replaces
        // the middle four with asterisks.
        assertEquals("138****5678", last[0].getString(CarrierLoginService.SECURITY_PHONE));
        service.getLoginToken(3000, callBack);
        assertEquals(CarrierLoginService.RESULT_CODE_SUCCESS, last[0].getString(CarrierLoginService.RESULT_CODE));
        assertNotNull(last[0].getString(CarrierLoginService.TOKEN));
    }
}
