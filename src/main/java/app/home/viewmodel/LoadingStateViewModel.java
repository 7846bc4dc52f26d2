/*
 * Tracks the loading state for a data-bound page. A loading flag drives two opposite visibility
 * values, and a page number starts at an initial value. The constructor subscribes to the given
 * subject. A completed result moves the page number to the target value and clears loading. An
 * error is logged and also clears loading, but leaves the page number unchanged. The extra getters
 * return the same observables under other binding names.
 */
package app.home.viewmodel;

import timber.log.Timber;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import s2.DialogResult;

public final class LoadingStateViewModel extends BaseObservable {

  private final int pageNumber;
  private final ObservableInt pageNumberObservable;
  private ObservableBoolean loading;
  private final ObservableInt loadingVisibility;
  private final ObservableInt contentVisibility;

  public LoadingStateViewModel(
      int initialPageNumber,
      int pageNumber,
      io.reactivex.subjects.Subject loadingSubject) {
    this.pageNumber = pageNumber;
      pageNumberObservable = new ObservableInt(initialPageNumber);
    loading = new ObservableBoolean(true);
    // Passing loading as a dependency makes this ObservableInt notify its listeners whenever
    // loading changes. The overridden get recomputes the value: VISIBLE while loading, GONE
    // otherwise.
    loadingVisibility = new ObservableInt(loading) {
      @Override
      public int get() {
        return getLoading().get() ? View.VISIBLE : View.GONE;
      }
    };
    // Mirrors loadingVisibility, so exactly one of the two is VISIBLE at any time.
    contentVisibility = new ObservableInt(loading) {
      @Override
      public int get() {
        return getLoading().get() ? View.GONE : View.VISIBLE;
      }
    };

    // Once loading is complete, switch to the target page; on error just stop loading.
    loadingSubject.subscribe(
        result -> {
          // Results that are not complete are ignored, so loading stays true until a complete one
          // or an error arrives.
          if (((DialogResult) result).isComplete()) {
            // The page is set before loading is cleared, so the content becomes visible already
            // showing the target page.
            getPageNumberObservable().set(getPageNumber(this));
            getLoading().set(false);
          }
        },
        error -> {
          Timber.Forest.e((Throwable) error);
          getLoading().set(false);
        });
  }

  /**
   * Static accessor used by the subscription lambda to read the private target page number.
   */
  public static final int getPageNumber(LoadingStateViewModel viewModel) {
    return viewModel.pageNumber;
  }

  public final ObservableInt getContentVisibility() {
    return contentVisibility;
  }

  public final ObservableInt getLoadingVisibility() {
    return loadingVisibility;
  }

  public final ObservableInt getPageNumberObservable() {
    return pageNumberObservable;
  }

  public final ObservableBoolean getLoading() {
    return loading;
  }

  /** The title's string id (the binding's name for the page number). */
  public final ObservableInt getTitleTextObservable() {
    // Returns the same object as getPageNumberObservable, so a change through either name is seen
    // by both.
    return pageNumberObservable;
  }

  /** The progress bar shows while loading. */
  public final ObservableInt getSubtitleVisibilityObservable() {
    return loadingVisibility;
  }

  /** The done icon shows once loaded. */
  public final ObservableInt getGuidelineVisibilityObservable() {
    return contentVisibility;
  }
}
