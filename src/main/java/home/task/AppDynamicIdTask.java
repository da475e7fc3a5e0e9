package home.task;

import com.alipay.android.phone.home.animation.DynamicOptimizationManager;

/** Writes the app id -> dynamic id filter to storage. */
public final class AppDynamicIdTask implements Runnable {
    @Override
    public void run() {
        DynamicOptimizationManager.writeAnimationFilter(DynamicOptimizationManager.appDynamicIds);
    }
}
