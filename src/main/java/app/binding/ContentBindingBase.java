/*
 * Base for a layout binding with no view fields of its own: it keeps only the ContentViewModel
 * that subclasses store through setContentModel.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.content.ContentViewModel;

public abstract class ContentBindingBase extends ViewDataBinding {

  protected ContentBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setContentModel(@Nullable ContentViewModel contentModel);

  protected ContentViewModel viewModel;
}
