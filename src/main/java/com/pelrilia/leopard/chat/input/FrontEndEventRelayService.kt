package com.pelrilia.leopard.chat.input

import com.pelrilia.leopard.component.api.ComponentService

/**
 * Relays the front end's image-upload cards and callbacks to the input panel: the current relay is read
 * through the getters, later changes arrive through the change listener.
 */
interface FrontEndEventRelayService : ComponentService {
    fun setImageUploadRelayChangeListener(listener: ImageUploadRelayChangeListener?)
    fun getImageUploadRelayViewId(): String
    fun getImageUploadRelayCards(): List<UploadPreDataModel>
    fun getImageUploadRelayOnDelete(): Function1<UploadPreDataModel?, Unit?>
    fun getImageUploadRelayOnUpdate(): Function1<UploadPreDataModel?, Unit?>
    fun getImageUploadRelayOnDismiss(): Function0<Unit?>
    fun getImageUploadRelayOnComplete(): Function1<List<UploadPreDataModel?>, Unit?>
    fun getImageUploadRelayOnHeightChanged(): Function2<Int?, Map<String?, Any?>, Unit?>

    interface ImageUploadRelayChangeListener {
        fun onRelayChanged(
            viewId: String,
            cards: List<UploadPreDataModel>,
            onDelete: Function1<UploadPreDataModel?, Unit?>,
            onUpdate: Function1<UploadPreDataModel?, Unit?>,
            onDismiss: Function0<Unit?>,
            onComplete: Function1<List<UploadPreDataModel?>, Unit?>,
            onHeightChanged: Function2<Int?, Map<String?, Any?>, Unit?>
        )
    }
}
