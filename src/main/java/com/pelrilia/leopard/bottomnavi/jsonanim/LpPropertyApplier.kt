package com.pelrilia.leopard.bottomnavi.jsonanim

import android.view.View

/** Custom property applier of a target: sets one animated value on the view (LpAnimPropertyApplier.applyCustomProperty). */
typealias LpPropertyApplier = (View, Float) -> Unit
