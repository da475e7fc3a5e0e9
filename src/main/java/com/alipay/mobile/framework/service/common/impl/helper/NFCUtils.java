package com.alipay.mobile.framework.service.common.impl.helper;

public class NFCUtils {
    /** What SchemeLaunchHelper.handle answers for an NFC intent that carries no scheme: open the app as is. */
    public static final String FLAG_DEFAULT_NFC_HANDLE = "default_nfc_handle";
}
