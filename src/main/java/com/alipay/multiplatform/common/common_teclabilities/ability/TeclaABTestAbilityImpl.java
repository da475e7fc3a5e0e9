/*
 * Adapts the platform A/B test service and the logging context to the Tecla ABTestAbility
 * interface. The constructor resolves the ABTestService once, and the experiment-parameter and
 * SPM-log methods use that instance. logExperimentData calls a static method, and the ext-info
 * lookup goes through the log context's AbtestInfoGetter. Each method unpacks the request
 * parameter object into plain arguments and, where needed, copies results into the interface's
 * carrier types.
 */
package com.alipay.multiplatform.common.common_teclabilities.ability;

import com.alipay.android.phone.mobilesdk.abtest.ABTestService;
import com.alipay.android.phone.mobilesdk.abtest.model.ExperimentParam;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.abtest.AbtestInfoGetter;
import com.alipay.mobile.common.logging.api.abtest.AbtestInfoGetterV2;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.common.tecla.base.TeclaContext;
import com.alipay.multiplatform.common.tecla_interface.callee.ABTestAbility;
import com.alipay.multiplatform.common.tecla_interface.callee.ABTestExperimentParam;
import com.alipay.multiplatform.common.tecla_interface.callee.ABTestGetExperimentParamsRequestParam;
import com.alipay.multiplatform.common.tecla_interface.callee.ABTestGetLogForSpmIDParam;
import com.alipay.multiplatform.common.tecla_interface.callee.ABTestLogExperimentDataParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-mpaas_common_teclabilities")
public class TeclaABTestAbilityImpl extends ABTestAbility {
  /**
   * Looked up from the micro application context in the constructor, so the framework must be
   * running before an instance is built.
   */
  private ABTestService abTestService;

  public TeclaABTestAbilityImpl () {
    abTestService = (ABTestService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ABTestService.class.getName());
  }

  @Override
  public List<ABTestExperimentParam> getExperimentParams(TeclaContext teclaContext, ABTestGetExperimentParamsRequestParam abTestGetExperimentParamsRequestParam) {
    // The app name and scenario entrance are passed through unchanged; the returned list is
    // iterated directly.
    List<ExperimentParam> res = abTestService.getExperimentParams(abTestGetExperimentParamsRequestParam.getAppName(), abTestGetExperimentParamsRequestParam.getScenarioEntrance());
    ArrayList<ABTestExperimentParam> carrierList = new ArrayList<>();
    // Copies only key and value into new carriers and keeps the service's order. An empty result
    // gives an empty list.
    for (ExperimentParam param : res) {
      ABTestExperimentParam carrier = new ABTestExperimentParam();
      carrier.setKey(param.getKey());
      carrier.setValue(param.getValue());
      carrierList.add(carrier);
    }

    return carrierList;
  }

  @Override
  public Map<String, String> getExtInfoForSpmID(TeclaContext teclaContext, ABTestGetLogForSpmIDParam abTestGetLogForSpmIDParam) {
    // Fetched on every call rather than cached, so a getter installed later is picked up.
    AbtestInfoGetter abtestInfoGetter = LoggerFactory.getLogContext().getAbtestInfoGetter();
    if(  abtestInfoGetter == null ){
      return new HashMap<>();
    }
    // Only a V2 getter offers the per-SPM ext-info lookup. A null getter or a plain one both yield
    // a new empty mutable map.
    if( abtestInfoGetter instanceof AbtestInfoGetterV2 ){
      return ((AbtestInfoGetterV2) abtestInfoGetter).getExtInfoForSpmID(abTestGetLogForSpmIDParam.getSpmId());
    }
    return new HashMap<>();
  }

  @Override
  public String getLogForSpmID(TeclaContext teclaContext, ABTestGetLogForSpmIDParam abTestGetLogForSpmIDParam) {
    return abTestService.getLogForSpmID(abTestGetLogForSpmIDParam.getSpmId());
  }

  @Override
  public void logExperimentData(TeclaContext teclaContext, ABTestLogExperimentDataParam abTestLogExperimentDataParam) {
    // Static call; the service instance resolved in the constructor is not used here.
    ABTestService.logExperimentData(abTestLogExperimentDataParam.getBiz(), abTestLogExperimentDataParam.getSpm(), abTestLogExperimentDataParam.getConfigKey(), abTestLogExperimentDataParam.getExpId(), abTestLogExperimentDataParam.getParams());
  }

}
