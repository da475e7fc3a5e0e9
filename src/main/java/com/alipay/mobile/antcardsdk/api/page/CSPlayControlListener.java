package com.alipay.mobile.antcardsdk.api.page;

import com.alipay.mobile.antcardsdk.api.model.media.CSPlayControlConfig;
import com.alipay.mobile.antcardsdk.api.model.media.CSPlayControlTools;
import com.alipay.mobile.antcardsdk.api.model.media.CSPlayModel;
import com.alipay.mobile.antcardsdk.api.model.media.CSPlayUnit;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * 卡片播放管控 回调
 *
 */

@MpaasClassInfo(ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)", BundleName = "android-phone-wallet-antcardsdk_api")
public interface CSPlayControlListener {

    /**
     * 在回调接口中，如果设置了play，则返回为play的type，如果设置了stop，则返回请求stop的type
     *
     * @param unit  播放列表
     * @param model 失去焦点的模型
     */
    List<CSPlayUnit> playControl(List<CSPlayModel> unit, CSPlayControlTools model);

    /**
     * 业务方法，仅用于控制播放逻辑
     *
     * @param playUnit play参数，start，end
     * @param model    对应的核心数据模型，有多个,多个code字段会相同
     */
    boolean willPlay(CSPlayUnit playUnit, CSPlayModel model);

    /**
     * 业务方法，仅用于控制播放逻辑
     *
     * @param playUnit 获得焦点的参数，start，end
     * @param model    对应的核心数据模型，有多个,多个code字段会相同
     */
    boolean willStop(CSPlayUnit playUnit, CSPlayModel model);

    /**
     * 播放配置
     */
    CSPlayControlConfig playConfig();
}
