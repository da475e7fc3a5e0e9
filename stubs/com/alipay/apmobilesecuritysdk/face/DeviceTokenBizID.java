// Stand-in for the device-security SDK (see APSecuritySdk): the business a device token is asked for.
package com.alipay.apmobilesecuritysdk.face;

public enum DeviceTokenBizID {
    REGISTER
}
