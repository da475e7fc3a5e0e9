package com.pelrilia.leopard.chat.input.homecreate

import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore

/** Reads the photo permission and the most recent photos of the device's media store. */
class HomeCreatePhotoRepository {

    enum class PermissionState { FULL, LIMITED, DENIED }

    fun getPermissionState(context: Context): PermissionState {
        fun granted(permission: String) = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
        return when {
            Build.VERSION.SDK_INT >= 33 && granted(Manifest.permission.READ_MEDIA_IMAGES) -> PermissionState.FULL
            Build.VERSION.SDK_INT < 33 && granted(Manifest.permission.READ_EXTERNAL_STORAGE) -> PermissionState.FULL
            Build.VERSION.SDK_INT >= 34 && granted(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) -> PermissionState.LIMITED
            else -> PermissionState.DENIED
        }
    }

    /** Newest first, at most [limit]; empty without permission. */
    fun loadRecentPhotos(context: Context, limit: Int): List<HomeCreatePhotoItem> {
        if (limit <= 0 || getPermissionState(context) == PermissionState.DENIED) return emptyList()
        val result = ArrayList<HomeCreatePhotoItem>()
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)
        runCatching {
            context.contentResolver.query(uri, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                while (cursor.moveToNext() && result.size < limit) {
                    val id = cursor.getLong(idColumn)
                    val path = cursor.getString(dataColumn) ?: continue
                    result.add(HomeCreatePhotoItem(id, ContentUris.withAppendedId(uri, id), path, HomeCreatePhotoItem.Type.PHOTO))
                }
            }
        }
        return result
    }
}
