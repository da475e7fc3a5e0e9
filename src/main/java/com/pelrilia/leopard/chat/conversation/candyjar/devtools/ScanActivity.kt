/*
 * Reuses the barcode library's capture screen unchanged, under an internal activity class.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.devtools

import com.journeyapps.barcodescanner.CaptureActivity

internal class ScanActivity : CaptureActivity()
