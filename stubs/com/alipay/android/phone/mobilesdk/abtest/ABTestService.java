// Stand-in for the A/B test SDK's service (outside SDK, not served): the experiment parameters a
// scenario gets and the experiment ids a log of a spm carries, and the experiment logging.
package com.alipay.android.phone.mobilesdk.abtest;

import com.alipay.android.phone.mobilesdk.abtest.model.ExperimentParam;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.framework.service.ext.ExternalService;

import java.util.List;
import java.util.Map;

public abstract class ABTestService extends ExternalService {
    /** The parameters of the experiments this client is in for the app's scenario. */
    public abstract List<ExperimentParam> getExperimentParams(String appName, String scenarioEntrance);

    /** The experiment ids a log of this spm carries ("" when none). */
    public abstract String getLogForSpmID(String spmId);

    /** Writes one experiment record (a behaviour log) for the spm and config key of an experiment. */
    public static void logExperimentData(String biz, String spm, String configKey, String expId, Map<String, String> params) {
        Behavor.Builder builder = new Behavor.Builder("ABTest").setSeedID(spm).setParam1(biz).setParam2(configKey).setParam3(expId);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addExtParam(entry.getKey(), entry.getValue());
            }
        }
        builder.submit();
    }
}
