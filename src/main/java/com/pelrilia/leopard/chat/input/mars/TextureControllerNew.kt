package com.pelrilia.leopard.chat.input.mars
