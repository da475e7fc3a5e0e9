package com.belrovia.wealth.ichat.afwealth.mxcinterface

// Callbacks and data channels the widget interfaces hand over; no member of them is called in the tree.
interface MxcExternalRenderCallback
interface MxcExternalClickCallback
interface MxcExternalFullScreenPopCallback
interface MxcDataProcessInterface
interface MxcInputDataProcessInterface
interface DataCallbackInterface
interface DataEventCallbackInterface
