/*
 * Lists the public Pictures/GlitchEditor folder once, while the screen is created, and adds one
 * ImageView per file, each decoded at full size, to the pictures layout in the order listFiles
 * returns. Nothing reloads later, so a picture saved after creation appears only when the activity
 * is created again.
 */
package com.Obsavio.GlitchEffect_3DPhotoEditor.Activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Obsavio.GlitchEffect_3DPhotoEditor.R;

import java.io.File;

import unnamed.BaseActivity;

/** Shows every picture that the editor saved in the Pictures folder "GlitchEditor". */
public class Activity_MyCreation extends BaseActivity {
    public LinearLayout picturesLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        picturesLayout = findViewById(R.id.pictures);

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "GlitchEditor");
        File[] files = folder.listFiles();
        // listFiles gives null when the folder does not exist or cannot be read, as before the
        // first save; the screen then stays empty.
        if (files == null) {
            return;
        }
        for (File file : files) {
            ImageView picture = new ImageView(this);
            picture.setAdjustViewBounds(true);
            picture.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            picturesLayout.addView(picture);
        }
    }
}
