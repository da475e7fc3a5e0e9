/*
 * A Runnable that stores a download outcome flag and, when run, forwards it with the Loading?
 * holder and context to PreviewDownloadHelper.showDownloadResult.
 */
package com.pelrilia.leopard.download

import android.content.Context
import com.pelrilia.leopard.chat.ui.helper.PreviewDownloadHelper
import com.pelrilia.leopard.chat.widget.Loading
import kotlin.jvm.internal.Ref

public class DownloadResultRunnable(
  @JvmField public var holder: Ref.ObjectRef<*>,
  @JvmField public var flag: Boolean,
  @JvmField public var context: Context,
) : Runnable {

  public override fun run() {
    // Arguments go in the order holder, flag, context, unlike postDownloadResult, which takes
    // holder, context, flag.
    @Suppress("UNCHECKED_CAST")
    PreviewDownloadHelper.showDownloadResult(holder as Ref.ObjectRef<Loading?>, flag, context)
  }
}
