// Stand-in for the storage-center SDK's file categories (outside SDK, not served).
package com.alipay.android.phone.mobilesdk.storagecenter;

public enum FileCategory {
    IMAGES,
    VIDEOS
}
