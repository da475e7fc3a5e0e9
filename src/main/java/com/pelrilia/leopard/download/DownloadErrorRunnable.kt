package com.pelrilia.leopard.download

import android.content.Context
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.ui.helper.`PreviewDownloadHelper$startDownloadImageFile$1`
import kotlin.jvm.internal.Ref

public class DownloadErrorRunnable(
  @JvmField public var holder: Ref.ObjectRef<*>,
  @JvmField public var context: Context,
  @JvmField public var error: RpcError,
) : Runnable {

  /**
   * The RpcError is kept from construction so showDownloadFailure receives that error whenever
   * this runs.
   */
  public override fun run() {
    `PreviewDownloadHelper$startDownloadImageFile$1`.showDownloadFailure(holder, context, error)
  }
}
