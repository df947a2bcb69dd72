/*
 * Shows the picture chosen on the home screen in a GPUImageView and lets the user pick a shader
 * effect from a horizontal list, move the effect's centre by touch, then save or share the
 * rendered image. Picking a row runs selectFilter, which builds a new EffectFilter from that
 * effect's raw shader through createFilter, installs it with the fixed reference size and the
 * ShaderUtils defaults, and re-renders. After that, touches only move the current filter's
 * position. Save and share both go through saveToPictures, and onPictureSaved uses sharePending to
 * tell the two apart. The Back key and the back view both open a full-screen rate dialog, whose
 * star animation repeats on a Handler until the dialog closes.
 */
package com.Obsavio.GlitchEffect_3DPhotoEditor.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Obsavio.GlitchEffect_3DPhotoEditor.Adapter.Adapter_Effect;
import com.Obsavio.GlitchEffect_3DPhotoEditor.R;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.varunest.sparkbutton.SparkButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import unnamed.BaseActivity;
import unnamed.EffectItem;
import unnamed.EffectType;
import unnamed.ShaderUtils;
import unnamed.EffectFilter;

@SuppressLint("WrongConstant")
public class Activity_ImageFilter extends BaseActivity implements GPUImageView.OnPictureSavedListener {
    public static String TAG = "ImageFilterActivity";
    /**
     * Drawable area used to normalise touches: the full display width, and the display height less
     * 160 dp, both set once in onCreate.
     */
    public int surfaceHeight;
    public int surfaceWidth;
    /**
     * Kept in step with the selected row; it starts as EFFECT_TYPE_NONE to match the filter built
     * in onCreate.
     */
    public EffectType currentEffect = EffectType.EFFECT_TYPE_NONE;
    @BindView(R.id.list_effects)
    public RecyclerView mEffectList;
    public Adapter_Effect effectAdapter;
    @BindView(R.id.tutorial)
    public View mTutorialView;
    public LinearLayout bannerLayout;

    /**
     * Set as soon as a save is started, not when it completes; goToHome skips its discard prompt
     * once this is true. Sharing does not set it.
     */
    public boolean imageSaved;
    /**
     * Rows of the effect list; each row's index is also its EffectType ordinal, as selectFilter
     * relies on.
     */
    public List<EffectItem> filters;

    /**
     * Set when a user without the premium preference previews a premium effect; saveImage and
     * shareImage do nothing while it is true, and this class only ever sets it to true.
     */
    public boolean premiumLocked;

    public LinearLayoutManager layoutManager;
    public GPUImageView gpuImageView;
    /**
     * True between a share request and its onPictureSaved callback, so that callback opens the
     * share chooser instead of showing the saved toast.
     */
    public boolean sharePending = false;
    /**
     * The filter currently installed in gpuImageView; both the touch handler and selectFilter
     * write its position.
     */
    public EffectFilter gpuFilter;
    public float imageAspect;
    /**
     * Every filter gets this fixed 720 x 1280 size through setSize, whatever the real surface size
     * is.
     */
    public float referenceWidth = 720;
    public float referenceHeight = 1280;
    public StartAppAd startAppAd;

    public Activity_ImageFilter() {
        // Created at construction, so it exists before any lifecycle callback forwards to it.
        startAppAd = new StartAppAd(this);
    }

    /**
     * Marks row i alone as selected, then maps i to EffectType.values()[i], so the rows from
     * loadEffects must follow the enum's declaration order; with rows None, 3D, Glitch, Wave, i =
     * 2 picks the third constant. If createFilter throws, the trace is printed and gpuFilter keeps
     * the previous filter, which then receives the new effect's defaults.
     */
    public void selectFilter(int i, final boolean animate)
    {
        for (EffectItem effect : filters)
        {
            effect.setSelected(false);
        }
        filters.get(i).setSelected(true);
        effectAdapter.notifyDataSetChanged();

        final EffectType effect = EffectType.values()[i];
        currentEffect = effect;

        try {
            gpuFilter = createFilter(effect);
        } catch (IOException e) {
            e.printStackTrace();
        }
        gpuImageView.setFilter(gpuFilter);
        gpuFilter.setSize(referenceWidth, referenceHeight);

        // Each effect restarts from its own default centre and amount rather than from the last
        // touch position.
        PointF touch = ShaderUtils.getDefaultPosition(effect);
        gpuFilter.setPosition(touch.x, touch.y);
        gpuFilter.setAmount(ShaderUtils.getDefaultAmount(effect));

        gpuImageView.requestRender();
    }



    /**
     * Disables all five star buttons and replays each one's animation; startStarAnimation calls
     * this on every tick.
     */
    public void resetStars(Dialog dialog) {
        ((SparkButton)dialog.findViewById(R.id.star_button1)).setEnabled(false);
        ((SparkButton)dialog.findViewById(R.id.star_button2)).setEnabled(false);
        ((SparkButton)dialog.findViewById(R.id.star_button3)).setEnabled(false);
        ((SparkButton)dialog.findViewById(R.id.star_button4)).setEnabled(false);
        ((SparkButton)dialog.findViewById(R.id.star_button5)).setEnabled(false);

        ((SparkButton)dialog.findViewById(R.id.star_button1)).playAnimation();
        ((SparkButton)dialog.findViewById(R.id.star_button2)).playAnimation();
        ((SparkButton)dialog.findViewById(R.id.star_button3)).playAnimation();
        ((SparkButton)dialog.findViewById(R.id.star_button4)).playAnimation();
        ((SparkButton)dialog.findViewById(R.id.star_button5)).playAnimation();
    }

    /**
     * Hides the tutorial overlay now and stores dont_show_tutorial, which onCreate reads to keep
     * it hidden on later launches; commit writes synchronously before returning.
     */
    @OnClick
    public void dontshowAgain()
    {
        mTutorialView.setVisibility(View.GONE);
        getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("dont_show_tutorial", true).commit();
    }

    /**
     * Asks before leaving when nothing has been saved: Yes goes to returnToMain, and No only
     * closes the dialog, so the editor stays open.
     */
    @OnClick
    public void goToHome()
    {
        if(!imageSaved) {
            new AlertDialog.Builder(this, R.style.MyDialogTheme)
                    .setTitle("Unsaved photo")
                    .setMessage("Unsaved photo will be discard?")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            returnToMain();
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .show();
        }
        else
            returnToMain();
    }

    /**
     * Does not call super, so Back does not close the editor through the framework here; the rate
     * dialog's remind-later button is what finishes it.
     */
    @Override
    public void onBackPressed() {
      showRateDialog();
      startAppAd.onBackPressed();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_filter);

        // The banner is shown only when a network is active or connecting at creation time, and it
        // is not rechecked later.
        bannerLayout = findViewById(R.id.baannnerbottom);
        if (isNetworkAvailable()) {
            bannerLayout.setVisibility(View.VISIBLE);
        }
        else {
            bannerLayout.setVisibility(View.GONE);
        }

        // The tutorial starts visible unless the user chose not to see it again; any touch on the
        // image also hides it.
        mTutorialView = findViewById(R.id.tutorial);

        if(getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getBoolean("dont_show_tutorial", false))
            mTutorialView.setVisibility(View.GONE);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showRateDialog();

            }
        });
        Log.e("#MainActivity.bitmap", String.valueOf(Activity_Main.selectedBitmap));
        gpuImageView = findViewById(R.id.gpuimageview);
        gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        // The image comes from the static field that Activity_Main fills in onActivityResult
        // before it starts this activity.
        gpuImageView.setImage(Activity_Main.selectedBitmap);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float scale = metrics.density;
        int sWidth = metrics.widthPixels;
        // The 160 dp are subtracted in pixels. For example, 1080 x 1920 pixels at density 3 gives
        // sHeight = 1920 - 480 = 1440, so surfaceWidth = 1080 and surfaceHeight = 1440.
        int sHeight = metrics.heightPixels - (int)(scale*160);
        float aspect = (sHeight*1f)/sWidth;
        Log.d(TAG, "display imageAspect = " + aspect +", imageAspect = " +imageAspect);

        surfaceWidth = sWidth;
        surfaceHeight = sHeight;

        mEffectList = findViewById(R.id.list_effects);
        setupEffectList();


        Log.d(TAG, "surfaceWidth = " + surfaceWidth+", surfaceHeight = "+surfaceHeight);

        // The editor opens with the None effect at position (0, 0) instead of the ShaderUtils
        // defaults that selectFilter applies.
        try {
            gpuFilter = createFilter(EffectType.EFFECT_TYPE_NONE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        gpuImageView.setFilter(gpuFilter);

        gpuFilter.setPosition(0.0f, 0.0f);
        gpuFilter.setSize(referenceWidth, referenceHeight);

        gpuImageView.requestRender();

        gpuImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                float x = event.getX();
                float y = event.getY();
                mTutorialView.setVisibility(View.GONE);

                // touch position normalized to the surface, with y pointing up
                float positionX = (1f*x)/surfaceWidth;
                float positionY = 1f-(1f*y)/surfaceHeight;
                Log.e("#amplitudeX",positionX+"-"+positionY);
                // With the 1080 x 1440 surface above, a touch at (540, 360) gives (0.5, 0.75). A
                // touch below y = 1440 gives a negative y and is ignored, but the event is still
                // consumed.
                if(positionX >=0 && positionX <= 1f && positionY >=0 && positionY <= 1f)
                {
                    gpuFilter.setPosition(positionX, positionY);
                    gpuImageView.requestRender();
                }

                return true;
            }
        });

        findViewById(R.id.button_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareImage();
            }

        });

        findViewById(R.id.button_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveImage();
            }
        });


        findViewById(R.id.button_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToHome();
            }
        });

        // Binding runs last. It re-finds mEffectList and mTutorialView and sets debounced click
        // listeners on save, home, share and dont-show-again; a view keeps only one click
        // listener, so these replace the plain listeners set above.
        ButterKnife.bind(this);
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

    /**
     * CLEAR_TOP with SINGLE_TOP brings back the existing Activity_Main, clearing activities above
     * it, instead of creating another; finish then removes this editor.
     */
    public void returnToMain() {
        Intent mainActivity = new Intent(this, Activity_Main.class);
        mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(mainActivity);
        finish();
    }


    /** One row per EffectType, in its declaration order. */
    public List<EffectItem> loadEffects() {
        List<EffectItem> effects = new ArrayList<>();
        effects.add(new EffectItem("None", false));
        effects.add(new EffectItem("3D", false));
        effects.add(new EffectItem("Glitch", false));
        // The second argument marks premium rows; Wave is the only one, so it alone can set
        // premiumLocked.
        effects.add(new EffectItem("Wave", true));
        return effects;
    }

    /**
     * Builds a horizontal RecyclerView over the rows from loadEffects. A click selects that row's
     * effect; for a user without the premium preference, a premium row is still previewed but sets
     * premiumLocked first.
     */
    public final void setupEffectList() {

        mEffectList.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mEffectList.setLayoutManager(layoutManager);

        filters = loadEffects();

        effectAdapter = new Adapter_Effect(this, filters);
        effectAdapter.setHasStableIds(true);

        mEffectList.setAdapter(effectAdapter);

        effectAdapter.setOnItemClickListener(new Adapter_Effect.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                 if (getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean("premium", false))
                {
                    selectFilter(position,true);
                } else if (filters.get(position).isPremium()) {
                    premiumLocked = true;
                    selectFilter(position,false);
                } else {
                    selectFilter(position, true);
                }
            }
        });
    }

    /**
     * True only when there is an active network that is connected or connecting; used to show the
     * banner and to gate rateApp.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Builds a translucent dialog sized to the whole display; the 1.0 factors keep it at full
     * width and height, e.g. 1080 x 1920. It then starts the star loop and wires the dialog's two
     * text buttons.
     */
    public void showRateDialog() {


        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        double displayHeightPixels = metrics.heightPixels;
        double displayWidthPixels =  metrics.widthPixels;
        double dialogHeight = 1.0;
        double dialogWidth = 1.0;
        dialogHeight = dialogHeight * displayHeightPixels;
        int dialogHeightInt = (int) dialogHeight;
        dialogWidth = dialogWidth * displayWidthPixels;
        int dialogWidthInt = (int) dialogWidth;
        // Not cancelable, so Back cannot close the dialog; only its two buttons can.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.color.black_trans);
        dialog.getWindow().setLayout(dialogWidthInt, dialogHeightInt);
        dialog.setContentView(R.layout.dialog_rate);
        startStarAnimation(dialog);
        final TextView remind_later = dialog.findViewById(R.id.remindlater);

        TextView rate = dialog.findViewById(R.id.rate);
        // Rate opens the store and only dismisses the dialog, so the editor stays open.
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateApp(Activity_ImageFilter.this);
                dialog.dismiss();
            }
        });
        // Remind later cancels the dialog, sends the task to the background and finishes the
        // editor.
        remind_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                moveTaskToBack(true);
                finish();
            }
        });
        dialog.show();
    }


    /**
     * Starts an asynchronous save into a GlitchEditor picture folder, with the file named by the
     * current time in milliseconds. The result arrives in onPictureSaved, but imageSaved is set
     * right away, before the save finishes.
     */
    @OnClick
    public void saveImage() {
        if(!premiumLocked) {
            gpuImageView.saveToPictures("GlitchEditor", System.currentTimeMillis() + ".jpg", this);
            imageSaved = true;
        }
    }

    /**
     * Same save as saveImage, but sharePending makes onPictureSaved open a share chooser for the
     * saved file.
     */
    @OnClick
    public void shareImage() {
        if(!premiumLocked) {
            gpuImageView.saveToPictures("GlitchEditor", System.currentTimeMillis() + ".jpg", this);
            sharePending = true;
        }
    }

    /**
     * Needs a network. It opens the store app's page for this package in its own task and falls
     * back to the web page if no app handles market links; offline it only shows a toast.
     */
    public void rateApp(final Activity activity) {
        if (isNetworkAvailable()) {
            String packageName = getPackageName();
            Intent i = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + packageName));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                activity.startActivity(i);
            } catch (ActivityNotFoundException ex) {
                activity.startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id="
                                + activity.getPackageName())));
            }
        } else {
            Toast.makeText(activity, "No Internet Connection..", Toast.LENGTH_SHORT).show();
        }
    }

    public final void startStarAnimation(final Dialog dialog) {

        // replays the star animation every two seconds while the dialog shows
        final Handler handler = new Handler();
        final Runnable updateTasks = new Runnable() {
            @Override
            public void run() {
                // The loop ends by not reposting once the dialog has closed or the activity is
                // destroyed, so no callback needs removing.
                if (!dialog.isShowing() || isDestroyed()) {
                    return;
                }
                resetStars(dialog);
                handler.postDelayed(this, 2000);
            }
        };
        // The first tick comes after 500 ms, and each later one 2000 ms after the previous one.
        handler.postDelayed(updateTasks, 500);
    }


    /**
     * Loads the effect's fragment shader and the shared general_vertex_shader from raw resources.
     * It rewrites the fragment source for an ordinary 2D texture and passes it through
     * processShader for image input before building the filter; read failures reach the caller as
     * IOException.
     */
    public EffectFilter createFilter(EffectType effect) throws IOException {
        EffectFilter filter;
        String fragmentStr = ShaderUtils.readRawResource(this, effect.getShaderRes());
        // adapt the shader from an external OES texture to a plain 2D texture
        fragmentStr = fragmentStr.replace("#extension GL_OES_EGL_image_external : require\n", "");
        fragmentStr = fragmentStr.replace("samplerExternalOES", "sampler2D");
        String vertexStr = ShaderUtils.readRawResource(this, R.raw.general_vertex_shader);
        ShaderUtils.SourceType type = ShaderUtils.SourceType.IMAGE;

        filter = new EffectFilter(vertexStr, ShaderUtils.processShader(fragmentStr, type));

        return filter;
    }

    /**
     * Called by GPUImageView once saveToPictures finishes. With sharePending set, it clears the
     * flag and sends the Uri as EXTRA_STREAM, with the package name as text, through a chooser;
     * otherwise it confirms the save with a toast.
     */
    @Override
    public void onPictureSaved(Uri uri) {
       if(sharePending)
       {
           sharePending = false;
           Log.e("#mshare",String.valueOf(uri));
           Intent share = new Intent(Intent.ACTION_SEND);
           share.setType("image/*");
           share.putExtra(Intent.EXTRA_TEXT, getPackageName());
           share.putExtra(Intent.EXTRA_STREAM, uri);
           startActivity(Intent.createChooser(share, "Share Photo"));
       }
        else {

           Log.d(TAG, "Saved image success - " + uri.getPath());
           Toast.makeText(this, "Image saved in gallery!", Toast.LENGTH_SHORT).show();
       }
    }
}
