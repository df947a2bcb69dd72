/*
 * Robolectric tests for the start screen: each builds Activity_Main, taps its buttons or feeds it
 * permission and activity results, and checks toasts, banner visibility, permission requests and
 * started intents. Picked or photographed images reach the editor through the static
 * Activity_Main.selectedBitmap. The click helper performs a view's click and then runs the main
 * looper's queued work; Activity_ImageFilterTest uses it as well.
 */
package com.Obsavio.GlitchEffect_3DPhotoEditor.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.Obsavio.GlitchEffect_3DPhotoEditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Activity_MainTest {

    static void click(Activity activity, int id) {
        // findViewById gives null for an id not in the current layout, and performClick then
        // throws NullPointerException.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsButtonsAndBannerAndAsksForPermissions() {
        Activity_Main activity = Robolectric.setupActivity(Activity_Main.class);
        // FLAG_FULLSCREEN is one bit of the window flags, so it is tested by masking.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        for (int id : new int[]{R.id.btn_camera, R.id.btn_gallery, R.id.btn_mypics, R.id.btn_rate}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.baannnerbottom).getVisibility());
        // Without granted permissions, one request with code 1 asks for write storage and camera,
        // in that order.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, request.requestedPermissions);
    }

    @Test
    public void startOfflineHidesBannerAndGrantedPermissionsAreNotAsked() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With read storage and camera granted, no request is made; with no active network the
        // bottom banner is gone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        Activity_Main activity = Robolectric.setupActivity(Activity_Main.class);
        assertEquals(View.GONE, activity.findViewById(R.id.baannnerbottom).getVisibility());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void permissionAnswerIsShown() {
        Activity_Main activity = Robolectric.setupActivity(Activity_Main.class);
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED; one denied entry
        // among the two is enough for the denied toast.
        activity.onRequestPermissionsResult(1, permissions, new int[]{0, 0});
        assertEquals("Permission Granted..", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(1, permissions, new int[]{0, -1});
        assertEquals("Permission Denied..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryPickOpensEditorAndFinishes() throws Exception {
        Activity_Main activity = Robolectric.setupActivity(Activity_Main.class);
        click(activity, R.id.btn_gallery);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1889, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // The pick intent is dropped from the started list so that getNextStartedActivity below
        // returns the editor intent.
        shadowOf(activity).clearNextStartedActivities();

        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity_Main.selectedBitmap = null;
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertNotNull(Activity_Main.selectedBitmap);
        assertEquals(Activity_ImageFilter.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After a gallery pick the start screen finishes; after a camera photo it stays open.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraPhotoOpensEditorAndStays() {
        Activity_Main activity = Robolectric.setupActivity(Activity_Main.class);
        click(activity, R.id.btn_camera);
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4, capture.requestCode);
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.intent.getAction());
        shadowOf(activity).clearNextStartedActivities();

        // A result without the data extra starts nothing; only one carrying a Bitmap under data,
        // here 16×12, becomes selectedBitmap and opens the editor.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        assertNull(shadowOf(activity).getNextStartedActivity());

        Bitmap photo = Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888);
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertEquals(16, Activity_Main.selectedBitmap.getWidth());
        assertEquals(Activity_ImageFilter.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rateOpensStorePageOrElseWebPage() {
        Activity_Main activity = Robolectric.setupActivity(Activity_Main.class);
        click(activity, R.id.btn_rate);
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), shadowOf(activity).getNextStartedActivity().getData());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        click(activity, R.id.btn_rate);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void myPicturesOpensSavedPictures() {
        Activity_Main activity = Robolectric.setupActivity(Activity_Main.class);
        click(activity, R.id.btn_mypics);
        assertEquals(Activity_MyCreation.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backWarnsThenLeaves() {
        Activity_Main activity = Robolectric.setupActivity(Activity_Main.class);
        // The first back only toasts; the second, with no simulated time between, finishes the
        // screen.
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
