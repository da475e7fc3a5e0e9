package com.pelrilia.leopard.chat.input.homecreate

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.entry.HomeCreatePhotoAdapterAltFunction
import com.pelrilia.leopard.chat.entry.HomeCreatePhotoAdapterFunction
import com.pelrilia.leopard.chat.entry.PhotoCallbackClickListener
import com.pelrilia.leopard.chat.entry.PhotoItemClickListener

/** The photo row of the home create panel: camera tile, album tile (no permission), then recent photos. */
class HomeCreatePhotoAdapter(
    private val onCameraClick: () -> Unit,
    private val onAlbumClick: () -> Unit,
    private val onCameraExpose: () -> Unit,
    private val onAlbumExpose: () -> Unit,
    private val onPhotoClick: (HomeCreatePhotoItem) -> Unit
) : RecyclerView.Adapter<HomeCreatePhotoAdapter.VH>() {

    private val items = ArrayList<HomeCreatePhotoItem>()

    class VH(view: View) : RecyclerView.ViewHolder(view) {
        val photo: ImageView? = view.findViewById(R.id.iv_home_create_photo)
        val icon: ImageView? = view.findViewById(R.id.iv_home_create_photo_icon)
        val selected: ImageView? = view.findViewById(R.id.iv_home_create_photo_selected)
        val title: TextView? = view.findViewById(R.id.tv_home_create_photo_title)
        val mask: View? = view.findViewById(R.id.view_home_create_photo_mask)

        /** Click entry points of the chat/entry listener pieces: camera tile, album tile, tile callback, photo. */
        companion object {
            @JvmStatic fun runPhotoAdapterCallback(adapter: HomeCreatePhotoAdapter): Any = adapter.onCameraClick()
            @JvmStatic fun runPhotoAdapterAltCallback(adapter: HomeCreatePhotoAdapter): Any = adapter.onAlbumClick()
            @JvmStatic fun onCallbackClick(callback: Function0<*>?, view: View?) { callback?.invoke() }
            @JvmStatic fun handleItemClick(adapter: HomeCreatePhotoAdapter, item: HomeCreatePhotoItem, view: View?) = adapter.onPhotoClick(item)
        }
    }

    fun updateItems(newItems: List<HomeCreatePhotoItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(LayoutInflater.from(parent.context).inflate(R.layout.biz_item_home_create_photo, parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        val isPhoto = item.type == HomeCreatePhotoItem.Type.PHOTO
        holder.photo?.visibility = if (isPhoto) View.VISIBLE else View.GONE
        holder.icon?.visibility = if (isPhoto) View.GONE else View.VISIBLE
        holder.title?.visibility = if (isPhoto) View.GONE else View.VISIBLE
        holder.selected?.visibility = if (item.selected) View.VISIBLE else View.GONE
        holder.mask?.visibility = if (item.selected) View.VISIBLE else View.GONE
        when (item.type) {
            HomeCreatePhotoItem.Type.CAMERA -> {
                holder.title?.setText(R.string.home_create_photo_camera)
                onCameraExpose()
                holder.itemView.setOnClickListener(PhotoCallbackClickListener(HomeCreatePhotoAdapterFunction(this)))
            }
            HomeCreatePhotoItem.Type.ALBUM -> {
                holder.title?.setText(R.string.home_create_photo_album)
                onAlbumExpose()
                holder.itemView.setOnClickListener(PhotoCallbackClickListener(HomeCreatePhotoAdapterAltFunction(this)))
            }
            HomeCreatePhotoItem.Type.PHOTO -> {
                holder.photo?.setImageURI(item.uri)
                holder.itemView.setOnClickListener(PhotoItemClickListener(this, item))
            }
        }
    }
}
