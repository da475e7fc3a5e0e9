package com.pelrilia.leopard.flashApp.mycreation

/** Floating window of the fullscreen return; the coordinator only declares a slot for it. */
class ReturnFloatingWindow
