/*
 * Holds references to the views of a browser-style page: a root and a toolbar layout, back and
 * refresh buttons, a title, a progress bar, a bottom bar, an icon and a WebView. Callers reach
 * each view through a named final field. The constructor only stores what it is given; it creates
 * nothing and looks nothing up.
 */
package app.ui.binding;

import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class BrowserPageBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageButton refreshButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final WebView webView;

  public BrowserPageBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageButton backButton, @NonNull TextView titleView,
      @NonNull ConstraintLayout toolbarLayout, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout bottomBar, @NonNull ImageButton refreshButton,
      @NonNull ImageView iconView, @NonNull WebView webView) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.titleView = titleView;
    this.toolbarLayout = toolbarLayout;
    this.progressBar = progressBar;
    this.bottomBar = bottomBar;
    this.refreshButton = refreshButton;
    this.iconView = iconView;
    this.webView = webView;
  }

}
