package com.pelrilia.leopard.chat.input

import android.net.Uri

/** Result of an album pick that hands back the picked uris. */
interface SelectImageCallback {
    fun onSelectSuccess(uris: ArrayList<Uri?>?)
    fun onDismiss()
}
