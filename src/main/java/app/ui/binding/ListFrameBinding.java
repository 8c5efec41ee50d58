/*
 * Pairs a FrameLayout with a RecyclerView as two final fields set once by the constructor, giving
 * callers direct access to both views.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ListFrameBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public ListFrameBinding(@NonNull FrameLayout frameLayout,
      @NonNull RecyclerView recyclerView) {
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
  }
}
