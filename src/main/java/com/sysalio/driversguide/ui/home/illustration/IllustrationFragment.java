/*
 * Screen that shows one picture-search entry as an illustration, together with a search button.
 * onCreate injects the repository and reads the target and uppercased subtitle from the arguments;
 * createContentView then builds the search view model and, through createAdapter, an
 * IllustrationViewModel that is filled once the repository's Single emits the entry. The toolbar
 * title comes from the arguments only when the parent target's second path piece has the
 * illustration link prefix, and back presses go to the search view model first. onCreate must run
 * before createContentView and createTitleViewModel, since they read the fields it sets.
 */
package com.sysalio.driversguide.ui.home.illustration;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import binding.IllustrationFragmentBinding;

import com.sysalio.driversguide.DriversGuideApplication;
import com.sysalio.driversguide.R;
import com.sysalio.driversguidecore.model.data.PictureSearchEntry;

import io.reactivex.functions.Consumer;

import app.guide.BaseFragment;

import java.util.Locale;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.account.ManualRepository;

import app.home.viewmodel.SearchEntryViewModel;
import app.home.viewmodel.TitleViewModel;

public final class IllustrationFragment extends BaseFragment {
    @NotNull
    public static final IllustrationFragment.Factory Companion = new IllustrationFragment.Factory((DefaultConstructorMarker) null);
    @Inject
    public ManualRepository manualStore;
    private String mTarget;
    private String mSubtitle;
    private SearchEntryViewModel mSearchFabViewModel;

    /**
     * Returns the view model at once, before any entry is loaded; the subscription below calls
     * setEntry later when the lookup succeeds, and failures only go to ErrorLogger, leaving the
     * model without an entry.
     */
    private IllustrationViewModel createAdapter() {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        final IllustrationViewModel viewModel = new IllustrationViewModel(context);
        String target = this.mTarget;
        // mTarget is set in onCreate; reaching this before then throws.
        if (target == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTarget");
            target = null;
        }
        final Single observable = Single.just(target);
        // An empty target opens the starting entry, any other target is looked up.
        final Function1 resolver = new Function1<String, SingleSource>() {
            @Nullable
            @Override
            public SingleSource invoke(@Nullable final String target) {
                final SingleSource source;
                if (target != null) {
                    final boolean isEmpty = target.length() == 0;
                    if (isEmpty) {
                        final ManualRepository startStore =
                                IllustrationFragment.this.getManualStore();
                        return startStore.getStartingPictureEntry();
                    }
                }

                if (target != null) {
                    final ManualRepository anchorStore =
                            IllustrationFragment.this.getManualStore();
                    source = anchorStore.findManualByAnchor(target);
                } else {
                    source = null;
                }

                return source;
            }
        };
        // flatMap swaps the emitted target for the repository's lookup, so entries emits the found
        // PictureSearchEntry rather than the target string.
        final Single entries =
                observable.flatMap(o -> resolveEntry(resolver, o));
        final Function1 entryHandler = o -> {
            viewModel.setEntry((PictureSearchEntry) o);
            return Unit.INSTANCE;
        };
        final Consumer entryConsumer =
                o -> {
                    deliverEntry(entryHandler, o);
                };
        final Function1 errorLogger = ErrorLogger.INSTANCE;
        // Success casts the item to PictureSearchEntry and hands it to the view model; any error
        // from the lookup goes to ErrorLogger.
        entries.subscribe(entryConsumer, (Consumer) (o) -> reportError(errorLogger, o));
        return viewModel;
    }

    /**
     * These static helpers adapt the Kotlin functions above to the RxJava callbacks, checking that
     * the function is non-null before invoking it; resolveEntry also rejects a null target.
     */
    private static final SingleSource resolveEntry(Function1 resolver, Object p0) {
        Intrinsics.checkNotNullParameter(resolver, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (SingleSource) resolver.invoke(p0);
    }

    private static final void deliverEntry(Function1 handler, Object entry) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(entry);
    }

    private static final void reportError(Function1 handler, Object error) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(error);
    }

    private SearchEntryViewModel createSearchFab() {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        final ManualRepository manualStore = this.getManualStore();
        final SearchEntryViewModel searchViewModel = new SearchEntryViewModel(context, manualStore);
        searchViewModel.setHighlighted(false);
        return searchViewModel;
    }

    @Override
    protected void onBackPressed() {
        SearchEntryViewModel current = this.mSearchFabViewModel;
        SearchEntryViewModel searchFabViewModel = current;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSearchFabViewModel");
            searchFabViewModel = null;
        }

        // The search view model gets the back press first; only when it returns false does the
        // fragment's default back handling run.
        if (!searchFabViewModel.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @NotNull
    @Override
    protected View createContentView(
            @NotNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        final IllustrationFragmentBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_search_by_illustration, container, false);

        // Created before the adapter so the field is set for the check below and for
        // onBackPressed.
        this.mSearchFabViewModel = this.createSearchFab();

        final IllustrationViewModel adapter = this.createAdapter();
        binding.setViewModel(adapter);

        SearchEntryViewModel current = this.mSearchFabViewModel;
        SearchEntryViewModel searchFabViewModel = current;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSearchFabViewModel");
            searchFabViewModel = null;
        }

        binding.setSearchViewModel(searchFabViewModel);
        final View view = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    @NotNull
    @Override
    protected TitleViewModel createTitleViewModel() {
        String title = this.getString(R.string.home_article_title);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            String anchor = this.requireArguments().getString("parent_target");

            boolean hasAnchor = anchor != null;

            // The title argument replaces the default only when parent_target is non-empty,
            // contains a slash, and its second slash-separated piece starts with the illustration
            // link prefix. The contains check guarantees split yields at least two pieces, so
            // index 1 exists; a value such as "abc" fails the slash check and keeps the default
            // title.
            if (hasAnchor && anchor.length() > 0 && anchor.contains("/") && kotlin.text.StringsKt.startsWith(kotlin.text.StringsKt.split(anchor, new String[]{"/"}, false, 0).toArray(new String[0])[1], HotspotLinkType.ILLUSTRATION.getPrefix(), false)) {
                // The title argument may be null here, since newInstance stores it as passed.
                title = this.requireArguments().getString("title");
            }
        }

        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        String subtitle = this.mSubtitle;
        String subtitleText;
        // mSubtitle is set in onCreate; a missing value throws instead of building the title.
        if (subtitle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSubtitle");
            subtitleText = null;
        } else {
            subtitleText = subtitle;
        }

        return new TitleViewModel(context, title, subtitleText);
    }

    @NotNull
    public final ManualRepository getManualStore() {
        ManualRepository manualStore = this.manualStore;
        // Throws when injection has not set the field; onCreate injects before anything else reads
        // it.
        if (manualStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mManualStore");
        }

        return manualStore;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes right after super.onCreate and before the arguments are read, so
        // manualStore is set before createContentView asks for it.
        DriversGuideApplication.Companion.from(this.requireContext()).inject(this);
        Bundle arguments = this.getArguments();
        String subtitleExtra;
        String anchorExtra;
        if (arguments != null) {
            // String.valueOf turns a missing subtitle argument into the text "null", so
            // subtitleExtra is null only when there are no arguments at all.
            subtitleExtra = String.valueOf(this.requireArguments().getString("subtitle"));
            anchorExtra = this.requireArguments().getString("picture_search_entry_target");
        } else {
            subtitleExtra = null;
            anchorExtra = null;
        }

        String subtitle = subtitleExtra;
        // With no arguments this throws, so the fragment must be created with arguments, as
        // newInstance does.
        if (subtitleExtra == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subtitleExtra");
            subtitle = null;
        }

        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        // Uppercasing uses the device's default locale, so the same subtitle can come out
        // differently between languages.
        subtitle = subtitle.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(subtitle, "toUpperCase(...)");
        this.mSubtitle = subtitle;
        String target;
        // A missing target becomes empty, which createAdapter resolves to the starting picture
        // entry.
        if (anchorExtra != null) {
            target = anchorExtra;
        } else {
            target = "";
        }

        this.mTarget = target;
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        @NotNull
        public final IllustrationFragment newInstance(@Nullable String parentTarget,
                                                      @Nullable String target,
                                                      @Nullable String title,
                                                      @Nullable String subTitle) {
            final IllustrationFragment fragment = new IllustrationFragment();
            final Bundle arguments = new Bundle();
            // Null targets are stored as empty strings, so the fragment opens the starting entry;
            // title and subtitle are stored as given, null included.
            arguments.putString("parent_target", parentTarget != null ? parentTarget : "");
            arguments.putString("picture_search_entry_target", target != null ? target : "");
            arguments.putString("title", title);
            arguments.putString("subtitle", subTitle);
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
