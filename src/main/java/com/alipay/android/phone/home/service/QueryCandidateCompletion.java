/*
 * Callback for a candidate query, with a V2 form taking scenes and a success flag; both default to
 * doing nothing, so implementers override only the form they use.
 */
package com.alipay.android.phone.home.service;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;



@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome",
        ExportJarName = "unknown", Level = "product",
        Product = ":android-phone-wallet-openplatformhome")
public interface QueryCandidateCompletion {

    default void onCompletionV2(List<String> bizScene, boolean ok) {
    }

    /** The answer as the add model (the handler's own queries). */
    default void onCompletion(AddAppModel addAppModel) {
    }
}
