// Stand-in for the beehive photo SDK's album picker service (outside SDK, not served): opens the
// system's image picker (PhotoPickActivity) and hands the picked images, copied to local files,
// to the listener; a closed picker is a cancel.
package com.alipay.mobile.beehive.service.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.mobile.beehive.service.PhotoSelectListener;
import com.alipay.mobile.beehive.service.PhotoService;
import com.alipay.mobile.framework.app.MicroApplication;

public class PhotoServiceImpl extends PhotoService {
    @Override
    public void selectPhoto(MicroApplication app, Bundle params, PhotoSelectListener listener) {
        Context context = getMicroApplicationContext().getApplicationContext();
        PhotoPickActivity.pending = listener;
        Intent intent = new Intent(context, PhotoPickActivity.class)
                .putExtra("maxSelect", params != null ? params.getInt("maxSelect", 1) : 1)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
    }
}
