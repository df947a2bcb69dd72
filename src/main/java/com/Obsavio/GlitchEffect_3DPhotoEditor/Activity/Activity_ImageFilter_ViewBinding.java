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
    target.mEffectList = ViewFinder.findViewAsType(source, R.id.lyTwitter, "field 'mEffectList'", RecyclerView.class);
    target.mTutorialView = ViewFinder.findView(source, R.id.submenuarrow, "field 'mTutorialView'");
    View view;
    view = ViewFinder.findView(source, R.id.action_container, "method 'dontshowAgain'");
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClicked(View v) {
        target.dontshowAgain();
      }
    });
    view = ViewFinder.findView(source, R.id.action_mode_bar_stub, "method 'saveImage'");
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClicked(View v) {
        target.saveImage();
      }
    });
    view = ViewFinder.findView(source, R.id.action_divider, "method 'goToHome'");
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClicked(View v) {
        target.goToHome();
      }
    });
    view = ViewFinder.findView(source, R.id.action_mode_close_button, "method 'shareImage'");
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
