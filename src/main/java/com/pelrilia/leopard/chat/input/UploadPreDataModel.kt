package com.pelrilia.leopard.chat.input

/** One card of the image-upload relay that the front end hands to the input panel's upload tile. */
class UploadPreDataModel
