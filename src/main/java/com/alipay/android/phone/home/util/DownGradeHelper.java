/*
 * Decides whether a home-page scene should run degraded by asking the framework's task grade
 * controller, unless a home config rollback switch turns the check off.
 */
package com.alipay.android.phone.home.util;

import com.alipay.android.phone.home.ads.AdSpaceCodeEnum;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.degrade.GradeBizName;
import com.alipay.mobile.framework.degrade.GradeReqInfo;
import com.alipay.mobile.framework.degrade.TaskGradeController;
import com.alipay.mobile.framework.degrade.TaskStrategyInfo;

/**
 * 降级判断辅助类
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class DownGradeHelper {
    /**
     * Names of three ad space enum constants, exposed as strings.
     */
    public static final String cityActivityCode = AdSpaceCodeEnum.HOMEPAGE_CITYACTIVITY.name();
    public static final String decorationCode = AdSpaceCodeEnum.ALIPAY_HOME_DECORATION_NEW.name();
    public static final String noticeCode = AdSpaceCodeEnum.ALIPAY_HOME_NOTICE.name();

    /**
     * Runs the grade query synchronously on the caller's thread and returns true only for strategy
     * "low". A rollback, a null strategy or any exception all give false.
     */
    public static boolean shouldDownGrade(String scene) {
        boolean result = false;
        try {
            if(!HomeConfig.homeLowEndOptimizeRollback()) {
                GradeReqInfo gradeReqInfo = new GradeReqInfo(GradeBizName.ALIPAYHOME, scene);
                TaskStrategyInfo strategyInfo = TaskGradeController.getInstance().runInCurrentThread(gradeReqInfo, null);
                if (strategyInfo != null) {
                    result = "low".equals(strategyInfo.strategy);
                }

                HomeLoggerUtils.debug("DownGradeHelper", "shouldDownGrade scene:" + scene + ",strategyInfo: " + strategyInfo + ", result: " + result);
            }
        } catch (Exception e) {
            HomeLoggerUtils.error("DownGradeHelper", e);
        }
        return result;
    }
}
