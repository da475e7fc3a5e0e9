/*
 * Maps a parsed ActScrollActionParam onto a ScrollParam for the simulate-execution service. Here
 * targetText becomes the text to match, matchMode says how it is matched and startPoint becomes
 * the point. Unlike click and input, no rectangle is sent.
 */
package com.alipay.mobileaix.engine.execution.python.module.Actions;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.engine.execution.python.module.Actions.param.ActScrollActionParam;
import com.alipay.mobileaix.simulateexcutor.common.param.MAEMBaseActionParam;
import com.alipay.mobileaix.simulateexcutor.common.param.ScrollParam;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class ActScrollAction extends AbstractMAEMAction<ActScrollActionParam, MAEMBaseActionParam> {

    public static ActScrollAction create() {
        return new ActScrollAction();
    }

    @Override
    public String getMethod() {
        return "actScrollAction";
    }

    @Override
    public Class<ActScrollActionParam> getParamClass() {
        return ActScrollActionParam.class;
    }

    @Override
    public MAEMBaseActionParam toActionParam(ActScrollActionParam paramsFromPython) {
        ScrollParam scrollParam = new ScrollParam();
        // Copies delay, converted to milliseconds, along with extra and the optional retry flag.
        super.copyBaseParam(paramsFromPython, scrollParam);
        scrollParam.setText(paramsFromPython.targetText);
        scrollParam.setMatchMode(paramsFromPython.matchMode);
        // startPoint uses the "[x,y]" form; a null or empty string leaves the point null.
        scrollParam.setPoint(parsePoint(paramsFromPython.startPoint));
        // Distance and direction are passed through unchanged, without conversion or checks.
        scrollParam.setDistance(paramsFromPython.distance);
        scrollParam.setDirection(paramsFromPython.direction);
        return scrollParam;
    }
}
