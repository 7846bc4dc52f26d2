/*
 * Ties each imprint row kind to a fixed integer view type and to a factory for its view holder. An
 * entry reports its EntryType, and getViewType gives the integer used as the item view type.
 * Companion.fromViewType maps that integer back to the constant, whose createViewHolder inflates
 * the row's data-binding layout and wraps it in the matching holder. Each factory inflates with
 * the parent's LayoutInflater and attachToParent false, so the holder's root comes back unattached
 * for the list to place.
 */
package imprint;

import app.binding.ImprintInfoEntryBinding;
import app.binding.ImprintSwitchEntryBinding;
import app.binding.ImprintTextEntryBinding;
import app.database.AppPreferences;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import ui.settings.PreferenceViewHolder;

public enum EntryType {
    CONTENT_TYPE(0) {
        @Override
        public PreferenceViewHolder createViewHolder(ViewGroup viewGroup, AppPreferences preferences) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            // Inflating through DataBindingUtil returns the generated binding class; checkNotNull
            // turns a null binding into an immediate exception instead of a later failure inside
            // the holder.
            ImprintTextEntryBinding textBinding = (ImprintTextEntryBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), 2131558508, viewGroup, false);
            Intrinsics.checkNotNull(textBinding);
            return new TextEntryViewHolder(textBinding);
        }
    },
    SWITCH_TYPE(1) {
        @Override
        public PreferenceViewHolder createViewHolder(ViewGroup viewGroup, AppPreferences preferences) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            ImprintSwitchEntryBinding switchBinding = (ImprintSwitchEntryBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), 2131558507, viewGroup, false);
            Intrinsics.checkNotNull(switchBinding);
            return new SwitchEntryViewHolder(switchBinding);
        }
    },
    DEBUG_TYPE(2) {
        @Override
        public PreferenceViewHolder createViewHolder(ViewGroup viewGroup, AppPreferences preferences) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            // Uses the same layout resource as ABOUT_THE_APP_TYPE; the two differ only in the
            // holder class, and both also receive the parent's context.
            ImprintInfoEntryBinding infoBinding = (ImprintInfoEntryBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), 2131558506, viewGroup, false);
            Intrinsics.checkNotNull(infoBinding);
            Context context = viewGroup.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            return new DebugViewHolder(infoBinding, context);
        }
    },
    ABOUT_THE_APP_TYPE(3) {
        @Override
        public PreferenceViewHolder createViewHolder(ViewGroup viewGroup, AppPreferences preferences) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            ImprintInfoEntryBinding infoBinding = (ImprintInfoEntryBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), 2131558506, viewGroup, false);
            Intrinsics.checkNotNull(infoBinding);
            Context context = viewGroup.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            return new AboutTheAppViewHolder(infoBinding, context);
        }
    }
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Integer handed out as the item view type; the four constants use 0 to 3 and must stay
     * distinct, because fromViewType returns the first match.
     */
    private final int viewType;

    public abstract PreferenceViewHolder createViewHolder(ViewGroup viewGroup, AppPreferences preferences);

    private EntryType(int i) {
        this.viewType = i;
    }

    public final int getViewType() {
        return this.viewType;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Linear scan over values(); example: 2 returns DEBUG_TYPE, while 7 matches nothing and
         * reaches the exception below.
         */
        public final EntryType fromViewType(int i) {
            for (EntryType entryType : EntryType.values()) {
                if (entryType.getViewType() == i) {
                    return entryType;
                }
            }
            throw new IllegalArgumentException("No entry type exists for itemViewType " + i);
        }
    }
}
