/*
 * Connects the editor's views for ButterKnife. It fills mEffectList and mTutorialView from the
 * root view and routes the dont-show-again, save, home and share buttons to the matching
 * Activity_ImageFilter methods through debouncing listeners, which drop rapid repeat clicks. The
 * required-view lookups throw an exception naming the field or method when an id is absent.
 */
package com.Obsavio.GlitchEffect_3DPhotoEditor.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Obsavio.GlitchEffect_3DPhotoEditor.R;

public class Activity_ImageFilter_ViewBinding implements Unbinder {
  public Activity_ImageFilter_ViewBinding(final Activity_ImageFilter target, View source) {
    target.mEffectList = Utils.findRequiredViewAsType(source, R.id.list_effects, "field 'mEffectList'", RecyclerView.class);
    target.mTutorialView = Utils.findRequiredView(source, R.id.tutorial, "field 'mTutorialView'");
    View view;
    view = Utils.findRequiredView(source, R.id.dont_show_again, "method 'dontshowAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dontshowAgain();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_save, "method 'saveImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_home, "method 'goToHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_share, "method 'shareImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareImage();
      }
    });
  }

  /**
   * Nothing is released here, so the target keeps its views and listeners after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
