/*
 * Abstract framework external service that hands callers the vendor's scene service;
 * getSceneService declares one exception for a missing adapter and another for a missing service.
 */
package com.alipay.mobile.wallet.manufacture.interfaces;

import com.alipay.mobile.framework.service.ext.ExternalService;
import com.alipay.mobile.wallet.manufacture.exception.MFAdapterNotFoundException;
import com.alipay.mobile.wallet.manufacture.exception.MFServiceNotFoundException;

/** The vendor-capability service (looked up by this class name). */
public abstract class ManufactureService extends ExternalService {
    public abstract SceneService getSceneService() throws MFAdapterNotFoundException, MFServiceNotFoundException;
}
