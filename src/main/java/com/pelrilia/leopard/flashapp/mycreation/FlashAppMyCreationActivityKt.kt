package com.pelrilia.leopard.flashApp.mycreation
