package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysalio.driversguide.ui.home.imprint.faq.FAQListViewModel;

/**
 * Base for FAQ list bindings. Subclasses read faqItem when binding and receive it through
 * setFaqItem.
 */
public abstract class FaqItemBindingBase extends ViewDataBinding {

  protected FaqItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  protected FAQListViewModel faqItem;

  public abstract void setFaqItem(@Nullable FAQListViewModel faqItem);
}
