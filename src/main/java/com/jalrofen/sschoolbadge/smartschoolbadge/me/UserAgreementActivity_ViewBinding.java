/*
 * Finds the agreement screen's WebView and accept row in a source view and stores them in the
 * activity. It also wires the accept button to onViewClicked. The one-argument constructor uses
 * the window's decor view as the source. unbind nulls those fields, detaches the listener, and
 * throws IllegalStateException if it is called again.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class UserAgreementActivity_ViewBinding implements Unbinder {
  private UserAgreementActivity target;

  /**
   * Kept only so unbind can detach the accept button's listener.
   */
  private View view2131297489;

  public UserAgreementActivity_ViewBinding(UserAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.userLookLin = Utils.findRequiredViewAsType(source, R.id.user_look_lin, "field 'userLookLin'", LinearLayout.class);
    // Throws if the button id is absent, and the quoted text names the method in that error.
    view = Utils.findRequiredView(source, R.id.user_look_in, "method 'onViewClicked'");
    view2131297489 = view;
    // Debounced, so a fast double tap saves the flag and calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserAgreementActivity target = this.target;
    // A null target shows this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.userLookLin = null;

    // Detaching the listener drops the listener's reference to the activity.
    view2131297489.setOnClickListener(null);
    view2131297489 = null;
  }
}
