// Stand-in for the beehive photo SDK's album picker service (outside SDK, not served); no
// implementation is registered, so findServiceByInterface finds none.
package com.alipay.mobile.beehive.service;

import android.os.Bundle;

import com.alipay.mobile.framework.app.MicroApplication;
import com.alipay.mobile.framework.service.ext.ExternalService;

public abstract class PhotoService extends ExternalService {
    /** Opens the album picker; params: maxSelect, selectGif, enableCamera, ... */
    public abstract void selectPhoto(MicroApplication app, Bundle params, PhotoSelectListener listener);
}
