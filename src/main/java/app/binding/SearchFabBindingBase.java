/*
 * Holds the two observed models of the search FAB layout, viewState and listModel. It declares the
 * setters that subclasses implement to store them, register them and request a rebind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.home.viewmodel.SearchEntryViewModel;
import ui.subentry.SubentryListViewModel;

public abstract class SearchFabBindingBase extends ViewDataBinding {

  protected SearchFabBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewState(SubentryListViewModel viewState);

  public abstract void setListModel(SearchEntryViewModel listModel);

  /**
   * Returns the stored field as is. It is null until setListModel is called with a model.
   */
  public SearchEntryViewModel getListModel() {
    return listModel;
  }

  protected SearchEntryViewModel listModel;

  protected SubentryListViewModel viewState;
}
