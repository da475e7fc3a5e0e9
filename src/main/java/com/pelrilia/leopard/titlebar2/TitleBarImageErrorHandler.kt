/*
 * Acts as an image-load error callback. It passes the title bar, the shared error holder and the
 * reported error, which may be null, to TitleBarView.onAvatarLoadError.
 */
package com.pelrilia.leopard.titlebar2

import com.pelrilia.leopard.infra.image.api.data.ImageLoadException
import com.pelrilia.leopard.view.TitleBarView
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/**
 * 标题栏图片加载异常回调，交给 [TitleBarView.onAvatarLoadError] 处理
 */
class TitleBarImageErrorHandler(@JvmField val titleBar: TitleBarView, @JvmField val errorRef: Ref.ObjectRef<ImageLoadException?>) : Function1<ImageLoadException?, Unit>  {
  override fun invoke(error : ImageLoadException?) {
      TitleBarView.onAvatarLoadError(titleBar, errorRef, error)
  }
}
