/*
 * Base activity that relays activity callbacks (new intents, key presses, back presses, permission
 * results, configuration changes and activity results) to the fragments of its support fragment
 * manager. It also binds and unbinds page tracking around its lifecycle. Tracking runs only when a
 * subclass returns a non-empty getSpm(). Parameters taken from intents and from updateLogParams
 * build up in logParams, and getSpmParams merges them with common monitor parameters before each
 * bind. Every fragment relay is gated by checkCondition and catches exceptions per fragment, so
 * one failing fragment does not stop the loop.
 */
package com.pelrilia.leopard.infra.compat.app

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.app.ui.BaseFragmentActivity
import com.alipay.mobile.security.behavior.ApsePscModule
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycle
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycleFragment
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycleOwner
import com.pelrilia.leopard.infra.compat.tracker.SpmTrackerUtil
import com.pelrilia.leopard.infra.config.ConfigServiceImpl
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl
import com.pelrilia.leopard.infra.monitor.api.battery.BatterySnapshotCollector
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.monitor.api.util.MonitorUtil

import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
abstract class AppCompatActivity : BaseFragmentActivity(), LifeCycleOwner {
    private val logger: Logger = LoggerImpl().tag("AppCompatActivity")
    /**
     * Passed to the first-page monitor on each focus change; onPause sets isPaused to true, so
     * focus changes after a pause send that flag.
     */
    private val monitorParamMap = HashMap<String, String>()
    /**
     * Entries are added and overwritten but never removed, so parameters from earlier intents stay
     * in later binds unless a later put replaces the same key.
     */
    private val logParams = ConcurrentHashMap<String, String>()
    private var enableApsePsc = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindPageSpm()
        AppCompatDelegate.initUiMode()
        // Read after the first bindPageSpm; until this runs, dispatchTouchEvent uses the field
        // default of true.
        enableApsePsc = ConfigServiceImpl().getConfigBoolean("LP_ENABLE_VIRTUAL_CLICK_SECURITY", true)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        try {
            // Passes the new intent explicitly because this.intent still returns the old one
            // unless it is replaced.
            bindPageSpm(intent)
        } catch (e: Exception) {
            logger.error("onNewIntent error", e)
        }
        if (checkCondition()) {
            for (fragment in supportFragmentManager.fragments) {
                try {
                    logger.info("onNewIntent success")
                    // The log line runs for every fragment, but only OnNewIntentListener fragments
                    // receive the intent.
                    if (fragment is OnNewIntentListener) {
                        (fragment as OnNewIntentListener).onNewIntent(intent)
                    }
                } catch (e: Exception) {
                    logger.error("onNewIntent error", e)
                }
            }
        }
    }

    /**
     * Calls attach on every access instead of caching the result.
     */
    override val lifeCycle: LifeCycle
        get() = LifeCycleFragment.attach(this)

    override fun onDestroy() {
        // Unbinds with the same spm and merged parameters used for binding, before super.onDestroy
        // runs.
        if (!TextUtils.isEmpty(getSpm())) {
            LPSpmUtil.unBindPage(this, getSpm(), getSpmParams())
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (!checkCondition()) return super.onKeyDown(keyCode, event)
        for (fragment in supportFragmentManager.fragments) {
            try {
                if (fragment is OnKeyDownListener) {
                    // The first fragment in list order that returns true consumes the key. For
                    // fragments [A, B], if A returns false and B returns true, the method returns
                    // true and super.onKeyDown is never called. A fragment that throws is logged
                    // and skipped.
                    if ((fragment as OnKeyDownListener).onKeyDown(keyCode, event)) {
                        logger.info("child fragment intercept onKeyDown success")
                        return true
                    }
                }
            } catch (e: Exception) {
                logger.error("onKeyDown error", e)
            }
        }
        logger.info("none child fragment intercept onKeyDown:$keyCode")
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        if (!checkCondition()) {
            super.onBackPressed()
            return
        }
        for (fragment in supportFragmentManager.fragments) {
            try {
                if (fragment is OnBackPressedListener) {
                    // Same rule as onKeyDown: the first fragment returning true stops the loop,
                    // and super.onBackPressed runs only if no fragment consumes the press.
                    if ((fragment as OnBackPressedListener).onBackPressed()) {
                        logger.info("child fragment intercept onBackPressed success")
                        return
                    }
                }
            } catch (e: Exception) {
                logger.error("onBackPressed error", e)
            }
        }
        logger.info("none child fragment intercept onBackPressed")
        super.onBackPressed()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (checkCondition()) {
            for (fragment in supportFragmentManager.fragments) {
                try {
                    logger.info("onRequestPermissionsResult success")
                    // Every fragment gets the result, not just listener implementations.
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
                } catch (e: Exception) {
                    logger.error("onRequestPermissionsResult error", e)
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (checkCondition()) {
            for (fragment in supportFragmentManager.fragments) {
                try {
                    logger.info("onConfigurationChanged success")
                    fragment.onConfigurationChanged(newConfig)
                } catch (e: Exception) {
                    logger.error("onConfigurationChanged error", e)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        BatterySnapshotCollector.capture(this.javaClass.simpleName, "resume")
        // Rebinds on each resume, so a page returning to the foreground is bound again, including
        // right after the bind in onCreate.
        bindPageSpm()
    }

    override fun onPause() {
        monitorParamMap["isPaused"] = "true"
        BatterySnapshotCollector.capture(this.javaClass.simpleName, "pause")
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Called on focus gain and loss; hasFocus lets the monitor tell them apart.
        MonitorUtil.upLoadFirstPageMonitor(this, hasFocus, monitorParamMap)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (checkCondition()) {
            for (fragment in supportFragmentManager.fragments) {
                try {
                    logger.info("onActivityResult success")
                    fragment.onActivityResult(requestCode, resultCode, data)
                } catch (e: Exception) {
                    logger.error("onActivityResult error", e)
                }
            }
        }
    }

    /**
     * 更新SPM参数
     */
    open fun updateLogParams(params: Map<String, String>) {
        // Keys in params overwrite existing keys. The rebind happens only when getSpm() is
        // non-empty.
        logParams.putAll(params)
        bindPageSpm()
    }

    open fun getSpm(): String {
        // The empty default turns off all binding and unbinding; subclasses override this to
        // enable tracking.
        return ""
    }

    fun getSpmParams(): Map<String, String> {
        val uniteParams = LinkedHashMap<String, String>()
        uniteParams.putAll(logParams)
        val pubCommonParams = MonitorUtil.getPubCommonParams()
        // Common params are added last, so they win on duplicate keys. For example, logParams
        // {a=1} and common {a=2, b=3} give {a=2, b=3}.
        uniteParams.putAll(pubCommonParams)
        return uniteParams
    }

    private fun checkCondition(): Boolean {
        // Returns false for a null manager, a null fragment list or an empty list. Callers then
        // either fall back to super or skip the relay.
        if (supportFragmentManager == null) {
            logger.error("supportFragmentManager is null")
            return false
        }
        if (supportFragmentManager.fragments == null) {
            logger.error("supportFragmentManager.fragments is null")
            return false
        }
        if (supportFragmentManager.fragments.isEmpty()) {
            logger.error("supportFragmentManager fragments is empty")
            return false
        }
        return true
    }

    private fun bindPageSpm() {
        if (!TextUtils.isEmpty(getSpm())) {
            try {
                // Uses the activity's current intent, so repeated calls re-add the same intent
                // parameters, which is harmless because equal keys just overwrite.
                logParams.putAll(SpmTrackerUtil.getSpmCommonParams(intent))
                logParams.putAll(SpmTrackerUtil.getSpmBizParams(intent))
                LPSpmUtil.bindPage(this, getSpm(), getSpmParams())
            } catch (e: Exception) {
                logger.error("bindPage error", e)
            }
        }
    }

    fun bindPageSpm(tmpIntent: Intent?) {
        // A null argument falls back to the activity's own intent, so this matches the no-argument
        // overload.
        val intent = tmpIntent ?: this.intent
        if (!TextUtils.isEmpty(getSpm())) {
            try {
                logParams.putAll(SpmTrackerUtil.getSpmCommonParams(intent))
                logParams.putAll(SpmTrackerUtil.getSpmBizParams(intent))
                LPSpmUtil.bindPage(this, getSpm(), getSpmParams())
            } catch (e: Exception) {
                logger.error("bindPage error", e)
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (enableApsePsc) {
            // The security module's result is only logged and never changes how the event is
            // dispatched.
            val offerEvent = ApsePscModule.offerEvent(ev)
            logger.info("dispatchTouchEvent offerEvent :$offerEvent")
        }
        return super.dispatchTouchEvent(ev)
    }
}
