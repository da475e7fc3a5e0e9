package com.alipay.android.phone.home.titlebar;

import com.alipay.android.phone.home.data.LifeEvent;
import com.alipay.android.phone.home.data.model.BasicModel;
import com.alipay.android.phone.home.data.model.HeadTitleModel;
import com.alipay.android.phone.wallet.apbgservice.model.APBGServiceBaseModelProtocol;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * 基础标题栏
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public interface BaseTitleBar extends LifeEvent<HeadTitleModel> {

    /**
     * 更新标题栏样式
     *
     * @param isDarkMode       是否夜间模式
     * @param titleBarBgAlpha  标题栏透明度
     * @param titleTextColor   标题字体颜色
     */
    void updateTitleBarStyle(boolean isDarkMode,  int titleBarBgAlpha, int titleTextColor);

    /**
     * 保存标题栏，分享用
     */
    void preSaveBitmap();

    /**
     * 更新数据
     */
    void renderTitle(HeadTitleModel model);

    /**
     * 开启动画
     */
    void startCount();

    /**
     * 停止动画
     */
    void stopCountDownAndReset();

    /**
     * 可做一些初始化操作
     */
    void postInit(HeadTitleModel model);

    /**
     * 更新动画
     */
    void updateMenuBtnAnim(APBGServiceBaseModelProtocol.OperatorType operatorType,boolean expand);

    /**
     * 更新空间信息
     */
    void updateSpaceInfo(SpaceInfo spaceInfo, boolean fromCache);

    /**
     * 更新RPC信息
     */
    void updateRpcInfo(SpaceInfo mSpaceInfo, String searchHint);

    /**
     * 更新搜索栏皮肤
     */
    void updateSearchSkin(SpaceInfo spaceInfo, boolean fromCache);

    /**
     * 保存标题栏，分享用
     */
    void afterSaveBitmap();

    /**
     * 触发刷新回调
     */
    void onRefreshEnd();

    /**
     * 滚动状态
     */
    void setScrolled(boolean isScrolled);

    /**
     * 清理缓存
     */
    void clearTitlebarCache();

    /**
     * lifeCycle
     */
    @Override
    void onDestroy();

    /**
     * lifeCycle
     */
    @Override
    void onPause();

    /**
     * lifeCycle
     */
    @Override
    void onReset();

    /**
     * lifeCycle
     */
    @Override
    void onResume();

    /**
     * getSpmExtInfos
     */
    @Override
    Map<String, String> getSpmExtInfos();

    /**
     * getter
     */
    @Override
    HeadTitleModel getCacheModel();

    /**
     * onExpose
     */
    @Override
    void onExpose();
    /**
     * onLogAutoSpm
     */
    @Override
    void onLogAutoSpm(HeadTitleModel model);

}
