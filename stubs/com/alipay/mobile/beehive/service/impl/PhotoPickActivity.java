// Stand-in for the beehive photo SDK's album page (outside SDK, not served): asks the system's
// image picker for up to maxSelect images and reports them to the pending PhotoService listener.
package com.alipay.mobile.beehive.service.impl;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alipay.mobile.beehive.service.PhotoInfo;
import com.alipay.mobile.beehive.service.PhotoSelectListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickActivity extends Activity {
    static PhotoSelectListener pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra("maxSelect", 1) > 1);
        startActivityForResult(Intent.createChooser(pick, null), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PhotoSelectListener listener = pending;
        pending = null;
        List<PhotoInfo> photos = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            int max = getIntent().getIntExtra("maxSelect", 1);
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && photos.size() < max; i++) {
                    addCopy(clip.getItemAt(i).getUri(), photos);
                }
            } else if (data.getData() != null) {
                addCopy(data.getData(), photos);
            }
        }
        if (listener != null) {
            if (photos.isEmpty()) {
                listener.onSelectCanceled();
            } else {
                listener.onPhotoSelected(photos, new Bundle());
            }
        }
        finish();
    }

    /** The program reads local files: each picked image is copied into the cache. */
    private void addCopy(Uri uri, List<PhotoInfo> photos) {
        File file = new File(getCacheDir(), "picked_" + System.nanoTime() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            photos.add(new PhotoInfo(file.getAbsolutePath()));
        } catch (Exception e) {
            android.util.Log.w("PhotoPickActivity", "picked image not readable: " + uri, e);
        }
    }
}
