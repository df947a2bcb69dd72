/*
 * Runs the home screen: the gallery and camera buttons fetch a picture, and onActivityResult turns
 * it into the static selectedBitmap. An interstitial ad is then shown, and Activity_ImageFilter
 * opens whether the ad is closed or never appears. The editor reads selectedBitmap in its own
 * onCreate, so the bitmap has to be set before the editor starts. Permissions are requested at
 * creation, the rate button opens the store, the my-pictures button opens Activity_MyCreation
 * behind the same ad, and Back must be pressed twice to exit.
 */
package com.Obsavio.GlitchEffect_3DPhotoEditor.Activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.Obsavio.GlitchEffect_3DPhotoEditor.R;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.IOException;

import unnamed.BaseActivity;

public class Activity_Main extends BaseActivity {
    public boolean backPressedOnce = false;
    /**
     * Hands the picked image to Activity_ImageFilter; being static, it outlives this activity and
     * is overwritten by each new pick.
     */
    public static Bitmap selectedBitmap;
    public StartAppAd startAppAd;
    public LinearLayout bannerLayout;

    public Activity_Main() {
        startAppAd = new StartAppAd(Activity_Main.this);
    }

    public static void launchGallery(Activity_Main activity_main) {
        activity_main.pickImage();
    }

    public static StartAppAd getAd(Activity_Main activity_main) {
        return activity_main.startAppAd;
    }

    /** Request code 1889 comes from pickImage and 4 from the camera button. */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1889 && intent != null) {

            try {

                // If the image cannot be read or decoded, the editor is not opened.
                selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), intent.getData());
                Log.e("#bitmapasd", String.valueOf(selectedBitmap));
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // A null result from getBitmap also stops here, before any ad is shown.
            if (selectedBitmap == null) {
                return;
            }
            // The editor opens from either adHidden or adNotDisplayed, so it starts whether or not
            // an ad appears; this path also finishes the home screen.
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    Intent in = new Intent(getApplicationContext(), Activity_ImageFilter.class);
                    startActivity(in);
                    finish();

                }

                @Override
                public void adDisplayed(Ad ad) {

                }

                @Override
                public void adClicked(Ad ad) {

                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    Intent in = new Intent(getApplicationContext(), Activity_ImageFilter.class);
                    startActivity(in);
                    finish();
                }
            });
        } else if (requestCode == 4) {
            try {

                // The camera returns a thumbnail bitmap in the data extra. A missing intent or
                // extras throws, which the catch below logs, and then the editor is not opened.
                selectedBitmap = (Bitmap) intent.getExtras().get("data");

                Log.e("#image_bitmap_one", selectedBitmap.getWidth() + "-" + selectedBitmap.getWidth());

                // Unlike the gallery path, this branch does not call finish, so the home screen
                // stays under the editor.
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {
                        Intent in = new Intent(getApplicationContext(), Activity_ImageFilter.class);
                        startActivity(in);
                    }

                    @Override
                    public void adDisplayed(Ad ad) {

                    }

                    @Override
                    public void adClicked(Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        Intent in = new Intent(getApplicationContext(), Activity_ImageFilter.class);
                        startActivity(in);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("#log", e.getMessage());
            }
        }

    }

    /**
     * The first press only shows a toast and sets the flag. Nothing clears the flag, so every
     * later press goes to super and exits.
     */
    public void onBackPressed() {
        if (!this.backPressedOnce) {
            Toast.makeText(getApplicationContext(), "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            this.backPressedOnce = true;
            return;
        }
        super.onBackPressed();
        startAppAd.onBackPressed();

    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        bannerLayout = findViewById(R.id.baannnerbottom);
        // The banner is shown only if a network is active at creation.
        if (isNetworkAvailable()) {
            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
        // Runs before the buttons are wired; see checkPermissions.
        checkPermissions();
        findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Request code 4 links this camera capture to its branch in onActivityResult.
                startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 4);
            }
        });
        findViewById(R.id.btn_gallery).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Activity_Main.launchGallery(Activity_Main.this);
            }
        });
        findViewById(R.id.btn_rate).setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"WrongConstant"})
            public void onClick(View view) {
                String packageName = getPackageName();
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
                // The same flags the editor's rateApp uses.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });
        findViewById(R.id.btn_mypics).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same ad gate as the editor launch: Activity_MyCreation opens when the ad closes
                // or fails to show, and the home screen stays underneath.
                getAd(Activity_Main.this).showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {
                        startActivity(new Intent(getApplicationContext(), Activity_MyCreation.class));
                    }

                    @Override
                    public void adDisplayed(Ad ad) {

                    }

                    @Override
                    public void adClicked(Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        startActivity(new Intent(getApplicationContext(), Activity_MyCreation.class));
                    }
                });
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    @SuppressLint({"WrongConstant"})
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches requestPermissions. The granted message needs the first two
        // results to be granted.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission Granted..", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Permission Denied..", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Asks only on API levels above LOLLIPOP and only when hasPermissions is false; the answer
     * arrives in onRequestPermissionsResult with request code 1.
     */
    public final void checkPermissions() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && !hasPermissions()) {
            requestPermissions();
        }
    }

    public final boolean hasPermissions() {
        // Both READ_EXTERNAL_STORAGE and CAMERA are required.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Same check as the editor's: an active network that is connected or connecting.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public final void pickImage() {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        startActivityForResult(intent, 1889);
    }

    /**
     * Request code 1 is matched in onRequestPermissionsResult, where grantResults follow this
     * array's order: the storage permission first and the camera second.
     */
    public final void requestPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 1);
    }
}
