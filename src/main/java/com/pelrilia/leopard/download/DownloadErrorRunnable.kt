/*
 * Wraps a download failure as a Runnable; run hands the Loading? holder, context and RpcError to
 * PreviewDownloadHelper.showDownloadFailure.
 */
package com.pelrilia.leopard.download

import android.content.Context
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.ui.helper.PreviewDownloadHelper
import com.pelrilia.leopard.chat.widget.Loading
import kotlin.jvm.internal.Ref

public class DownloadErrorRunnable(
  @JvmField public var holder: Ref.ObjectRef<*>,
  @JvmField public var context: Context,
  @JvmField public var error: RpcError,
) : Runnable {

  public override fun run() {
    // Generic types are erased, so this cast does not check what the holder contains at runtime.
    @Suppress("UNCHECKED_CAST")
    PreviewDownloadHelper.showDownloadFailure(holder as Ref.ObjectRef<Loading?>, context, error)
  }
}
