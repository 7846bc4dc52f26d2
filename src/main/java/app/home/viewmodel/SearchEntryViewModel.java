/*
 * Backs a search entry that, while active, offers search by illustration or by text. Opening
 * either search starts an activity and deactivates the entry. Each setActive call pushes the flag
 * into a BehaviorSubject and notifies bound properties. The visibility getters return 0 (VISIBLE)
 * or 8 (GONE) from the flags and, for two of them, from whether the selected manual has all its
 * images. That check blocks on the repository's Maybe each time it is called.
 */
package app.home.viewmodel;

import app.account.ManualRepository;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.BaseObservable;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import com.sysalio.driversguide.ui.home.illustration.SearchByIllustrationActivity;
import com.sysalio.driversguide.ui.home.illustration.smartview.Smartview360Activity;
import com.sysalio.driversguide.ui.home.search.SearchByTextActivity;
import com.sysalio.driversguidecore.model.data.Manual;

import analytics.event.ContentNavigationEvent;
import analytics.event.EventDispatcher;
import analytics.event.GeneralEvent;
import analytics.event.ManualSection;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public final class SearchEntryViewModel extends BaseObservable {
  private final Context context;

  private boolean primaryVisible;

  private boolean secondaryVisible;

  private boolean active;

  private boolean highlighted;

  private boolean enabled;

  private final Subject subject;

  private final ManualRepository manualStore;

  public SearchEntryViewModel(Context mContext, ManualRepository manualStore) {
    this.context = mContext;
    this.primaryVisible = true;
    this.secondaryVisible = true;
    // A BehaviorSubject replays its latest value to new subscribers. It is created without an
    // initial value, so subscribers receive nothing until the first setActive.
    BehaviorSubject createdSubject = BehaviorSubject.create();
    this.subject = createdSubject;
    this.enabled = true;
    this.manualStore = manualStore;
  }

  private final boolean isManualReady() {
    // blockingGet waits on the calling thread and returns null if the Maybe completes empty, which
    // is treated as not ready.
    Manual manual = (Manual) this.manualStore.getSelectedManual().blockingGet();
    if (manual != null) {
      return manual.hasAllImages(this.context);
    }
    return false;
  }

  public final boolean isHighlighted() {
    return this.highlighted;
  }

  public final boolean isEnabled() {
    return this.enabled;
  }

  public final void openIllustrationSearch() {
    // Illustration search is the default destination. It is replaced by the 360 view, and the
    // content-opened event is sent, only when the manual has all its images.
    Intent intent = SearchByIllustrationActivity.Companion.createIntent(this.context);
    Maybe selectedManual = this.manualStore.getSelectedManual();
    if (selectedManual != null) {
      Manual manual = (Manual) selectedManual.blockingGet();
      if (manual != null) {
        if (manual.hasAllImages(this.context)) {
          intent = Smartview360Activity.companion.createIntent(this.context);
          EventDispatcher dispatcher = EventDispatcher.instance;
          dispatcher.dispatch(
              new ContentNavigationEvent.ContentOpened(ManualSection.SearchByPictures)
          );
        }

        // Report manuals whose image set is only partly downloaded.
        int countImages = manual.countImageFiles(this.context);
        // Reports only a partial image set: for example, 20 files sends an event with 20, while 0,
        // 36 or more sends nothing.
        if (countImages > 0 && countImages < 36) {
          GeneralEvent.IncompleteCosyImageDownload event =
              new GeneralEvent.IncompleteCosyImageDownload(countImages);
          EventDispatcher.instance.dispatch(event);
        }
      }
    }

    // The activity is started even when no manual is selected.
    this.context.startActivity(intent);
    this.setActive(false);
  }

  public final void openTextSearch() {
    EventDispatcher dispatcher = EventDispatcher.instance;
    dispatcher.dispatch(
        new ContentNavigationEvent.ContentOpened(ManualSection.SearchByText)
    );
    Intent intent = SearchByTextActivity.FACTORY.createIntent(this.context);
    this.context.startActivity(intent);
    this.setActive(false);
  }

  public final void setActive(boolean active) {
    this.active = active;
    // Emits on every call, even when the value is unchanged.
    this.subject.onNext(active);
    // Notifies five bound properties because several getters derive their values from active.
    this.notifyPropertyChanged(118);
    this.notifyPropertyChanged(50);
    this.notifyPropertyChanged(48);
    this.notifyPropertyChanged(162);
    this.notifyPropertyChanged(72);
  }

  public final void setSecondaryVisible(boolean secondaryVisible) {
    this.secondaryVisible = secondaryVisible;
    // notifyChange refreshes every bound property, since the primary and fallback visibilities
    // depend on both flags.
    this.notifyChange();
  }

  public final void setHighlighted(boolean highlighted) {
    this.highlighted = highlighted;
    this.notifyPropertyChanged(51);
    this.notifyPropertyChanged(120);
  }

  public final void setEnabled(boolean enabled) {
    this.enabled = enabled;
    this.notifyPropertyChanged(121);
  }

  public final void setPrimaryVisible(boolean primaryVisible) {
    this.primaryVisible = primaryVisible;
    this.notifyChange();
  }

  /**
   * Re-notifies four of the properties setActive notifies, without changing state or emitting on
   * the subject. Bound views then re-read values that depend on the manual's current image state.
   */
  public final void refreshBindings() {
    this.notifyPropertyChanged(162);
    this.notifyPropertyChanged(72);
    this.notifyPropertyChanged(50);
    this.notifyPropertyChanged(118);
  }

  public final int getIconRes() {
    return this.active ? 2131230971 : 2131231032;
  }

  public final Observable getSubject() {
    return this.subject;
  }

  public final int getPrimaryVisibility() {
    // With secondaryVisible false, both the primary and fallback entries are hidden. With it true,
    // exactly one of them shows, chosen by primaryVisible.
    return this.primaryVisible && this.secondaryVisible ? 0 : 8;
  }

  public final int getDownloadVisibility() {
    // While active, this and getManualVisibility are mutually exclusive. Both are GONE while
    // inactive.
    return this.active && !this.isManualReady() ? 0 : 8;
  }

  public final int getFallbackVisibility() {
    return !this.primaryVisible && this.secondaryVisible ? 0 : 8;
  }

  public final boolean isActive() {
    return this.active;
  }

  public final void deactivate() {
    this.setActive(false);
  }

  public final int getManualVisibility() {
    return this.active && this.isManualReady() ? 0 : 8;
  }

  /**
   * Returns true to consume the back press only when it closed an active search.
   */
  public final boolean onBackPressed() {
    if (this.isSearchActive()) {
      this.deactivate();
      return true;
    } else {
      return false;
    }
  }

  public final boolean isSearchActive() {
    return this.active;
  }
}
