package com.Obsavio.GlitchEffect_3DPhotoEditor.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.Obsavio.GlitchEffect_3DPhotoEditor.R;

import unnamed.ViewClickListener;
import unnamed.ViewFinder;

/**
 * Binds the activity's fields and click handlers against source. onCreate also assigns mEffectList
 * and mTutorialView itself with findViewById.
 */
public class Activity_ImageFilter_ViewBinding implements Unbinder {
  public Activity_ImageFilter_ViewBinding(final Activity_ImageFilter target, View source) {
    target.mEffectList = ViewFinder.findViewAsType(source, R.id.list_effects, "field 'mEffectList'", RecyclerView.class);
    target.mTutorialView = ViewFinder.findView(source, R.id.tutorial, "field 'mTutorialView'");
    View view;
    view = ViewFinder.findView(source, R.id.dont_show_again, "method 'dontshowAgain'");
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClicked(View v) {
        target.dontshowAgain();
      }
    });
    view = ViewFinder.findView(source, R.id.button_save, "method 'saveImage'");
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClicked(View v) {
        target.saveImage();
      }
    });
    view = ViewFinder.findView(source, R.id.button_home, "method 'goToHome'");
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClicked(View v) {
        target.goToHome();
      }
    });
    view = ViewFinder.findView(source, R.id.button_share, "method 'shareImage'");
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClicked(View v) {
        target.shareImage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
