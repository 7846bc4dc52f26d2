/*
 * Holds the views of a card layout with a title, a subtitle, an item list and an action button,
 * plus the VehicleSelectionViewModel field. Subclasses supply each view through the constructor
 * and implement setCardListModel to store the model.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.vehicleselection.VehicleSelectionViewModel;

public abstract class CardListBindingBase extends ViewDataBinding {

  public final Button actionButton;

  public final LinearLayout container;

  public final CardView card;

  public final TextView titleText;

  public final TextView subtitleText;

  public final RecyclerView itemList;

  /**
   * Each argument is stored as given, so a subclass must pass the views in this exact order:
   * button, container, card, title text, subtitle text, list.
   */
  protected CardListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, LinearLayout container, CardView card,
      TextView titleText, TextView subtitleText, RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = button;
    this.container = container;
    this.card = card;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.itemList = itemList;
  }

  public abstract void setCardListModel(@Nullable VehicleSelectionViewModel cardListModel);

  /**
   * The field is named viewModel, while its setter is setCardListModel.
   */
  protected VehicleSelectionViewModel viewModel;
}
