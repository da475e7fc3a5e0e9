package com.alipay.android.phone.lens.emerald.newmark;

import java.util.List;

/** Receives the new-mark items a space query returned (NewMarkQueryListener hands them over). */
public interface NewMarkQueryCallback {
    void onQueryResult(List newMarkItems);
}
