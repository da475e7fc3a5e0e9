package com.alipay.android.phone.mobilesdk.storage.sp;

import android.content.Context;

/** The preferences of one business group, handed out by UniformStorageService. */
public class UniformSharedPreferences extends APSharedPreferences {
    public UniformSharedPreferences(Context context, String group) {
        super(context, group, Context.MODE_PRIVATE);
    }
}
