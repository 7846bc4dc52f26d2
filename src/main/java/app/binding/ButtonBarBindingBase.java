/*
 * Holds the views shared by the button-bar layouts: two Guidelines and three Buttons. It also
 * holds the LoginViewModel field that each subclass's setViewModel writes. Subclasses pass every
 * view into the constructor, and a guideline argument is null when the layout has none.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.login.LoginViewModel;

public abstract class ButtonBarBindingBase extends ViewDataBinding {

  public final Button firstButton;

  public final Guideline endGuideline;

  public final Button secondButton;

  public final Button thirdButton;

  public final Guideline startGuideline;

  /**
   * The buttons are stored by position: button1 goes to firstButton, button2 to secondButton and
   * button3 to thirdButton.
   */
  protected ButtonBarBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline startGuideline, Guideline endGuideline, Button button1, Button button2,
      Button button3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.firstButton = button1;
    this.secondButton = button2;
    this.thirdButton = button3;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  /**
   * Written only by the subclass setters. It may be null, because both setters accept null.
   */
  protected LoginViewModel viewModel;
}
