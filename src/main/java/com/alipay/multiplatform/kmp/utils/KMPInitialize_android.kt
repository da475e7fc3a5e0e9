/*
 * Starts the KMP platform on Android, and records and reports how far the baseline-profile check
 * has got. initPlatform runs the resource, CPU, class-verify, queued-work and class-preload setup
 * in a fixed order, then calls initEventCenter and initBaseLine. Each of those, when its config
 * switch is on, passes a task to tryUseFrameworkExecutorWhenStartup. registerEventCenter and
 * registerBaseLineCallback take a start time and log the time elapsed since it. The file-level
 * baseLineStatus moves through negative codes (-1 to -4) as the check advances. It ends as 100
 * plus the verifier's result code, or -100 if reading that result failed.
 */
package com.alipay.multiplatform.kmp.utils

import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger

import android.text.TextUtils
import com.alipay.android.phone.mobilesdk.monitorsdk.AntAppMonitor
import com.alipay.android.phone.mobilesdk.monitorsdk.dim.DefaultDimension
import com.alipay.mobile.framework.degrade.GradeBizName
import com.alipay.mobile.framework.degrade.GradeReqInfo
import com.alipay.mobile.framework.degrade.TaskGradeController
import com.alipay.multiplatform.common.event.EventSubscriberRegistry
import com.alipay.multiplatform.common.kmp_framework_compose.KmpInitTask
import com.alipay.multiplatform.common.kmp_framework_compose.KmpInitWithListTask
import com.alipay.multiplatform.kmp.framework.event.pipeline.KMPPipelineManager
import com.alipay.multiplatform.kmp.perfopt.ClassVerify
import com.alipay.multiplatform.kmp.perfopt.CpuBoost
import com.alipay.multiplatform.kmp.perfopt.QueuedWorkHelper
import com.alipay.multiplatform.kmp.service.config.ConfigService
import androidx.profileinstaller.ProfileVerifier as m
import kotlinx.coroutines.Dispatchers as f1
import kotlinx.coroutines.asExecutor

const val KMP_REGISTER_BASELINE_EVENT: String = "kmp_register_baseline_event"
/**
 * KMP基线图状态：基线检测尚未开始
 */
private const val BASELINE_NOT_STARTED = -1
/**
 * KMP基线图失败原因：已提交流水线任务，但该任务尚未执行
 * <p>
 * 注：见[initBaseLine]
 */
private const val BASELINE_PIPELINE_NOT_REACHED = -2

/**
 * KMP基线图失败原因：流水线任务已执行，但校验结果的回调尚未被调用
 */
private const val BASELINE_CALLBACK_NOT_INVOKED = -3

/**
 * KMP基线图失败原因
 * <p>
 * 注册校验结果回调时出错
 */
private const val BASELINE_UNEXPECTED_ERROR = -4

/**
 * KMP基线图状态
 * <p>
 * 校验结果码的基数，最终状态为此基数加上校验结果码
 */
private const val BASELINE_BASE_VERIFIER = 100

/**
 * Shared by initBaseLine, registerBaseLineCallback and the listener thread; it stays at -1 when
 * the switch is off or the device is graded low. setBaseLineStatus and getBaseLineStatus let other
 * code overwrite it or read it.
 */
private var baseLineStatus = BASELINE_NOT_STARTED

/**
 * 在流水线中注册KMP事件
 */
fun initEventCenter() {
    // The switch defaults to true, so event registration is scheduled unless config turns it off.
    if (ConfigService.getConfigBoolean("kmp_register_event_in_pipeline", true)) {
        Logger.d("KMPInitialize", "register kmp event in pipeline start")
        val kmpInitTaskTime = System.currentTimeMillis()
        // The timestamp goes into the task so the later end log can report the elapsed time.
        tryUseFrameworkExecutorWhenStartup(KmpInitTask(kmpInitTaskTime))
    }
}

/**
 * Registers the subscribers before sending the started event, and logs the time since
 * kmpInitTaskTime.
 */
fun registerEventCenter(kmpInitTaskTime: Long) {
    EventSubscriberRegistry.INSTANCE.register()
    KMPPipelineManager.sendEvent("com.alipay.mobile.client.STARTED")
    val costTime = System.currentTimeMillis() - kmpInitTaskTime
    Logger.d("KMPInitialize", "register kmp event in pipeline end:$costTime")
}

fun initPlatform() {
    Logger.i("KMPInitialize", "initPlatform")
    trySetupResourceContext()

    CpuBoost.initPerfLock(context())
    ClassVerify.init()
    QueuedWorkHelper.init()
    PreloadKMPClass.loadComposeUIClass()
    initEventCenter()
    initBaseLine()
}

/**
 * 初始化KMP基线图事件
 */
fun initBaseLine() {
    // Unlike event registration, this switch defaults to false, so the baseline check runs only
    // when config enables it.
    if (ConfigService.getConfigBoolean(KMP_REGISTER_BASELINE_EVENT, false)) {
        val gradeStrategyInfo = TaskGradeController.getInstance().runInCurrentThread(
            GradeReqInfo(
                GradeBizName.FRAMEWORK,
                "kmp"
            ), null
        )
        // A null strategy counts as not low, so the check goes ahead.
        if (gradeStrategyInfo != null && TextUtils.equals(
                gradeStrategyInfo.strategy,
                "low"
            )
        ) {
            // 降级策略（限制低端机）
            Logger.d("KMPInitialize", "skip initBaseLine: current device perf is low")
            return
        }

        // Set before the task is handed over, so -2 stays visible if the task never runs.
        baseLineStatus = BASELINE_PIPELINE_NOT_REACHED
        Logger.d("KMPInitialize", "MYProfileInstaller：register baseline event in pipeline start")
        val registerStartTime = System.currentTimeMillis()

        // The list starts empty, and its toString() is later sent with the success report.
        val pipelineAddedTask = mutableListOf<Any>()
        tryUseFrameworkExecutorWhenStartup(KmpInitWithListTask(registerStartTime, pipelineAddedTask))
    }
}

fun registerBaseLineCallback(registerStartTime: Long, pipelineAddedTask: List<Any>) {
    // Marks that the task ran; if the listener below never fires, the status stays -3.
    baseLineStatus = BASELINE_CALLBACK_NOT_INVOKED
    try {
        // If getting the future or adding the listener throws, control goes to the outer catch and
        // the status becomes -4. The listener itself runs later on the executor passed as the
        // second argument.
        m.getCompilationStatusAsync()
            .addListener(
                Runnable {
                    // 回报KMP基线图事件
                    val dimension = DefaultDimension()

                    try {
                        // For example, a result code of 1 gives a status of 101; the value is
                        // reported under the same "1789" key as the error cases.
                        baseLineStatus = BASELINE_BASE_VERIFIER + (m.getCompilationStatusAsync().get() as m.CompilationStatus).profileInstallResultCode
                        AntAppMonitor.failure("1789", baseLineStatus, pipelineAddedTask.toString(), dimension)
                        Logger.i("KMPInitialize", "MYProfileVerifier：Result: code=$baseLineStatus")
                    } catch (e: Exception) {
                        // 100 - 200 gives -100, which sets a failed result read apart from the
                        // pre-callback codes -1 to -4.
                        baseLineStatus = BASELINE_BASE_VERIFIER - 200
                        AntAppMonitor.failure("1789", baseLineStatus, e.toString())
                        Logger.i("KMPInitialize", "MYProfileVerifier：error: $e")
                    }
                },
                f1.Default.asExecutor()
            )
        val registerEndTime = System.currentTimeMillis()
        Logger.d("KMPInitialize", "MYProfileInstaller：register baseline event in pipeline end:${registerEndTime - registerStartTime}")
    } catch (e: Throwable) {
        // This outer catch only covers the registration itself; errors inside the listener are
        // handled by its own catch.
        baseLineStatus = BASELINE_UNEXPECTED_ERROR
        Logger.d("KMPInitialize", "MYProfileInstaller： baseline error")
        AntAppMonitor.failure("1789", baseLineStatus, e.toString())
    }
}

/**
 * Sets the status directly, with no check of the value, so any caller can replace the state this
 * file tracks.
 */
fun setBaseLineStatus(status: Int) {
    baseLineStatus = status
}

fun getBaseLineStatus(): Int {
    return baseLineStatus
}
