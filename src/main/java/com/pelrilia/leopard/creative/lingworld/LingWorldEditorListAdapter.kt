/*
 * Shows the world editor presets in a RecyclerView. Each row is inflated from one layout and bound
 * to its preset's title and image, then given a click listener and a Torch log listener that both
 * hold that preset. The companion offers JVM static entry points that take a preset and either
 * invoke an untyped callback with it or add its id and title to a log event.
 */
package com.pelrilia.leopard.creative.lingworld

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alipay.android.phone.torchlog.alipay.Torch
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.lingworld.PresetClickListener
import com.pelrilia.leopard.lingworld.PresetEventListener
import com.pelrilia.leopard.utils.ImageUtils

/** Grid of the world editor presets: the preset image and title; a tap hands the preset to onClick. */
class LingWorldEditorListAdapter(
    private val presets: List<LingWorldEditorPreset>,
    private val onClick: (LingWorldEditorPreset) -> Unit
) : RecyclerView.Adapter<LingWorldEditorListAdapter.VH>() {

    override fun getItemCount(): Int = presets.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(LayoutInflater.from(parent.context).inflate(R.layout.biz_item_ling_world_editor, parent, false))

    /**
     * Runs again whenever a holder is reused, so both listeners are replaced by ones holding the
     * preset now shown.
     */
    override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(presets[position], onClick)

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cover: ImageView = itemView.findViewById(R.id.iv_cover)
        private val title: TextView = itemView.findViewById(R.id.tv_title)

        fun bind(preset: LingWorldEditorPreset, onClick: (LingWorldEditorPreset) -> Unit) {
            title.text = preset.title
            ImageUtils.loadImage(preset.presetImageAftsUrl, null, cover)
            itemView.setOnClickListener(PresetClickListener(onClick, preset))
            Torch.forView(itemView).setBizCode("explore").setLogEventListener(PresetEventListener(preset)).bind()
        }

        companion object {
            /**
             * The callback arrives as an untyped Function1 and is cast back to the preset callback
             * before the preset is passed in; the view argument is not used.
             */
            @JvmStatic
            @Suppress("UNCHECKED_CAST")
            fun dispatchClick(callback: Function1<*, *>, preset: LingWorldEditorPreset, view: View) {
                (callback as (LingWorldEditorPreset) -> Unit)(preset)
            }

            @JvmStatic
            fun logPresetEvent(preset: LingWorldEditorPreset, event: LogEvent<*>) {
                event.addExtParam("presetId", preset.presetId)
                event.addExtParam("title", preset.title)
            }
        }
    }
}
