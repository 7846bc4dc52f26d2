/*
 * Static setters that apply an adapter, a divider decoration, a layout manager or a grid column
 * count to a RecyclerView. setLayoutManager and setGridColumns both replace the layout manager, so
 * whichever runs last decides the layout.
 */
package app.brand.strings;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerViewBindings {
  public static final RecyclerViewBindings INSTANCE = new RecyclerViewBindings();

  private RecyclerViewBindings() {
  }

  public static final void setAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");

    recyclerView.setAdapter(adapter);
  }

  public static final void addItemDecoration(RecyclerView recyclerView, DividerItemDecoration itemDecoration) {
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");

    // A null decoration is ignored. Each call adds one more decoration, so passing new instances
    // stacks dividers.
    if (itemDecoration != null) {
      recyclerView.addItemDecoration(itemDecoration);
    }
  }

  public static final void setLayoutManager(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");

    recyclerView.setLayoutManager(layoutManager);
  }

  public static final void setGridColumns(RecyclerView recyclerView, int columnCount) {
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");

    // A column count below 1 makes GridLayoutManager throw IllegalArgumentException.
    recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), columnCount));
  }
}
