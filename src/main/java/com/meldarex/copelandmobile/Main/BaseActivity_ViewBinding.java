package com.meldarex.copelandmobile.Main;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.meldarex.copelandmobile.R;

import butterknife.Unbinder;

import viewbinding.ViewFinder;

/**
 * Looks up the base activity's views for ButterKnife.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target, View view) {
    this.target = target;
    // The toolbar is optional, so a layout without one binds null and does not fail.
    target.mToolbar = ViewFinder.findOptionalViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }
}
