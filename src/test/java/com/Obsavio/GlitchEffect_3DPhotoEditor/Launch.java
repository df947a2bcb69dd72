/*
 * Resolves the activity the package manager's launch intent names, loads that class by name and
 * takes it through create, start, resume and visible. The window's decor view is then drawn into a
 * bitmap of its laid-out size and written as a PNG.
 */
package com.Obsavio.GlitchEffect_3DPhotoEditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Starts the app as its host does: the launch intent's activity, drawn to target/screens/main.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Loading by name follows whatever activity the manifest marks as launcher; with none, the
        // intent is null and the test throws NullPointerException.
        Activity activity = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .create().start().resume().visible().get();
        View root = activity.getWindow().getDecorView();
        // visible() attaches and lays out the window, so the decor view has a size here;
        // createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/main.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activity.getClass().getName() + "; its screen is in " + file.getAbsolutePath());
    }
}
