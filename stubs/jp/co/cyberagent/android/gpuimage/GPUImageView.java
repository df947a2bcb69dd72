// Stand-in for GPUImage's view (the real one needs OpenGL ES, which Robolectric lacks). It shows the picture
// in a plain ImageView and saves that picture; the filter is kept but its effect is not drawn here.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImageView extends ImageView {
    public Bitmap image;
    public GPUImageFilter filter;

    public interface OnPictureSavedListener {
        void onPictureSaved(Uri uri);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The argument is ignored and FIT_CENTER is always used, whereas GPUImage's view hands the
     * given scale type to its renderer.
     */
    public void setScaleType(GPUImage.ScaleType scaleType) {
        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        setImageBitmap(bitmap);
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void requestRender() {
        invalidate();
    }

    public void saveToPictures(String folderName, String fileName, final OnPictureSavedListener listener) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
        folder.mkdirs();
        final File file = new File(folder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes the unfiltered bitmap; GPUImage saves the filtered render.
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e("GPUImageView", "saving " + file + " failed", e);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPictureSaved(Uri.fromFile(file));
            }
        });
    }
}
