package com.alipay.mobile.cardintegration.protocol;

import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * 曝光、埋点信息获取接口
 *
 */

@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public interface ACIStatisticsView {
    /**
     * 查询外部/真实 服务提供方的view
     * 用于曝光检测，以及模板渲染用
     */
    public View getStatisticsShellView();

    /**
     * 查询内部/模板 渲染view
     * 用于曝光检测，以及模板渲染用
     */
    public View getStatisticsRenderView();

    /**
     * 查询曝光信息
     *
     * @param isIncremental     是否增量数据
     * @param statisticsInfoBox 返回数据包装对象
     */
    public void getStatisticsExposeInfo(boolean isIncremental, ACIStatisticsExposeCallack statisticsInfoBox);

    /**
     * 自动埋点接口，所有维度的item统一一个获取接口，不做分发
     */
    public boolean isAutoStatisticsOpen();

    /**
     * 处理自动埋点的case，需要回传。
     */
    public ACIStatisticsInfo formatLog(ACIStatisticsInfo statisticsInfo);

	/**
     * 对于曝光信息的返回值封装
     * 
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
    public static interface ACIStatisticsExposeCallack{
        /**
         * 收集结束回调
         */
        public void onQueryFinish(List<ACIStatisticsInfo> statisticsInfoBox);
    }
}
