/*
 * Maps a parsed ActInputActionParam onto an InputParam for the simulate-execution service. It
 * copies the shared delay, extra and retry fields, then the text, selector, point and rectangle,
 * and optionally whether Enter is needed.
 */
package com.alipay.mobileaix.engine.execution.python.module.Actions;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.engine.execution.python.module.Actions.param.ActInputActionParam;
import com.alipay.mobileaix.simulateexcutor.common.param.InputParam;
import com.alipay.mobileaix.simulateexcutor.common.param.MAEMBaseActionParam;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class ActInputAction extends AbstractMAEMAction<ActInputActionParam, MAEMBaseActionParam> {

    public static ActInputAction creat() {
        return new ActInputAction();
    }

    @Override
    public String getMethod() {
        return "actInputAction";
    }

    @Override
    public Class<ActInputActionParam> getParamClass() {
        return ActInputActionParam.class;
    }

    @Override
    public MAEMBaseActionParam toActionParam(ActInputActionParam paramsFromPython) {
        InputParam inputParam = new InputParam();
        // Shared fields go through the common helper, which turns delay seconds into milliseconds.
        super.copyBaseParam(paramsFromPython, inputParam);
        inputParam.setText(paramsFromPython.text);
        inputParam.setSelector(paramsFromPython.selector);
        // Point and rectangle strings use the "[a,b,...]" form; a null or empty string leaves the
        // field null.
        inputParam.setPoint(parsePoint(paramsFromPython.point));
        inputParam.setRect(parseRect(paramsFromPython.rect));
        // needEnter is only set when supplied, so otherwise InputParam keeps its own default.
        if (paramsFromPython.needEnter != null) {
            inputParam.setNeedEnter(paramsFromPython.needEnter);
        }

        return inputParam;
    }
}
