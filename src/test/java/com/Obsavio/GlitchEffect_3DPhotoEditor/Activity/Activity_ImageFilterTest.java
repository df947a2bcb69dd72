/*
 * Robolectric tests for the photo editor screen. Each test first puts a 40×30 bitmap in
 * Activity_Main.selectedBitmap and starts the editor, then drives it with taps, touches and
 * dialogs. It checks the editor's fields, the toasts, the intents it starts and the files in
 * Pictures/GlitchEditor. The view's image and filter fields are compared, not drawn pixels.
 */
package com.Obsavio.GlitchEffect_3DPhotoEditor.Activity;

import static com.Obsavio.GlitchEffect_3DPhotoEditor.Activity.Activity_MainTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.Obsavio.GlitchEffect_3DPhotoEditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import unnamed.EffectFilter;
import unnamed.EffectType;
import unnamed.ShaderUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Activity_ImageFilterTest {
    Activity_ImageFilter activity;

    /**
     * The bitmap must be in place before setupActivity, because the editor takes its picture from
     * it while it is created. Idling the main looper runs work posted during setup before a test
     * looks at the screen. Some tests call this again to start a second editor that replaces
     * activity; preferences and files from earlier in the test remain.
     */
    @Before
    public void openEditor() {
        Activity_Main.selectedBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        activity = Robolectric.setupActivity(Activity_ImageFilter.class);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so a row off
     * screen makes this throw NullPointerException.
     */
    void chooseEffect(int row) {
        activity.mEffectList.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    File[] savedPictures() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "GlitchEditor").listFiles();
    }

    /**
     * Sends only an ACTION_DOWN at view coordinates; no move or up follows, so the editor is
     * expected to act on the down event alone.
     */
    void touch(float x, float y) {
        long now = SystemClock.uptimeMillis();
        activity.gpuImageView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void opensWithPhotoEffectsAndTutorial() {
        assertEquals(Activity_Main.selectedBitmap, activity.gpuImageView.image);
        // One list row per EffectType constant, so a new constant adds a row.
        assertEquals(EffectType.values().length, activity.mEffectList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.mTutorialView.getVisibility());

        // commit writes synchronously, so the second editor created next already reads
        // dont_show_tutorial as true and hides the tutorial.
        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("dont_show_tutorial", true).commit();
        Activity_ImageFilter again = Robolectric.setupActivity(Activity_ImageFilter.class);
        assertEquals(View.GONE, again.mTutorialView.getVisibility());
    }

    @Test
    public void choosingEffectMarksRowAndSetsItsDefaults() {
        // Row 2 is the third EffectType constant, EFFECT_TYPE_GLITCH, so rows and enum order must
        // match; its ShaderUtils defaults are centre y 0.6 and amount 0.1, which the filter must
        // now hold.
        chooseEffect(2);
        assertTrue(activity.filters.get(2).isSelected());
        assertFalse(activity.filters.get(0).isSelected());
        assertTrue(activity.mEffectList.findViewHolderForAdapterPosition(2).itemView.isSelected());
        assertEquals(EffectType.EFFECT_TYPE_GLITCH, activity.currentEffect);
        assertEquals(activity.gpuFilter, activity.gpuImageView.filter);
        PointF position = ShaderUtils.getDefaultPosition(EffectType.EFFECT_TYPE_GLITCH);
        assertEquals(position.y, activity.gpuFilter.positionY, 0f);
        assertEquals(ShaderUtils.getDefaultAmount(EffectType.EFFECT_TYPE_GLITCH), activity.gpuFilter.amount, 0f);
        assertFalse(activity.premiumLocked);
    }

    @Test
    public void premiumEffectLocksSaveAndShareUnlessPremium() {
        // Row 3 is EFFECT_TYPE_WAVE, which is premium-locked without the premium preference: save
        // and share must both do nothing.
        chooseEffect(3);
        assertEquals(EffectType.EFFECT_TYPE_WAVE, activity.currentEffect);
        click(activity, R.id.button_save);
        click(activity, R.id.button_share);
        // listFiles gives null here because no save has created the folder in this test.
        assertNull(savedPictures());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The editor is reopened after premium is stored; in that editor the wave effect is
        // unlocked and saving writes one file.
        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("premium", true).commit();
        openEditor();
        chooseEffect(3);
        assertFalse(activity.premiumLocked);
        click(activity, R.id.button_save);
        assertEquals(1, savedPictures().length);
    }

    @Test
    public void touchMovesCentreAndHidesTutorialButOutsideIsIgnored() {
        // Touching the horizontal middle a quarter of the way down gives centre (0.5, 0.75): x =
        // 0.5 of the width, and y = 1 − 0.25 because the effect's y axis points up, as in
        // ShaderUtils' default positions.
        touch(activity.surfaceWidth / 2f, activity.surfaceHeight / 4f);
        assertEquals(View.GONE, activity.mTutorialView.getVisibility());
        assertEquals(0.5f, activity.gpuFilter.positionX, 0.001f);
        assertEquals(0.75f, activity.gpuFilter.positionY, 0.001f);

        // A touch below the bottom edge (y beyond surfaceHeight) is ignored, so the centre stays
        // at (0.5, 0.75).
        touch(activity.surfaceWidth / 4f, activity.surfaceHeight + 10f);
        assertEquals(0.5f, activity.gpuFilter.positionX, 0.001f);
        assertEquals(0.75f, activity.gpuFilter.positionY, 0.001f);
    }

    @Test
    public void saveWritesJpegAndSaysSo() {
        // Saving with no effect chosen writes one .jpg whose decoded width, 40, matches the source
        // bitmap, and then shows the saved toast.
        click(activity, R.id.button_save);
        File[] saved = savedPictures();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        assertEquals(40, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        assertEquals("Image saved in gallery!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSavesAndOffersChooser() {
        click(activity, R.id.button_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(savedPictures()[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void homeAsksBeforeDroppingUnsavedPhoto() {
        // With nothing saved, home only asks whether to discard the photo; no activity starts
        // until the positive button, which opens Activity_Main and finishes the editor.
        click(activity, R.id.button_home);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Unsaved photo will be discard?", shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity_Main.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // After a save, home goes straight to Activity_Main without a dialog.
        openEditor();
        click(activity, R.id.button_save);
        click(activity, R.id.button_home);
        assertEquals(Activity_Main.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dontShowAgainHidesAndStoresTutorial() {
        // One tap both hides the tutorial and stores dont_show_tutorial, which later editors read.
        click(activity, R.id.dont_show_again);
        assertEquals(View.GONE, activity.mTutorialView.getVisibility());
        assertTrue(activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getBoolean("dont_show_tutorial", false));
    }

    @Test
    public void backShowsRateDialogWhoseRateOpensStore() {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.star_button5));
        dialog.findViewById(R.id.rate).performClick();
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), shadowOf(activity).getNextStartedActivity().getData());
        assertFalse(dialog.isShowing());
        // After five simulated seconds, Duration.ZERO means the main looper has no task left
        // scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void rateOfflineOpensNothingAndRemindLaterLeaves() {
        // A null active network makes the rate button only toast; the layout's back button opens
        // the same dialog as onBackPressed.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(activity, R.id.back);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rate).performClick();
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // showRateDialog is called directly for a fresh dialog; its remind-later button finishes
        // the editor.
        activity.showRateDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.remindlater).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyEffectShaderConvertsForGpuImage() throws Exception {
        // GPUImageFilter keeps the shader texts in private fields, read here by reflection; if the
        // library renames them, getDeclaredField throws NoSuchFieldException.
        Field fragment = GPUImageFilter.class.getDeclaredField("fragmentShader");
        Field vertex = GPUImageFilter.class.getDeclaredField("vertexShader");
        fragment.setAccessible(true);
        vertex.setAccessible(true);
        // For every effect, createFilter's fragment shader must hold no camera-texture terms
        // (samplerExternalOES, #extension, sTexture, vTextureCoord) and must declare
        // inputImageTexture as sampler2D and the textureCoordinate varying, which the vertex
        // shader must declare too; the effect and shader text form the failure message.
        for (EffectType effect : EffectType.values()) {
            EffectFilter filter = activity.createFilter(effect);
            String shader = (String) fragment.get(filter);
            assertFalse(effect + shader, shader.contains("samplerExternalOES") || shader.contains("#extension") || shader.contains("sTexture") || shader.contains("vTextureCoord"));
            assertTrue(effect + shader, shader.contains("uniform sampler2D inputImageTexture;") && shader.contains("varying vec2 textureCoordinate;"));
            assertTrue(((String) vertex.get(filter)).contains("varying vec2 textureCoordinate;"));
        }
    }
}
