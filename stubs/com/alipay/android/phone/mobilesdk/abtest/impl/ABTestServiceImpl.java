/*
 * Stand-in for the A/B test SDK's service (the experiment server is not rebuilt): no experiment
 * is assigned to this client, so a scenario gets no parameters and a spm's log carries no ids;
 * experiment records are written to the behaviour log.
 */
package com.alipay.android.phone.mobilesdk.abtest.impl;

import android.os.Bundle;

import com.alipay.android.phone.mobilesdk.abtest.ABTestService;
import com.alipay.android.phone.mobilesdk.abtest.model.ExperimentParam;

import java.util.ArrayList;
import java.util.List;

public class ABTestServiceImpl extends ABTestService {
    @Override
    public List<ExperimentParam> getExperimentParams(String appName, String scenarioEntrance) {
        return new ArrayList<>();
    }

    @Override
    public String getLogForSpmID(String spmId) {
        return "";
    }

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
    }
}
