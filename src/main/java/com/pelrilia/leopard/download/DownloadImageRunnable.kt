/*
 * A Runnable that, when run, reports an empty-URL failure through
 * PreviewDownloadHelper.showEmptyUrlFailure using the stored Loading? holder and context; it
 * carries no flag or error.
 */
package com.pelrilia.leopard.download

import android.content.Context
import com.pelrilia.leopard.chat.ui.helper.PreviewDownloadHelper
import com.pelrilia.leopard.chat.widget.Loading
import kotlin.jvm.internal.Ref

public class DownloadImageRunnable(
  @JvmField public var holder: Ref.ObjectRef<*>,
  @JvmField public var context: Context,
) : Runnable {

  public override fun run() {
    @Suppress("UNCHECKED_CAST")
    PreviewDownloadHelper.showEmptyUrlFailure(holder as Ref.ObjectRef<Loading?>, context)
  }
}
