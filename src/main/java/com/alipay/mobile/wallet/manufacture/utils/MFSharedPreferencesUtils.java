package com.alipay.mobile.wallet.manufacture.utils;

import android.content.Context;

/** Small key-value records of the vendor bundle, one SharedPreferences file per record name. */
public class MFSharedPreferencesUtils {
    public static class ManufactureSPName {
        /** The vendor oneId reported for the logged-in user: the id, the uid it was got for and when. */
        public static final String SP_NAME_ONE_ID_MESSAGE = "manufacture_one_id_message";
    }

    public static class ManufactureSPKey {
        public static final String FOR_SERVICE_ONE_ID = "for_service_one_id";
        public static final String SP_ONE_ID_UID = "one_id_uid";
        public static final String SP_ONE_ID_TIME = "one_id_time";
    }

    public static void saveData(Context context, String name, String key, String value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getData(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, null);
    }
}
