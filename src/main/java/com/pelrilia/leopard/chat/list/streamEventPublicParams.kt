package com.pelrilia.leopard.chat.list

import android.os.Bundle

/** Switch key: release the text-detect model when its item is recycled (default on). */
const val STREAM_ENABLE_RELEASE_TF_LITE = "stream_enable_release_tf_lite"

/** Public switches of the chat stream, shared by the list's holders. */
val streamEventPublicParams: Bundle = Bundle()
