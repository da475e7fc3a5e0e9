/*
 * Exposes one shared h2 flag, built once from a lambda returning false.
 */
package app.ui.window

import app.expr.h2
import app.expr.x_2

object ComposeFlags {

    private val defaultFlag = x_2.f { false }

    fun getDefaultFlag(): h2<Boolean> {
        return defaultFlag
    }
}
