package com.pelrilia.leopard.bottomnavi.component

/**
 * Returns "next" when isShowingNext is true, otherwise "normal".
 */
fun resolveDisplayMode(isShowingNext: Boolean): String = if (isShowingNext) "next" else "normal"
