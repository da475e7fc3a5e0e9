package com.pelrilia.leopard.chat.input

import com.pelrilia.leopard.chat.input.lensdetail.InputPanelLensDetailControl
import com.pelrilia.leopard.component.framwork.ComponentEvent

/** Asks the host to show the input panel's launcher bottom sheet (posted by the upload tile's settings button). */
class InputPanelLauncherBottomSheetDialog(val control: InputPanelLensDetailControl?) : ComponentEvent
