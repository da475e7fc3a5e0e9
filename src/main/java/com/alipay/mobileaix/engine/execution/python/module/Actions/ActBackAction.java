/*
 * Sends a back action. BaseParam serves only to carry the scene code read by the shared execute,
 * and the service receives a new, empty BackParam.
 */
package com.alipay.mobileaix.engine.execution.python.module.Actions;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.engine.execution.python.module.Actions.param.BaseParam;
import com.alipay.mobileaix.simulateexcutor.common.param.BackParam;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class ActBackAction extends AbstractMAEMAction<BaseParam, BackParam> {

    public static ActBackAction create() {
        return new ActBackAction();
    }

    @Override
    public String getMethod() {
        return "actBackAction";
    }

    @Override
    public Class<BaseParam> getParamClass() {
        return BaseParam.class;
    }

    /**
     * The parsed parameter is ignored, so delay, extra and retryEnabled are never copied into
     * BackParam, unlike in the other actions here.
     */
    @Override
    public BackParam toActionParam(BaseParam baseParam) {

        return buildBackParam();
    }

    public BackParam buildBackParam() {
        return new BackParam();
    }

}
