/*
 * Binds an InteractAdFragment's web view and loading view from a root view by resource id, and
 * releases both on unbind. Each lookup throws if its id is missing and names the field in the
 * message.
 */
package com.talrarel.earnmoney.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.talrarel.earnmoney.R;
import butterknife.internal.Utils;

public class InteractAdFragment_ViewBinding implements Unbinder {
  private InteractAdFragment target;

  @UiThread
  public InteractAdFragment_ViewBinding(InteractAdFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.fragment_interact_web, "field 'webView'", WebView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.fragment_interact_loading, "field 'loadingView'");
  }

  @Override
  @CallSuper
  public final void unbind() {
    InteractAdFragment target = this.target;
    // The target is cleared before the fields, so a second unbind fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.loadingView = null;
  }
}
