// Stand-in for the RTC SDK's bean naming the permissions its environment check requires.
package com.alipay.android.phone.multimedia.rtcapi.interf.bean;

public class PermissionItem {
    public boolean camera;
    public boolean microphone;
}
