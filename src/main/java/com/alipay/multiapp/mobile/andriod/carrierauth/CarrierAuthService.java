/*
 * Declares the carrier authentication operations. Each takes an Android Context and a Bundle of
 * options and mostly answers with a Bundle. setCarrierInfoProvider hands the implementation an
 * ICarrierInfoProvider.
 */
package com.alipay.multiapp.mobile.andriod.carrierauth;

import android.content.Context;
import android.os.Bundle;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
public interface CarrierAuthService {
    /**
     * Unlike the other checks, this one returns a String rather than a Bundle.
     */
    String checkAvailable(Context context, Bundle bundle);

    Bundle getAccessCode(Context context, Bundle bundle);

    void setCarrierInfoProvider(ICarrierInfoProvider iCarrierInfoProvider);

    Bundle verifyAccessCode(Context context, String accessCode, String extraInfo, Bundle bundle);

    Bundle verifyPhoneNumber(Context context, Bundle bundle);

    Bundle verifyPhoneNumberByAvailableData(Context context, String availableData, Bundle bundle);
}
