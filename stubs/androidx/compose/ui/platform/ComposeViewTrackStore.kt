@file:JvmName("ComposeViewTrackStore")

package androidx.compose.ui.platform

import androidx.compose.runtime.tooling.ComposeTrackStore

/**
 * Stand-in for the field that the forked Compose adds to ComposeView (the served ComposeView has no such member):
 * the page's track store, kept on the view as a tag so the page host can hand it on and read it back.
 */
var ComposeView.trackStore: ComposeTrackStore?
    get() = getTag(TRACK_STORE_TAG) as? ComposeTrackStore
    set(value) = setTag(TRACK_STORE_TAG, value)

/** The setter in the fork's Java form, as MicroActivity calls it. */
@JvmName("setTrackStoreOf")
fun ComposeView.setTrackStore(store: ComposeTrackStore?) {
    trackStore = store
}

private const val TRACK_STORE_TAG = 0x7f5a0001
