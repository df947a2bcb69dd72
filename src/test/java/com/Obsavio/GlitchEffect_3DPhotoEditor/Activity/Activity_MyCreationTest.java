/*
 * Writes two 8×8 JPEGs into Pictures/GlitchEditor before Activity_MyCreation is created, because
 * that screen reads the folder only while it is created. It then checks that the pictures layout
 * holds one ImageView per file and that the second view has a decoded drawable.
 */
package com.Obsavio.GlitchEffect_3DPhotoEditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Obsavio.GlitchEffect_3DPhotoEditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Activity_MyCreationTest {
    @Test
    public void showsEverySavedPicture() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "GlitchEditor");
        // FileOutputStream does not create missing folders, so the folder is made first.
        folder.mkdirs();
        for (String name : new String[]{"1.jpg", "2.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        Activity_MyCreation activity = Robolectric.setupActivity(Activity_MyCreation.class);
        LinearLayout pictures = activity.findViewById(R.id.pictures);
        assertEquals(2, pictures.getChildCount());
        assertNotNull(((ImageView) pictures.getChildAt(1)).getDrawable());
    }
}
