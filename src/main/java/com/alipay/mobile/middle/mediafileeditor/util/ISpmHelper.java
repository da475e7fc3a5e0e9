package com.alipay.mobile.middle.mediafileeditor.util;

import android.view.View;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import java.util.HashMap;
import java.util.Map;
import com.alipay.mobile.framework.component.Impl;

/**
 * The media editor's page tracking (spm): binds views to spm ids and logs clicks and exposures.
 * Found through ComponentService; the bundle's own implementation is not in this build, so the
 * no-op class answers.
 */
@Impl(value = "com.alipay.mobile.middle.mediafileeditor.util.SpmHelperNoOp", valueNoOp = "com.alipay.mobile.middle.mediafileeditor.util.SpmHelperNoOp")
public interface ISpmHelper {
    void bindAuto(View view, String str);

    void bindAutoLife(View view, String str, Map<String, String> map);

    void clickWithAutoAppendSPMExtra(Object obj, String str, Map<String, String> map);

    void exposureAutoAppendSPMExtra(Object obj, String str, Map<String, String> map);

    void exposureLifeWithExtraMap(View view, String str, HashMap<String, String> hashMap);

    void bindAuto(View view, String str, boolean z);

    void bindAuto(View view, String str, Map<String, String> map, boolean z);

    void bindAuto(View view, String str, Map<String, String> map);

    void bindAuto(View view, String str, String str2, Map<String, String> map);

    void bindAuto(View view, String str, Map<String, String> map, OnEventListener onEventListener);

    void bindAuto(View view, String str, String str2, Map<String, String> map, OnEventListener onEventListener, boolean z);

    void bindAuto(View view, String str, String str2, Map<String, String> map, OnEventListener onEventListener);
}
