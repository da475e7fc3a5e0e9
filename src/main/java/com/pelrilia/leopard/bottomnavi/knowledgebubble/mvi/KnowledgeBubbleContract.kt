package com.pelrilia.leopard.bottomnavi.knowledgebubble.mvi
