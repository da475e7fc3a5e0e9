// Stand-in for the beehive photo SDK's picker callback (outside SDK, not served).
package com.alipay.mobile.beehive.service;

import android.os.Bundle;

import java.util.List;

public interface PhotoSelectListener {
    void onPhotoSelected(List<PhotoInfo> photos, Bundle extInfo);

    void onSelectCanceled();
}
