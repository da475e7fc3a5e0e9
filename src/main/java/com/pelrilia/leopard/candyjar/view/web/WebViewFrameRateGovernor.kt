/*
 * Builds JavaScript that throttles a page's requestAnimationFrame callbacks and its short
 * setTimeout/setInterval delays, plus a debug-only FPS counter. buildScript joins the two throttle
 * scripts, each gated by WebViewPoolPolicy and its own ConfigService switch. It bakes the
 * configured frame rate and minimum delay into the text at build time. It only returns the text;
 * injectFpsMonitor is the one method here that evaluates script on a web view itself.
 */
package com.pelrilia.leopard.candyjar.view.web

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.render.WebViewPoolPolicy
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.PackageUtils
import com.pelrilia.leopard.webkit.WebViewCompat

/**
 * WebView JavaScript 帧率调控器
 *
 * 通过注入 JS 脚本到 WebView 来实现以下功能：
 * 1. 限制 requestAnimationFrame 至目标帧率（默认 30fps）
 * 2. 限制 setTimeout/setInterval 高频定时器
 *
 * 所有参数均通过配置中心控制
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product")
object WebViewFrameRateGovernor {

    /**
     * 构建完整的 JS 脚本（根据开关动态拼接）
     *
     * @return 需要注入的 JS 字符串，所有开关均关闭时返回空字符串
     */
    fun buildScript(): String {
        // Each enabled part is followed by a line break and starts with ';', so the two wrappers
        // stay separate statements when joined.
        val sb = StringBuilder()
        if (isRafGovernEnabled()) {
            sb.appendLine(rafThrottleScript())
        }
        if (isTimerGovernEnabled()) {
            sb.appendLine(timerThrottleScript())
        }
        return sb.toString()
    }

    /**
     * requestAnimationFrame 帧率限制开关
     *
     * 需 WebViewPoolPolicy 开关开启，且配置 LP_FLASHAPP_RAF_GOVERN_ENABLE 为 true
     * 默认 true
     */
    private fun isRafGovernEnabled(): Boolean {
        // Because && short-circuits, the config switch is read only when the pool policy allows
        // governing.
        return WebViewPoolPolicy.isGovernEnabled() &&
                ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean("LP_FLASHAPP_RAF_GOVERN_ENABLE", true)
    }

    /**
     * 目标帧率
     */
    internal fun getTargetFps(): Int {
        // The value goes into the script unchecked; the script does nothing when it is 0 or less
        // or 60 or more, so a value of 60 turns throttling off.
        return ServiceLoader.findGlobalService(ConfigService::class).getConfigInt("LP_FLASHAPP_RAF_TARGET_FPS", 30)
    }

    /**
     * 生成包裹 requestAnimationFrame 的 JS 脚本
     *
     * 原理：
     * - 拦截 rAF 注册，将回调放入待执行队列
     * - 调度循环在距上次执行达到 (1000/targetFps) 时统一执行队列中的回调
     */
    private fun rafThrottleScript(): String {
        val targetFps = getTargetFps()
        // At 30 fps the interval is about 33.3 ms. If a native frame lands 40 ms after the last
        // batch, lastFrameTime becomes now minus 6.7 ms, which keeps batches on a 33.3 ms grid.
        // The queue is swapped out before running, so callbacks that request another frame wait
        // for the next batch, and every callback in a batch gets the same timestamp. Cancelling
        // nulls the entry in the running batch or the queue, and the native loop stops once no
        // live entry is pending.
        return """
;(function() {
  'use strict';
  var targetFps = $targetFps; 
  if (targetFps <= 0 || targetFps >= 60) return;
  if (typeof window.requestAnimationFrame !== 'function') return;

  var originalRaf = window.requestAnimationFrame.bind(window);
  var originalCaf = window.cancelAnimationFrame ? window.cancelAnimationFrame.bind(window) : clearTimeout;

  var fpsInterval = 1000 / targetFps;
  var lastFrameTime = performance.now();

  var pendingCallbacks = [];
  var nextId = 1;
  var isLoopRunning = false;
  var callbacksToRun = [];

  function rafLoop() {
    var now = performance.now();
    var elapsed = now - lastFrameTime;

    if (elapsed >= fpsInterval) {
      lastFrameTime = now - (elapsed % fpsInterval);

      callbacksToRun = pendingCallbacks;
      pendingCallbacks = [];

      for (var i = 0; i < callbacksToRun.length; i++) {
        var item = callbacksToRun[i];
        if (item === null) continue; 
        
        try {
          item.cb.call(window, now);
        } catch (e) {
          setTimeout(function() { throw e; }, 0);
        }
      }
    }

    var hasPending = false;
    for (var j = 0; j < pendingCallbacks.length; j++) {
      if (pendingCallbacks[j] !== null) {
        hasPending = true;
        break;
      }
    }

    if (hasPending) {
      originalRaf(rafLoop);
    } else {
      isLoopRunning = false;
    }
  }

  window.requestAnimationFrame = function(callback) {
    var id = nextId++;
    pendingCallbacks.push({ id: id, cb: callback });

    if (!isLoopRunning) {
      isLoopRunning = true;
      lastFrameTime = performance.now();
      originalRaf(rafLoop);
    }
    return id;
  };

  window.cancelAnimationFrame = function(id) {
    for (var k = 0; k < callbacksToRun.length; k++) {
      if (callbacksToRun[k] !== null && callbacksToRun[k].id === id) {
        callbacksToRun[k] = null;
        return;
      }
    }
    for (var i = 0; i < pendingCallbacks.length; i++) {
      if (pendingCallbacks[i] !== null && pendingCallbacks[i].id === id) {
        pendingCallbacks[i] = null;
        return;
      }
    }
  };
})();
        """.trimIndent()
    }

    /**
     * setTimeout / setInterval 最小延迟限制开关
     *
     * 需 WebViewPoolPolicy 开关开启，且配置 LP_FLASHAPP_TIMER_GOVERN_ENABLE 为 true
     * 默认 true
     */
    private fun isTimerGovernEnabled(): Boolean {
        // Same gating as the rAF switch but with its own key, so either throttle can be turned off
        // alone.
        return WebViewPoolPolicy.isGovernEnabled() &&
                ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean("LP_FLASHAPP_TIMER_GOVERN_ENABLE", true)
    }

    /**
     * 最小定时器延迟（ms）
     */
    private fun getTimerMinDelay(): Int {
        // Interpolated into the timer script unchecked; a value of 0 or less leaves the timers
        // unpatched.
        return ServiceLoader.findGlobalService(ConfigService::class).getConfigInt("LP_FLASHAPP_TIMER_MIN_DELAY", 33)
    }

    /**
     * 生成包裹 setTimeout/setInterval 的 JS 脚本
     *
     * 原理：
     * - 劫持 setTimeout/setInterval，当用户设定的延迟 < 最小阈值时，强制调整为该阈值
     * - 仅当延迟大于 4ms 且小于最小值时才调整
     */
    private fun timerThrottleScript(): String {
        val minDelay = getTimerMinDelay()
        // With minDelay 33, setTimeout(fn, 16) runs with 33, while setTimeout(fn, 4) and
        // setTimeout(fn, 50) are unchanged. A missing delay counts as 0 but is passed on as given.
        // A non-numeric delay becomes NaN, fails both comparisons and passes through. Extra
        // arguments are copied, so they still reach fn.
        return """
;(function() {
  'use strict';
  var minDelay = $minDelay;
  if (minDelay <= 0) return;

  var originalSetTimeout = window.setTimeout;
  var originalSetInterval = window.setInterval;

  window.setTimeout = function(fn, delay) {
    var d = (delay === undefined || delay === null) ? 0 : Number(delay);
    // 豁免 0~4ms 的宏任务切片请求，拦截并拉高大于 4ms 且小于 minDelay 的定时器
    var actualDelay = (d > 4 && d < minDelay) ? minDelay : delay;
    var args = Array.prototype.slice.call(arguments);
    args[1] = actualDelay;
    return originalSetTimeout.apply(window, args);
  };

  window.setInterval = function(fn, delay) {
    var d = (delay === undefined || delay === null) ? 0 : Number(delay);
    // 同理豁免 0~4ms 的高频轮询（尽管极其罕见）
    var actualDelay = (d > 4 && d < minDelay) ? minDelay : delay;
    var args = Array.prototype.slice.call(arguments);
    args[1] = actualDelay;
    return originalSetInterval.apply(window, args);
  };
})();
        """.trimIndent()
    }

    /**
     * 注入 debug FPS 显示脚本
     * 仅在 rAF 帧率限制开启且为 Debuggable 环境时注入
     */
    fun injectFpsMonitor(webView: WebViewCompat) {
        // tick calls window.requestAnimationFrame each time it runs, so once the throttle wrapper
        // is installed the counter shows the throttled rate.
        if (!isRafGovernEnabled()) return
        if (!PackageUtils.isDebuggable()) return
        // The element id check stops repeated injections from adding a second counter, and while
        // the document is loading the setup waits for DOMContentLoaded. The number shown is the
        // frames counted over each window of at least 1000 ms.
        val script = """
;(function(){
  'use strict';
  function initMonitor() {
    if(document.getElementById('__lp_fps_monitor')) return;
    var target = document.body || document.documentElement;
    if(!target) return;
    
    var el = document.createElement('div');
    el.id = '__lp_fps_monitor';
    el.textContent = 'FPS: --';
    el.style.cssText = 'position:fixed;top:8px;left:8px;z-index:999999;padding:4px 10px;background:rgba(0,0,0,0.7);color:#0f0;font:bold 13px/1.4 monospace;border-radius:4px;pointer-events:none;';
    target.appendChild(el);
    
    var frames = 0, lastTime = performance.now();
    (function tick(now){
      frames++;
      if(now - lastTime >= 1000){
        el.textContent = 'FPS: ' + frames;
        frames = 0;
        lastTime = now;
      }
      requestAnimationFrame(tick);
    })(lastTime);
  }

  if (document.readyState === 'loading') {
    document.addEventListener('DOMContentLoaded', initMonitor);
  } else {
    initMonitor();
  }
})();
        """.trimIndent()
        // The null callback means the evaluation result is ignored.
        webView.evaluateJavascript(script, null)
    }

}
