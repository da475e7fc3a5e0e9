/*
 * Maps a parsed ActClickActionParam onto a ClickParam for the simulate-execution service. It
 * copies the shared delay, extra and retry fields, then text, selector, click count, point and
 * rectangle.
 */
package com.alipay.mobileaix.engine.execution.python.module.Actions;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.engine.execution.python.module.Actions.param.ActClickActionParam;
import com.alipay.mobileaix.simulateexcutor.common.param.ClickParam;
import com.alipay.mobileaix.simulateexcutor.common.param.MAEMBaseActionParam;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class ActClickAction extends AbstractMAEMAction<ActClickActionParam, MAEMBaseActionParam> {


  public static ActClickAction creat() {
   return new ActClickAction();
  }

  /**
   * 获取执行的方法
   */
  @Override
  public String getMethod() {
    return "actClickAction";
  }

  @Override
  public Class<ActClickActionParam> getParamClass() {
    return ActClickActionParam.class;
  }

  @Override
  public MAEMBaseActionParam toActionParam(ActClickActionParam params) {
    ClickParam clickParam = new ClickParam();
    // Shared fields are copied first; delay is converted from seconds to milliseconds there.
    super.copyBaseParam(params, clickParam);
    clickParam.setText(params.text);
    clickParam.setSelector(params.selector);
    clickParam.setClkCount(params.clickCount);
    // Point and rectangle arrive as bracketed, comma-separated strings; an empty string leaves
    // that field null instead of failing.
    clickParam.setPoint(parsePoint(params.point));
    clickParam.setRect(parseRect(params.rect));

    return clickParam;
  }

}
