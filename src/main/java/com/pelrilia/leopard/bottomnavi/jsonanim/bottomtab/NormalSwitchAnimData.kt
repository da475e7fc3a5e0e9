/*
 * Request data for a normal tab switch, including whether icon opacity animates.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimPlayContext

data class NormalSwitchAnimData(
    val playContext: LpAnimPlayContext,
    val includeIconOpacity: Boolean
)
