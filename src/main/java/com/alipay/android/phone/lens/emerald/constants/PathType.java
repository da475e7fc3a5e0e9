package com.alipay.android.phone.lens.emerald.constants;

/** Which outline of a recognised entity is used: its path, its counter path or its text path. */
public enum PathType {
    Path,
    CounterPath,
    TextPath
}
