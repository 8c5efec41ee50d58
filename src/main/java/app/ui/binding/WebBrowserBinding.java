/*
 * Holds the four views of a web page screen as final fields set once by the constructor: a root
 * ConstraintLayout, the WebView, an action button and a progress bar.
 */
package app.ui.binding;

import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class WebBrowserBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final ProgressBar progressBar;

  public WebBrowserBinding(@NonNull ConstraintLayout rootLayout, @NonNull WebView webView,
      @NonNull ImageButton actionButton, @NonNull ProgressBar progressBar) {
    this.rootLayout = rootLayout;
    this.webView = webView;
    this.actionButton = actionButton;
    this.progressBar = progressBar;
  }

}
