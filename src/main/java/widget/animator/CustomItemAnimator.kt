package widget.animator

import android.support.v7.widget.DefaultItemAnimator

/** The item animator of the popup option lists (the default add/remove/move animations). */
open class CustomItemAnimator : DefaultItemAnimator()
