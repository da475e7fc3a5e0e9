/*
 * Implements the scan bundle's service with two independent paths. recordBuryPoint maps its
 * arguments onto a Behavor and writes it to the behaviour log as an "event". openLensPage starts
 * the app with the id below, passing a bundle whose target is "openEye".
 */
package com.alipay.android.phone.wallet.scan.apibundle.impl;

import android.content.Context;
import android.os.Bundle;

import com.alipay.android.phone.wallet.scan.apibundle.IScanApiService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.util.Map;

/**
 * IScanApiService: tracking points go to the behaviour log; the lens page is the "openEye" target
 * of the leopard app.
 */
public class ScanApiServiceImpl implements IScanApiService {
    private static final String LEOPARD_APP_ID = "20002117";

    @Override
    public void recordBuryPoint(String caseId, String subType, String param1, String param2, String param3, Map<String, String> extParams) {
        // caseId becomes the user case id and subType the seed id; params one to three map one to
        // one.
        Behavor behavor = new Behavor();
        behavor.setUserCaseID(caseId);
        behavor.setSeedID(subType);
        behavor.setParam1(param1);
        behavor.setParam2(param2);
        behavor.setParam3(param3);
        if (extParams != null) {
            behavor.setExtParam(extParams);
        }
        LoggerFactory.getBehavorLogger().event("event", behavor);
    }

    @Override
    public void openLensPage(Context context, Bundle params) {
        // Copying keeps the caller's bundle free of the added target key; a null bundle starts
        // empty.
        Bundle bundle = params == null ? new Bundle() : new Bundle(params);
        bundle.putString("target", "openEye");
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(null, LEOPARD_APP_ID, bundle);
    }
}
