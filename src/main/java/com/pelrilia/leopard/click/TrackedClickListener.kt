/*
 * Forwards every click on a view to debounceClick, together with the logger, the last-click time
 * holder, the interval, the release flag and the wrapped listener.
 */
package com.pelrilia.leopard.click

import android.view.View
import com.pelrilia.leopard.chat.extension.debounceClick
import com.pelrilia.leopard.infra.log.api.Logger
import kotlin.jvm.internal.Ref

/**
 * 防抖点击监听器
 *
 * 点击事件连同 logger、上次点击时间、间隔、release 标志与内部 listener 一起交给 [debounceClick] 处理。
 */
class TrackedClickListener(
  @JvmField val recordLog: Logger,
  @JvmField val lastClickTime: Ref.LongRef,
  @JvmField val intervalMillis: Long,
  @JvmField val release: Boolean,
  @JvmField val onClickListener: View.OnClickListener
) : View.OnClickListener {

  override fun onClick(v: View) {
    // The release flag is fixed when the listener is built, so every click passes the same value.
    debounceClick(recordLog, lastClickTime, intervalMillis, release, onClickListener, v)
  }
}
