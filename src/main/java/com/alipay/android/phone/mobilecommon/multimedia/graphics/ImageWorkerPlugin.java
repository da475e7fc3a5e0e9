package com.alipay.android.phone.mobilecommon.multimedia.graphics;

/** Works on a loaded image before it is handed to the load's callback. */
public interface ImageWorkerPlugin {
}
