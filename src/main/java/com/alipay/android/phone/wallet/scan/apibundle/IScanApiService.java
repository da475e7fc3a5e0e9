package com.alipay.android.phone.wallet.scan.apibundle;

import android.content.Context;
import android.os.Bundle;

import com.alipay.mobile.framework.component.Component;
import com.alipay.mobile.framework.component.Impl;

import java.util.Map;

/**
 * The scan bundle's service to other bundles: tracking points of the scan and lens pages, and
 * opening the lens page.
 */
@Impl("com.alipay.android.phone.wallet.scan.apibundle.impl.ScanApiServiceImpl")
public interface IScanApiService extends Component {

    /** Logs one tracking point: its case id, sub type, three params and extra params. */
    void recordBuryPoint(String caseId, String subType, String param1, String param2, String param3, Map<String, String> extParams);

    /** Opens the lens page; the bundle carries the page's start params. */
    void openLensPage(Context context, Bundle params);
}
