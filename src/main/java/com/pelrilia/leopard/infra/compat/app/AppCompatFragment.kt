/*
 * Binds an SPM page to this fragment's root view, using the page id from spm and parameters
 * gathered from arguments, new intents and callers. The page is rebound on resume and after each
 * parameter update, and unbound when the view is destroyed. It also forwards activity results,
 * permission results, back presses, key events and new intents to the child fragments of
 * childFragmentManager. Each child call sits in its own try/catch, so one failing child does not
 * stop the rest. The shared state is logParams: onViewCreated, onNewIntent and updateLogParams add
 * to it, spmParams reads it, and clearLogParams empties it.
 */
package com.pelrilia.leopard.infra.compat.app

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycle
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycleFragment
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycleOwner
import com.pelrilia.leopard.infra.compat.tracker.SpmTrackerUtil
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.monitor.api.util.MonitorUtil

import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap

/**
 * [Fragment]实现类
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",  ExportJarName = "unknown",  Level = "product",  Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
abstract class AppCompatFragment : Fragment(),
    OnBackPressedListener,
    OnKeyDownListener,
    OnNewIntentListener,
    LifeCycleOwner {
    private val logger: Logger = LoggerImpl()
        .tag("AppCompatFragment")
    /**
     * Holds the SPM parameters gathered during the fragment's life. A later put for the same key
     * replaces the earlier value, and ConcurrentHashMap rejects null keys and values.
     */
    private val logParams = ConcurrentHashMap<String, String>()

    /**
     * 获取 SPM 中的 PageId。
     * 该值默认会设置到 [LPSpmUtil.bindPage] 方法中的 pageId 参数上。
     */
    open val spm: String
        get() = ""

    /**
     * 获取 SPM 中的自定义参数。
     * 该值默认会设置到 [LPSpmUtil.bindPage] 方法中的 params 参数上。
     */
    val spmParams: Map<String, String>
        get() = LinkedHashMap<String,String>().apply {
            // A new map is built on each read, and the public common params go in last, so they
            // win on key clashes. For example, if logParams has a=1 and the common params have
            // a=2, the result has a=2.
            putAll(logParams)
            putAll(MonitorUtil.getPubCommonParams())
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default spm getter returns an empty string, so nothing is bound unless a subclass
        // overrides spm.
        if (!TextUtils.isEmpty(spm)) {
            try {
                // Biz params go in after the common ones, so they override on duplicate keys. Any
                // exception from extracting params or binding is only logged, so view creation
                // goes on.
                logParams.putAll(SpmTrackerUtil.getSpmCommonParams(arguments))
                logParams.putAll(SpmTrackerUtil.getSpmBizParams(arguments))
                LPSpmUtil.bindPage(view, spm, spmParams)
                logger.info("bindPage success: spm=$spm")
            } catch (e: Exception) {
                logger.error("bindPage error: spm=$spm", e)
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
    }

    /**
     *  更新SPM参数
     */
    open fun updateLogParams(params: Map<String, String>) {
        // The merge is followed by a rebind at once, so the new values reach the page that is
        // already bound.
        logParams.putAll(params)
        bindPageSpm()
    }

    fun bindPageSpm() {
        if (!TextUtils.isEmpty(spm)) {
            try {
                // view is nullable outside the view lifecycle. Whatever bindPage throws is logged
                // and not rethrown.
                LPSpmUtil.bindPage(view, spm, spmParams)
            } catch (e: Exception) {
                logger.error("bindPage error", e)
            }
        }
    }

    /**
     * 判断当前条件是否满足
     * @return true，满足；false，不满足
     */
    fun checkCondition(): Boolean {
        // This returns true only when there is at least one child fragment. The dispatch methods
        // below use it as their guard.
        if (childFragmentManager == null) {
            logger.error("childFragmentManager is null")
            return false
        }
        if (childFragmentManager.fragments == null) {
            logger.error("childFragmentManager.fragments is null")
            return false
        }
        if (childFragmentManager.fragments.isEmpty()) {
            logger.error("childFragmentManager fragments is empty")
            return false
        }
        return true
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logger.info("onActivityResult: requestCode=$requestCode, resultCode=$resultCode, data=$data")

        // Every child receives the result, with no early stop, and each child's exception is
        // logged on its own.
        if (checkCondition()) {
            for (fragment in childFragmentManager.fragments) {
                try {
                    fragment.onActivityResult(requestCode, resultCode, data)
                } catch (e: Exception) {
                    logger.error("onActivityResult, error", e)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Unlike onActivityResult, the log line here is written only when there are children.
        if (checkCondition()) {
            logger.info("onRequestPermissionsResult: requestCode=$requestCode, permissions=${Arrays.toString(permissions)}, grantResults=${Arrays.toString(
                grantResults
            )}")

            for (fragment in childFragmentManager.fragments) {
                try {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
                } catch (e: Exception) {
                    logger.error("onRequestPermissionsResult, error", e)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Rebinding on each resume applies any params added while the fragment was paused or
        // detached from view.
        bindPageSpm()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        logger.info("onConfigurationChanged: configuration=$configuration")
    }

    override fun onBackPressed(): Boolean {
        if (!checkCondition()) {
            return false
        }

        // Children are asked in fragment-manager order, and those not implementing the listener
        // are skipped. Given children A (no listener), B (returns false) and C (returns true), the
        // method returns true after C, and any later children are not asked.
        for (fragment in childFragmentManager.fragments) {
            try {
                if (fragment !is OnBackPressedListener) {
                    continue
                }
                if (fragment.onBackPressed()) {
                    logger.info("child Fragment intercept onBackPressed success")
                    return true
                }
            } catch (e: Exception) {
                logger.error("onBackPressed, error", e)
            }
        }

        logger.info("none child Fragment intercept onBackPressed")
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (!checkCondition()) {
            return false
        }

        // This follows the same first-consumer-wins rule as onBackPressed, but for key events.
        for (fragment in childFragmentManager.fragments) {
            try {
                if (fragment !is OnKeyDownListener) {
                    continue
                }
                if (fragment.onKeyDown(keyCode, event)) {
                    logger.info("child Fragment intercept onKeyDown success: keyCode=$keyCode")
                    return true
                }
            } catch (e: Exception) {
                logger.error("onKeyDown, error", e)
            }
        }

        logger.info("none child Fragment intercept onKeyDown: keyCode=$keyCode")
        return false
    }

    /**
     *  把新的 intent 传递给已经加载的子[Fragment]，并更新 SPM 参数
     *  @param intent intent的参数
     */
    @CallSuper
    override fun onNewIntent(intent: Intent) {
        // With no children, the method returns here, before the intent's SPM params are merged, so
        // the page is not rebound in that case.
        if (!checkCondition()) {
            return
        }

        for (fragment in childFragmentManager.fragments) {
            try {
                if (fragment !is OnNewIntentListener) {
                    continue
                }
                fragment.onNewIntent(intent)
            } catch (e: Exception) {
                logger.error("onNewIntent, error", e)
            }
        }
        // The intent's params are merged after every listening child has received it, and then the
        // page is rebound with the combined params.
        logParams.putAll(SpmTrackerUtil.getSpmCommonParams(intent))
        logParams.putAll(SpmTrackerUtil.getSpmBizParams(intent))
        bindPageSpm()

    }

    /**
     * 清理日志参数
     */
    open fun clearLogParams() {
        // Clearing does not rebind. The next bindPageSpm, for example in onResume, sends only the
        // public common params.
        logParams.clear()
    }

    override fun onDestroyView() {
        if (!TextUtils.isEmpty(spm)) {
            // The unbind runs before super.onDestroyView, while the view is still reachable
            // through view.
            view?.let { LPSpmUtil.unBindPage(it, spm) }
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * LifeCycleFragment.attach is called with this fragment on every read of the property.
     */
    override val lifeCycle: LifeCycle
        get() = LifeCycleFragment.attach(this)
}
