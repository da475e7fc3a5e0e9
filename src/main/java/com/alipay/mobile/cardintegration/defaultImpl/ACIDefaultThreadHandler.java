/*
 * Provides the default ACIThreadHandler, in which all four interface methods have empty bodies. A
 * Runnable passed to OrderExecute or execute is neither run nor queued by this class, and the
 * clear and remove calls have no effect.
 */
package com.alipay.mobile.cardintegration.defaultImpl;

import com.alipay.mobile.cardintegration.protocol.ACIThreadHandler;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * @ClassName: ACIDefaultThreadHandler
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public class ACIDefaultThreadHandler implements ACIThreadHandler {

    private ThreadPoolExecutor orderedExecutorCore;
    private static final String URGENT_PREFIX = "URGENT_";
    private static final String ORDERED_PREFIX = "ORDERED_";
    private static final String NORMAL_PREFIX = "NORMAL_";
    private static final String IO_PREFIX = "IO_THREAD_";

    @Override
    public void OrderExecute(String orderKey, Runnable runnable) {

    }

    @Override
    public void execute(ACIThreadScheduleType type, Runnable runnable) {

    }

    @Override
    public void clearFromOrderExecute(String key) {

    }

    @Override
    public void removeFromOrderExecute(String orderKey, Runnable runnable) {

    }

}
