/*
 * Stores the long-click listener that VehicleListViewModel.onLongClick later hands each click to.
 */
package garage;

import android.view.View;

public abstract class LongClickListenerSetter {

	public static void setLongClickListener(
			VehicleListViewModel viewModel,
			View.OnLongClickListener longClickListener) {
		viewModel.longClickListener = longClickListener;
	}
}
