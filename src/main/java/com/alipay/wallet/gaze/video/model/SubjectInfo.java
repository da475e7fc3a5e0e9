package com.alipay.wallet.gaze.video.model;

import android.graphics.Rect;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Indicates the exactly information of a object on the image, including ID and bounding box
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-gazesdk", ExportJarName = "api", Level = "product", Product = "探一下")
public class SubjectInfo {
    public int mid;
    public Rect rect;

    /**
     * Keeps the given Rect reference without copying it, so later changes the caller makes to that
     * Rect show here.
     */
    public SubjectInfo(int id, Rect rect) {
        this.mid = id;
        this.rect = rect;
    }

    @Override
    public String toString() {
        return "SubjectInfo{" +
                "mid=" + mid +
                ", rect=" + rect +
                '}';
    }
}
