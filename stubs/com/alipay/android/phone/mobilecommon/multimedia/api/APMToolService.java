// Stand-in for the multimedia SDK's tool service (outside SDK, not served); no implementation is registered.
package com.alipay.android.phone.mobilecommon.multimedia.api;

public interface APMToolService {
    String decodeToPath(String localId);
}
