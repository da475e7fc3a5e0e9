package com.alipay.mobile.cardintegration.protocol;

import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Map;

/**
 * 埋点数据回调统计
 *
 */

@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public interface ACIStatisticsHandler {
    /**
     * 数据埋点动作上报
     *
     * @param logViewTag 触发数据上报的view
     * @param info       埋点数据
     */
    public void onClickEvent(View logViewTag, ACIStatisticsInfo info);

    /**
     * 自动埋点 event 事件上报
     *
     * @param eventId      事件ID
     * @param pagerTitle   上报时所在的页面标题
     * @param eventType    事件类型
     * @param reportParams 上报参数
     */
    public void reportAntEvent(String eventId, String pagerTitle, int eventType, Map<String, String> reportParams);

    /**
     * 数据埋点信息批量获取
     *
     * @param statisticsView 埋点目标view
     * @param statisticsInfo 待处理的中间数据
     * @param position       位置信息
     */
    public void onExposureChanged(ACIStatisticsView statisticsView, List<ACIStatisticsInfo> statisticsInfo, int position);

    /**
     * 初始化自动埋点逻辑
     *
     * @param view 外部view，真实的view
     */
    public void setupExposureAutoLog(ACIStatisticsView view);

    /**
     * 对于某个加入到listview的item view，以及其内部存在view，进行自动曝光监听
     *
     * @param subView 需要监听的view
     */
    public void setupExposureAutoLogView(View subView, Map<String, Object> param);

    /**
     * 更新自动埋点逻辑，动态更新事件列表
     *
     * @param view 外部view，真实的view
     */
    public void updateExposureAutoLog(ACIStatisticsView view);

    /**
     * All seven parameters are Strings, so a swapped argument still compiles; keep the order memo,
     * cardKey, materialKey, key, value, unionId, reserver.
     */
    public void cnkCubeXUIPerfCommit(String memo, String cardKey, String materialKey, String key, String value, String unionId, String reserver);

    /**
     * Takes exactly the parameters of cnkCubeXUIPerfCommit, in the same order.
     */
    public void cnkCubeXUIPerfCommitOverride(String memo, String cardKey, String materialKey, String key, String value, String unionId, String reserver);

    /**
     * Same order as the perf commit, but with extInfo inserted before reserver.
     */
    public void cnkCubeXUIKVCommit(String memo, String cardKey, String materialKey, String key, String value, String unionId, String extInfo, String reserver);

    public void cnkCubeXUIKVCommitOverride(String memo, String cardKey, String materialKey, String key, String value, String unionId, String extInfo, String reserver);

    /**
     * Unlike the commit methods, errorCode and errorDomain come before cardKey, and type is the
     * only int parameter.
     */
    public void cnkCubeXUIErrorCommit(String memo, String errorCode, String errorDomain, String cardKey, String materialKey, String errorDesc, int type, String unionId);

}
