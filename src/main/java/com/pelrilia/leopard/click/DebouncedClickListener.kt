/*
 * Forwards every click on a view to debounceClickNoEvent, together with the logger, the last-click
 * time holder, the interval and the wrapped listener.
 */
package com.pelrilia.leopard.click

import android.view.View
import com.pelrilia.leopard.chat.extension.debounceClickNoEvent
import com.pelrilia.leopard.infra.log.api.Logger
import kotlin.jvm.internal.Ref

/**
 * 防抖点击监听器，不带 release 标志的版本
 *
 * 点击事件连同 logger、上次点击时间、间隔与内部 listener 一起交给 [debounceClickNoEvent] 处理。
 */
class DebouncedClickListener(
  @JvmField val recordLog: Logger,
  @JvmField val lastClickTime: Ref.LongRef,
  @JvmField val intervalMillis: Long,
  @JvmField val onClickListener: View.OnClickListener
) : View.OnClickListener {

  override fun onClick(v: View) {
    // lastClickTime is a mutable holder rather than a plain value. Listeners built with the same
    // holder therefore see one shared click time.
    debounceClickNoEvent(recordLog, lastClickTime, intervalMillis, onClickListener, v)
  }
}
