/*
 * Connects a BaseActivity's toolbar field to its view on construction and clears the field on
 * unbind.
 */
package com.meldarex.copelandmobile.Main;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.meldarex.copelandmobile.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target, View view) {
    this.target = target;
    // Optional lookup, so a missing toolbar view yields null instead of an error.
    target.mToolbar = Utils.findOptionalViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    target.mToolbar = null;
    target = null;
  }
}
