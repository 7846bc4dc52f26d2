/*
 * Drives the data-bound 360-degree exterior view, which has a collapsed rotating mode and an
 * expanded mode. The current frame key (index) and the mode choose among three entries: the
 * default, the one selected for expanded mode and an alternate one for the large frame. From that
 * choice come the manual, the image and the hotspot list. The state machine uses two stored
 * preferences: whether the intro has been shown, which gates all interaction, and whether the
 * gyroscope is enabled. The host registers listeners for mode, favourite, hotspot and close
 * events, and setFavoriteListener must be called before the gyroscope state is known.
 */
package com.sysalio.driversguide.ui.home.illustration.smartview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.event.EventDispatcher;
import analytics.event.SearchEvent;
import app.database.AppPreferences;
import app.portal.DeviceUtils;
import util.TransitionUtils;
import com.sysalio.driversguide.R;
import com.sysalio.driversguide.ui.home.illustration.HotspotLinkType;
import com.sysalio.driversguide.ui.home.illustration.HotspotViewModel;
import com.sysalio.driversguide.ui.home.illustration.IllustrationHelper;
import com.sysalio.driversguide.ui.home.illustration.PictureSearchHotspotAdapter;
import com.sysalio.driversguidecore.model.data.Manual;
import com.sysalio.driversguidecore.model.data.PictureSearchEntry;
import com.sysalio.driversguidecore.model.data.PictureSearchHotspot;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;

public final class Smartview360ViewModel extends BaseObservable {
    private final AppPreferences preferences;
    private final Context context;

    /**
     * Key into the manual's exterior image SparseArray. It is compared with the default and large
     * sizes from IllustrationHelper.
     */
    private int index;
    /**
     * Starts at -1 and is only stored and returned. Nothing here reads it to make a decision.
     */
    private int previousIndex;

    /**
     * Starts true. setHidden replaces it and refreshes every binding.
     */
    private boolean hidden = true;
    /**
     * Set only by checkConnection from whether the device has a gyroscope, so it stays false until
     * setFavoriteListener runs.
     */
    private boolean connected;
    private boolean initialized;
    /**
     * Makes property 154 notify only once, on the first entry that has a manual.
     */
    private boolean sectionLoaded;

    private boolean expanded;
    private boolean userPaused;
    private boolean rotating;
    /**
     * Mirrors the stored gyroscope preference and is forced to false when checkConnection finds no
     * gyroscope.
     */
    private boolean favorite;

    private PictureSearchHotspot hotspot;
    private PictureSearchHotspotAdapter adapter;
    /**
     * Set by setEntry. It is used in collapsed mode, and also in expanded mode when no modeEntry
     * is set.
     */
    private PictureSearchEntry defaultEntry;
    private PictureSearchEntry modeEntry;
    /**
     * Used by getEntries only while collapsed on the large frame. Setting it notifies nothing.
     */
    private PictureSearchEntry altEntry;
    private FavoriteListener favoriteListener;
    private ModeListener modeListener;
    private HotspotSelectionListener hotspotListener;
    private CloseListener closeListener;
    private Bitmap bitmap;

    private final Target bitmapTarget = new Target() {
        @Override
        public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from) {
            setBitmap(bitmap);
        }

        @Override
        public void onBitmapFailed(final Exception e, final Drawable errorDrawable) {
            setBitmap(null);
            Timber.Forest.w("Failed to load illustration");
        }

        @Override
        public void onPrepareLoad(final Drawable placeHolderDrawable) {
            // Nothing to do here
        }
    };

    /**
     * A rotation start marks the view as rotating. Both the end and every rotation step call
     * resumeRotation, which clears rotating and userPaused. onRotate stores the indices without
     * the notifications that updateIndex sends.
     */
    private final Exterior360HotspotImageView.RotationListener rotationListener =
            new Exterior360HotspotImageView.RotationListener() {
                @Override
                public void onRotationStart() {
                    setRotating(true);
                }

                @Override
                public void onRotationEnd() {
                    resumeRotation();
                }

                @Override
                public void onRotate(final int index, final int previousIndex) {
                    Smartview360ViewModel.this.index = index;
                    Smartview360ViewModel.this.previousIndex = previousIndex;
                    resumeRotation();
                }
            };

    /**
     * onStart only tells the host to close. onEnd records the intro as shown, which unlocks
     * interaction.
     */
    private final Exterior360HotspotImageView.OnBoardingListener interactionListener =
            new Exterior360HotspotImageView.OnBoardingListener() {
                @Override
                public void onStart() {
                    if (closeListener != null) {
                        closeListener.onClose();
                    }
                }

                @Override
                public void onEnd() {
                    finishInteraction();
                }
            };

    /**
     * Unlike the plain illustration view model, this passes a null hotspot through and clears the
     * selection.
     */
    private final HotspotViewModel.OnHotspotPressedListener hotspotSelectListener =
            new HotspotViewModel.OnHotspotPressedListener() {
        @Override
        public void onHotspotPressed(final PictureSearchHotspot hotspot) {
            setHotspot(hotspot);
        }
    };

    public Smartview360ViewModel(final Context context, final AppPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
        this.previousIndex = -1;
        this.hidden = true;
        // The gyroscope preference is read once here. After that only toggleFavorite and
        // checkConnection change the flag.
        this.favorite = preferences.isGyroscopeEnabled();
    }

    public interface FavoriteListener {
        void onFavoriteChanged(final boolean fav);
    }

    public interface ModeListener {
        void onModeChanged(final boolean expanded);
    }

    public interface HotspotSelectionListener {
        void onHotspotSelected(final PictureSearchHotspot hotspot);
    }

    public interface CloseListener {
        void onClose();
    }

    /**
     * Uses modeEntry only when the view is expanded and modeEntry is set. Otherwise it returns
     * defaultEntry, which may be null.
     */
    private PictureSearchEntry getActiveEntry() {
        if (!expanded || modeEntry == null) {
            return defaultEntry;
        } else {
            return modeEntry;
        }
    }

    /**
     * Interaction requires the intro to have been shown and no rotation or user pause in progress.
     */
    private boolean canInteract() {
        return isLocked() && !rotating && !userPaused;
    }

    /**
     * Loads the default-size image unless the current index equals the large size. For example,
     * with sizes 40 and 220, index 220 loads key 220 and index 100 loads key 40. An empty image
     * set leaves the bitmap unchanged.
     */
    private void loadImage() {
        Manual manual = getManual();
        if (manual != null) {
            SparseArray<String> exteriorImages = manual.getExteriorImages(context);
            if (exteriorImages.size() > 0) {
                int small = IllustrationHelper.getDefaultSize(manual);
                int large = IllustrationHelper.getLargeSize(manual);

                small = index == large ? large : small;

                File path = new File(exteriorImages.get(small));
                Picasso.get().load(path).noFade().noPlaceholder().into(bitmapTarget);
            }
        }
    }

    /**
     * Does nothing, not even notify, while the active entry has no manual. The sectionLoaded check
     * makes property 154 notify only on the first successful call.
     */
    private void onManualLoaded() {
        if (getManual() != null) {
            loadImage();
            notifyPropertyChanged(2);
            notifyPropertyChanged(66);
            notifyPropertyChanged(88);
            notifyPropertyChanged(116);
            notifyPropertyChanged(63);
            notifyPropertyChanged(105);
            notifyPropertyChanged(87);
            notifyPropertyChanged(115);

            if (!sectionLoaded) {
                notifyPropertyChanged(154);
            }

            sectionLoaded = true;
        }
    }

    /**
     * Only sets userPaused. It does not stop rotating, and onActionClick calls it only when no
     * rotation is running.
     */
    private final void pauseRotation() {
        userPaused = true;
        notifyPropertyChanged(6);
        notifyPropertyChanged(87);
        notifyPropertyChanged(115);
    }

    private final void resumeRotation() {
        rotating = false;
        userPaused = false;
        notifyPropertyChanged(6);
        notifyPropertyChanged(87);
        notifyPropertyChanged(115);
    }

    private final void setRotating(final boolean rotating) {
        this.rotating = rotating;
        notifyPropertyChanged(87);
        notifyPropertyChanged(115);
    }

    /**
     * Stores the intro as shown, so isLocked returns true from now on and canInteract can become
     * true.
     */
    private final void finishInteraction() {
        preferences.setIntroAnimationShown(true);
        rotating = false;
        userPaused = false;
        notifyPropertyChanged(87);
        notifyPropertyChanged(115);
        notifyPropertyChanged(88);
        notifyPropertyChanged(116);
        notifyPropertyChanged(63);
    }

    /**
     * The host's listener hears the selection only in expanded mode. In collapsed mode the change
     * stays local.
     */
    private final void setHotspot(final PictureSearchHotspot hotspot) {
        this.hotspot = hotspot;
        notifyPropertyChanged(107);

        if (expanded && hotspotListener != null) {
            hotspotListener.onHotspotSelected(hotspot);
        }
    }

    /**
     * Does nothing until a FavoriteListener is registered. Otherwise it flips the flag, stores it
     * as the gyroscope preference and reports it.
     */
    private final void toggleFavorite() {
        if (favoriteListener != null) {
            favorite = !favorite;
            preferences.setGyroscopeEnabled(favorite);
            favoriteListener.onFavoriteChanged(favorite);
            notifyPropertyChanged(87);
        }
    }

    /**
     * When a gyroscope is present, favorite keeps its stored value. Without one it is forced to
     * false.
     */
    private final void checkConnection() {
        connected = DeviceUtils.hasGyroscope(context);

        if (!connected) {
            // If not connected, gyroscope is definitely off.
            favorite = false;
            notifyPropertyChanged(87);
            notifyPropertyChanged(88);
        }
    }

    /**
     * Returns a value indicating if the user has interacted with the view yet.
     */
    public boolean isLocked() {
        return preferences.isIntroAnimationShown();
    }

    /**
     * Returns an empty list with no manual. Expanded mode returns all hotspots of the active
     * entry. Collapsed mode returns only visible hotspots, taken from altEntry on the large frame
     * and from defaultEntry on any other frame.
     */
    public List getEntries() {
        Manual manual = getManual();
        List entries = null;

        if (manual == null) {
            return new ArrayList<>();
        }

        // When modeEntry is non-null its hotspots are returned directly. Otherwise the active
        // entry is defaultEntry.
        if (expanded) {
            if (modeEntry != null) {
                return modeEntry.getHotspots();
            }
            PictureSearchEntry activeEntry = getActiveEntry();
            entries = activeEntry != null ? activeEntry.getHotspots() : null;
            return entries != null ? entries : CollectionsKt.emptyList();
        } else {
            if (index == IllustrationHelper.getLargeSize(manual)) {
                entries = altEntry != null
                        ? altEntry.getVisibleHotspots()
                        : new ArrayList();
            } else {
                entries = defaultEntry != null
                        ? defaultEntry.getVisibleHotspots()
                        : new ArrayList();
            }
        }

        return entries != null ? entries : new ArrayList();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getPlayIconRes() {
        return expanded
                ? 2131230977
                : 2131231034;
    }

    /**
     * In expanded mode the result is 0 without a gyroscope, 1 when the gyroscope is enabled and
     * 0.5 otherwise. In collapsed mode it is 1 only while canInteract holds.
     */
    public float getAlpha() {
        if (expanded) {
            if (!connected) {
                return 0;
            }

            return favorite ? 1 : 0.5f;
        }

        return canInteract()
                ? 1
                : 0.5f;
    }

    public int getButtonIcon() {
        if (!expanded) {
            return 2131231030;
        } else {
            return 2131230982;
        }
    }

    /**
     * Follows the active entry, so toggling the mode or setting modeEntry can change the manual
     * and therefore the image set.
     */
    public Manual getManual() {
        PictureSearchEntry entry = getActiveEntry();
        return entry != null ? entry.getManual() : null;
    }

    public Exterior360HotspotImageView.OnBoardingListener getInteractionListener() {
        return interactionListener;
    }

    public int getLockVisibility() {
        return isLocked() ? View.GONE : View.VISIBLE;
    }

    public PictureSearchHotspot getHotspot() {
        return hotspot;
    }

    public float getDimAlpha() {
        return canInteract()
                ? 1.0f
                : 0.5f;
    }

    public Exterior360HotspotImageView.RotationListener getRotationListener() {
        return rotationListener;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(context);
    }

    /**
     * Returns an empty SparseArray rather than null when the active entry has no manual.
     */
    public SparseArray<String> getImageArray() {
        Manual manual = getManual();

        if (manual != null) {
            return manual.getExteriorImages(context);
        }

        return new SparseArray<>();
    }

    /**
     * setExpanded runs first, so the mode listener and the later notifications see the new mode.
     */
    public final void toggleMode() {
        final boolean expanded = !this.expanded;
        setExpanded(expanded);
        if (modeListener != null) {
            modeListener.onModeChanged(expanded);
        }

        notifyPropertyChanged(79);
        notifyPropertyChanged(105);
        notifyPropertyChanged(88);
        notifyPropertyChanged(87);
        notifyPropertyChanged(116);
        notifyPropertyChanged(115);
    }

    public boolean isPaused() {
        return userPaused;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isHidden() {
        return !hidden;
    }

    /**
     * Expanded navigation also requires a gyroscope.
     */
    public boolean canNavigate() {
        return expanded
                ? connected && canInteract()
                : !rotating && canInteract();
    }

    public boolean isInteractive() {
        return canInteract();
    }

    /**
     * In expanded mode the button toggles the gyroscope preference. In collapsed mode it pauses,
     * except during a rotation.
     */
    public void onActionClick() {
        if (expanded) {
            toggleFavorite();
        } else {
            if (!rotating) {
                pauseRotation();
            }
        }
    }

    /**
     * Neither this setter nor setPreviousIndex notifies bindings. updateIndex is the variant that
     * refreshes the entries.
     */
    public void setIndex(final int index) {
        this.index = index;
    }

    public void setPreviousIndex(final int previousIndex) {
        this.previousIndex = previousIndex;
    }

    public void updateIndex(final int index) {
        // Does nothing when the index is unchanged. The fallback sizes apply when the active entry
        // has no manual.
        final Manual manual = getManual();

        if (this.index != index) {
            final int oldIndex = this.index;
            this.index = index;
            final int small = manual != null ? IllustrationHelper.getDefaultSize(manual) : 40;
            final int large = manual != null ? IllustrationHelper.getLargeSize(manual) : 220;

            // Entries are re-read on the default or large frame, or when leaving the large frame,
            // where getEntries changes its hotspot set. With keys 40 and 220, moving 219→220
            // notifies and 100→101 does not.
            if (index == small || index == large || oldIndex == large) {
                notifyPropertyChanged(66);
                notifyPropertyChanged(2);
            }
        }
    }

    public void openHotspot(final PictureSearchHotspot hotspot) {
        HotspotLinkType linkType = HotspotLinkType.Companion.fromHotspot(hotspot);
        Intent intent = linkType.createIntent(context, hotspot);
        if (intent != null) {
            if (linkType == HotspotLinkType.ARTICLE) {
                SearchEvent.PictureSearch event = new SearchEvent.PictureSearch(hotspot.getName());
                EventDispatcher.instance.dispatch(event);
            }
            context.startActivity(intent);
            if (context instanceof Activity) {
                TransitionUtils.nextTransition((Activity) context, R.anim.next_screen_in, R.anim.next_screen_exit);
            }
        } else {
            Timber.Forest.w("Failed to create an intent for hotspot with target %s", hotspot.getTarget());
        }
    }

    public void updateHotspotState(final boolean enable, final PictureSearchHotspot item) {
        if (adapter != null) {
            adapter.updateSelection(enable, item);
        }
    }

    /**
     * Also checks for a gyroscope, so connected is known only once this has been called.
     */
    public void setFavoriteListener(FavoriteListener listener) {
        this.favoriteListener = listener;
        checkConnection();
    }

    /**
     * Called with null after a failed load as well. In either case it marks the bitmap as
     * initialized, which shows it through getBitmapVisibility.
     */
    public void setBitmap(final Bitmap bitmap) {
        this.bitmap = bitmap;
        this.initialized = true;
        notifyPropertyChanged(71);
        notifyPropertyChanged(26);
    }

    public void setModeListener(ModeListener listener) {
        this.modeListener = listener;
    }

    public void setHotspotListener(HotspotSelectionListener listener) {
        this.hotspotListener = listener;
    }

    /**
     * Does not call the mode listener. Only toggleMode does that after calling this method.
     */
    public void setExpanded(final boolean expanded) {
        this.expanded = expanded;
        notifyPropertyChanged(66);
        notifyPropertyChanged(2);
        notifyPropertyChanged(89);
        notifyPropertyChanged(80);
        notifyPropertyChanged(21);
    }

    public void setCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    /**
     * Has a visible effect only when the entry has a manual, since onManualLoaded checks that
     * first.
     */
    public void setEntry(final PictureSearchEntry entry) {
        this.defaultEntry = entry;
        onManualLoaded();
    }

    /**
     * Refreshes the entry bindings but does not reload the image.
     */
    public void setSelectedEntry(PictureSearchEntry entry) {
        this.modeEntry = entry;
        notifyPropertyChanged(2);
        notifyPropertyChanged(66);
    }

    public void setAltEntry(PictureSearchEntry entry) {
        this.altEntry = entry;
    }

    /**
     * Builds a new adapter from getEntries on every call, replacing the one that
     * updateHotspotState changes.
     */
    public PictureSearchHotspotAdapter getAdapter() {
        adapter = new PictureSearchHotspotAdapter(getEntries(), hotspotSelectListener);
        return adapter;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        notifyChange();
    }

    /**
     * Visible only when the active manual reports that all its images are present.
     */
    public int getInfoVisibility() {
        Manual manual = getManual();
        return manual != null && manual.hasAllImages(context) ? View.VISIBLE : View.GONE;
    }

    public int getBackgroundColor() {
        return expanded ? 2131099949 : android.R.color.transparent;
    }

    public int getBitmapVisibility() {
        return initialized ? View.VISIBLE : View.GONE;
    }

    public int getIndex() {
        return index;
    }

    public int getPreviousIndex() {
        return previousIndex;
    }
}
