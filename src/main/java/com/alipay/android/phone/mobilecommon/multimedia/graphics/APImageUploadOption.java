package com.alipay.android.phone.mobilecommon.multimedia.graphics;

/** Upload options: quality, public or not, business id and the compression profile. */
public class APImageUploadOption {
    public enum QUALITITY { ORIGINAL }

    private QUALITITY qua;
    public boolean setPublic;
    public String businessId;
    public APImageUploadProfile profile;

    public void setQua(QUALITITY qua) {
        this.qua = qua;
    }

    public QUALITITY getQua() {
        return qua;
    }
}
