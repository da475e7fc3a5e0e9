/*
 * Adapts a one-argument Boolean function to PreviewDownloadHelper.postDownloadResult, passing the
 * stored Loading? holder and context along with the received flag.
 */
package com.pelrilia.leopard.download

import android.content.Context
import com.pelrilia.leopard.chat.ui.helper.PreviewDownloadHelper
import com.pelrilia.leopard.chat.widget.Loading
import kotlin.jvm.internal.Ref

public class DownloadImageCallback(
  @JvmField public var holder: Ref.ObjectRef<*>,
  @JvmField public var context: Context,
) : Function1<Boolean, Unit> {

  public override fun invoke(flag: Boolean) {
    // The holder's element type is erased, so this cast never fails at runtime.
    @Suppress("UNCHECKED_CAST")
    PreviewDownloadHelper.postDownloadResult(holder as Ref.ObjectRef<Loading?>, context, flag)
  }
}
