/*
 * Shows the sub-entries of one table-of-contents item of a manual and, when those entries are
 * animation videos, offers a menu to download or delete them. Companion.newInstance packs the
 * manual link and item type into the arguments. onCreate injects dependencies, reads the link,
 * leaves the screen if it is missing, and registers the activity-result launcher.
 * createContentView builds the view models, subscribes to repository streams and loads the entries
 * into updateSubEntries. Menu actions then run a chain of dialogs (confirm, download progress)
 * whose results are delivered by request key. That chain shares selectedIndex, downloadId and
 * mDownloader.
 */
package com.sysalio.driversguide.ui.common.subentry;

import app.account.ManualRepository;

import analytics.event.AnimationEvent;
import analytics.event.EventDispatcher;

import app.animation.AnimationDownloader;

import app.binding.SearchFabBindingBase;

import app.brand.strings.AnalyticsEvent;

import app.download.DownloadManager;

import app.guide.BaseFragment;

import logging.Logger;

import app.download2.ManualDownloadProgressDialog;

import reporting.CrashReporter;

import ui.subentry.ActivityStarter;
import ui.subentry.SubentryListViewModel;


import app.home.viewmodel.DownloadConfirmationDialogFragment;
import app.home.viewmodel.DownloadProgressDialogFragment;
import app.home.viewmodel.ErrorDialogFragment;
import app.home.viewmodel.SearchEntryViewModel;
import app.home.viewmodel.TitleViewModel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sysalio.driversguide.DriversGuideApplication;
import com.sysalio.driversguide.R;
import com.sysalio.driversguidecore.model.data.AnimationVideo;
import com.sysalio.driversguidecore.model.data.Manual;
import com.sysalio.driversguidecore.model.data.ManualLink;
import com.sysalio.driversguidecore.model.parser.metadata.MetadataException;
import com.sysalio.driversguidecore.ui.TableOfContentsItemType;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.joda.time.DateTime;

public final class SubentriesFragment extends BaseFragment {

    /**
     * Single shared factory; newInstance on it is how this fragment gets its arguments attached.
     */
    public static final Companion Companion = new Companion();

    
    /**
     * Injected in onCreate; every repository stream used here comes from it (selected manual,
     * table of contents, validity, starting picture), so injection must happen before
     * createContentView runs.
     */
    public @Inject ManualRepository mManualStore;
    /**
     * Created per download in startDownloadProgress and cancelled with downloadId in onDestroy;
     * stays null when no download was started from this screen.
     */
    private AnimationDownloader mDownloader;

    
    public static final class Companion {
        private Companion() {
            super();
        }

        
        /**
         * Both values are stored as Serializable under fixed keys. onCreate reads manual_link and
         * createContentView reads table_of_contents_item_type, so a key renamed here must be
         * renamed there too.
         */
        public final SubentriesFragment newInstance(ManualLink manualLink, TableOfContentsItemType tableOfContentsItemType) {
            SubentriesFragment fragment = new SubentriesFragment();
            Bundle args = new Bundle();
            args.putSerializable("manual_link", manualLink);
            args.putSerializable("table_of_contents_item_type", tableOfContentsItemType);
            fragment.setArguments(args);
            return fragment;
        }
    }

    private SubentryListViewModel mSubentriesViewModel;
    private SearchFabBindingBase mBinding;
    private ManualLink mManualLink;
    private ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Index of the subentry whose activity is in flight; -1 until activityResultListener sets it.
     * There is one slot only, so a second launch before the first returns overwrites it.
     */
    private int selectedIndex = -1;
    /**
     * Id returned by DownloadManager.register for the current animation download; read again when
     * the progress dialog reports completion, to look up the start time.
     */
    private UUID downloadId;

    private MenuItem downloadMenuItem;
    private MenuItem deleteMenuItem;

    /**
     * Latest entries from the table of contents; hasVideoSubEntries inspects only element 0.
     */
    private List mSubEntries;

    // Remembers which subentry started the activity so the result can be routed back to it
    private final ActivityStarter activityResultListener = new ActivityStarter() {
        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            // requestCode is the subentry index chosen by the view model. The launcher callback in
            // onCreate passes it back, because the ActivityResult API carries no request code of
            // its own.
            selectedIndex = requestCode;
            resultLauncher.launch(intent);
        }
    };
    /**
     * Null-checked in startDownloadProgress; when it is null no download is registered and the
     * progress dialog receives a null id.
     */
    public @Inject DownloadManager downloadRepository;

    public final ManualRepository getMManualStore() {
        return mManualStore;
    }

    @Override
    protected void onBackPressed() {
        // The search model gets the first chance at a back press; the base behaviour runs only if
        // the model is absent or does not consume the event.
        SearchFabBindingBase searchFabBindingBase = this.mBinding;
        SearchEntryViewModel searchEntryViewModel = searchFabBindingBase.getListModel();
        if (searchEntryViewModel != null && searchEntryViewModel.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the generated binding is cast to
        // SearchFabBindingBase, so the layout must produce that binding type.
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, R.layout.fragment_subentry, container, false);
        mBinding = (SearchFabBindingBase) inflate;
        Serializable tocItemType = null;
        Bundle arguments = getArguments();
        if (arguments != null ) {

            // From API 33 the typed getSerializable overload is used. Older releases use the
            // untyped call plus an instanceof check, so a value of the wrong type becomes null
            // instead of throwing.
            if (Build.VERSION.SDK_INT >= 33) {
                tocItemType = arguments.getSerializable("table_of_contents_item_type", TableOfContentsItemType.class);
            } else {
                Serializable serializedType = arguments.getSerializable("table_of_contents_item_type");
                TableOfContentsItemType castType = serializedType instanceof TableOfContentsItemType ? (TableOfContentsItemType)serializedType : null;
                tocItemType = castType;
            }
        }

        TableOfContentsItemType tableOfContentsItemType = (TableOfContentsItemType)tocItemType;

        Context context = requireContext();
        // activityResultListener lets the view model start activities while this fragment keeps
        // the launcher and the selected index.
        final SubentryListViewModel subEntriesListViewModel = new SubentryListViewModel(context, activityResultListener);
        mSubentriesViewModel = subEntriesListViewModel;
        // true shows a non-cancellable progress dialog and false removes it; failures on either
        // stream are only logged.
        subEntriesListViewModel.getLoadingState().subscribe((isLoading) -> showIntentResolveProgress(isLoading), (th) -> Logger.INSTANCE.error(th, "Error setting intent resolution state"));
        subEntriesListViewModel.getErrors().subscribe((th) -> showIntentResolveError(th), (th) -> Logger.INSTANCE.error(th, "Error handling intent resolution error"));

        Context context2 = requireContext();
        final SearchEntryViewModel searchEntryViewModel = new SearchEntryViewModel(context2, mManualStore);
        // A null emission is ignored and leaves the search highlight unchanged.
        mManualStore.observeStartingPictureExists().subscribe((bool) -> {
            if (bool != null) {
                boolean exists = bool;
                searchEntryViewModel.setHighlighted(exists);
            }
        }, (th) -> Logger.INSTANCE.error(th, "Error setting search by illustration availability"));

        // Entries load only when both the item type and mManualLink are present; otherwise
        // updateSubEntries is never called from here.
        if(tableOfContentsItemType != null) {
            ManualLink entryLink = mManualLink;
            if (entryLink != null) {
                mManualStore.getTableOfContents(tableOfContentsItemType, entryLink).subscribe((entries) -> {
                    updateSubEntries((List) entries);
                }, (th) -> Logger.INSTANCE.error((Throwable) th, "Error loading subentries for manual link"));
            }
        } else {
            Logger.INSTANCE.warn("Error loading subentries for manual link, tableOfContentsItemType is null");
        }

        // Both view models are set on the binding before the root is returned, so the layout's
        // binding expressions can resolve them.
        mBinding.setListModel(searchEntryViewModel);
        mBinding.setViewState(mSubentriesViewModel);
        View root = mBinding.getRoot();
        return root;
    }

    @Override
    protected TitleViewModel createTitleViewModel() {
        TitleViewModel titleViewModel;
        Context context = requireContext();
        ManualLink manualLink = mManualLink;
        String title;
        if(manualLink != null) {
            title = manualLink.getTitle();
        } else {
            title = "";
        }
        // Also guards a null title from the link, so the toolbar always gets a non-null string.
        if(title == null) {
            title = "";
        }
        titleViewModel = new TitleViewModel(context, title, null, 4, null);
        return titleViewModel;
    }

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs before anything reads mManualStore or downloadRepository.
        DriversGuideApplication.Companion.getInstance(requireContext()).inject(this);
        Bundle arguments = getArguments();

        ManualLink link;
        if(arguments != null) {
            Serializable serializable;
            if (Build.VERSION.SDK_INT >= 33) {
                serializable = arguments.getSerializable("manual_link", ManualLink.class);
            } else {
                Serializable serializedLink = arguments.getSerializable("manual_link");
                ManualLink castLink = serializedLink instanceof ManualLink ? (ManualLink)serializedLink : null;
                serializable = castLink;
            }

            link = (ManualLink)serializable;
        } else {
            link = null;
        }

        mManualLink = link;
        if (link == null) {
            // Without a manual link this screen cannot be shown, so leave it
            FragmentActivity activity = getActivity();
            FragmentManager fm = activity != null ? activity.getSupportFragmentManager() : null;
            List fragments = fm != null ? fm.getFragments() : null;
            if (fragments != null) {
                // Removal and finish happen only if this fragment is found in the activity's
                // fragment list; otherwise execution continues and registers the launcher with a
                // null link.
                Iterator<Fragment> it = fragments.iterator();

                while(it.hasNext()) {
                    Fragment f = it.next();
                    if (f == this) {
                        Logger.INSTANCE.warn("[onCreate] mManualLink null, exiting SubentriesFragment screen");
                        fm.beginTransaction().remove(this).commit();
                        Activity activity2 = this.getActivity();
                        if (activity2 != null) {
                            activity2.finish();
                        }
                        // Returning here skips registerForActivityResult, so resultLauncher stays
                        // null for this instance.
                        return;
                    }
                }
            }
        }

        // Registered in onCreate because the ActivityResult API requires registration before the
        // fragment is started. The callback forwards the stored selectedIndex together with the
        // result code and data.
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), activityResult -> {
            SubentryListViewModel subEntryViewModel = mSubentriesViewModel;
            subEntryViewModel.onActivityResult(selectedIndex, activityResult.getResultCode(), activityResult.getData());
        });
        this.resultLauncher = launcher;
    }

    private void updateSubEntries(List subEntry) {
        mSubEntries = subEntry;

        SubentryListViewModel listViewModel = mSubentriesViewModel;
        listViewModel.setSubentries(subEntry);
        // The options menu is enabled only when the first entry is an AnimationVideo; nothing here
        // switches it off again.
        if(this.hasVideoSubEntries()) {
            this.setHasOptionsMenu(true);
        }
    }

    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Without video entries no download or delete items are inflated.
        if (!this.hasVideoSubEntries()) {
            return;
        }

        inflater.inflate(R.menu.menu_download, menu);

        downloadMenuItem = menu.findItem(R.id.action_download );
        deleteMenuItem = menu.findItem(R.id.action_delete );

        // Visibility depends on an asynchronous validity check, so the items are looked up first
        // and toggled once the repository answers.
        bindMenuVisibility();
    }

    private  boolean hasVideoSubEntries() {
            // An empty list gives false. Otherwise only element 0 decides: [AnimationVideo, X]
            // gives true, [X, AnimationVideo] gives false.
            if(mSubEntries.isEmpty() == false) {
                Object o = mSubEntries.get(0);
                if (o instanceof AnimationVideo) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_download) {
            this.showDownloadConfirmation();
            return true;
        } else if(item.getItemId() == R.id.action_delete) {
            this.deleteAnimations();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void deleteAnimations() {
        // The delete analytics event is sent on every emission, even when the selected manual is
        // null and nothing is detached. Menu visibility is refreshed afterwards in both cases.
        mManualStore.getSelectedManual().subscribe(
            (manual) -> {
                AnimationEvent.DeleteConfirmed event = AnimationEvent.DeleteConfirmed.instance;
                EventDispatcher.instance.dispatch(event);
                if (manual != null) {
                    ManualRepository manualRepository = mManualStore;
                    Context context = requireContext();
                    manualRepository.detachManualFiles(context, (Manual)manual);
                }

                SubentriesFragment.this.bindMenuVisibility();
            },
            (th) -> Logger.INSTANCE.error(th, "Failed to delete animations")
        );
    }

    private void showDownloadConfirmation() {
        // The dialog and the listener below use the same request key string; they must match for
        // the result to arrive here.
        DialogFragment dialog = DownloadConfirmationDialogFragment.Companion.newInstance("subentries_download_confirmation_request_code");

        SubentriesFragment fragment = this;

        // The listener is tied to this fragment's lifecycle and replaces any earlier listener
        // registered for the same key.
        getParentFragmentManager().setFragmentResultListener("subentries_download_confirmation_request_code", this, (requestKey, bundle) -> {
            // A hash match alone does not prove the key, so the string is also compared with
            // equals before use.
            switch (requestKey.hashCode()) {
                case 326836415: {

                    if (requestKey.equals("subentries_download_confirmation_request_code")) {
                        int resultCode = bundle.getInt("video_download_confirmation_result_code_key");

                        // -1 matches Activity.RESULT_OK; any other code means the download was not
                        // confirmed, and nothing happens.
                        if (resultCode == -1) {
                            final ManualRepository manualRepository = fragment.mManualStore;
                            manualRepository.getSelectedManual().subscribe((manual) -> {
                                if (manual != null) {
                                    SubentriesFragment manualAnimationFragment = fragment;
                                    manualAnimationFragment.trackManualOpened((Manual) manual);
                                }
                            }, (th) -> Logger.INSTANCE.error(th, "Error starting video download"));
                        }
                    }
                }
            }
        });
        dialog.show(getParentFragmentManager(), "confirm_download_videos");
    }

    private void trackManualOpened(Manual manual) {
        // The download is started before the analytics event is sent. Each detail (last update,
        // model code, description text) becomes null when mManualLink or its manual is missing.
        startDownloadProgress(manual);
        ManualLink entryLink = mManualLink;
        DateTime lastUpdate = entryLink != null && entryLink.getManual() != null ? entryLink.getManual().getLastUpdate() : null;
        ManualLink entryLink2 = mManualLink;
        String manualCode = entryLink2 != null && entryLink2.getManual() != null ? entryLink2.getManual().getCodeModel() : null;
        ManualLink entryLink3 = mManualLink;
        String tileName = entryLink3 != null ? entryLink3.getDescriptionText() : null;
        AnimationEvent.DownloadConfirmedWithDetails event = new AnimationEvent.DownloadConfirmedWithDetails(lastUpdate, manualCode, tileName);
        EventDispatcher.instance.dispatch(event);
    }

    private void startDownloadProgress(Manual manual) {
        DownloadManager downloadManager = this.downloadRepository;
        // The id from register is shared by the downloader, the progress dialog and the later
        // start-time lookup.
        downloadId = downloadManager != null ? downloadManager.register(): null;

        UUID id = downloadId;
        // With no id no downloader is created, but the progress dialog is still shown with a null
        // id.
        if(id != null) {
            // The application context keeps the downloader from holding on to this fragment's
            // activity.
            Context context = requireContext().getApplicationContext();
            mDownloader = new AnimationDownloader(context);
            mDownloader.start(id, manual.getVin());
        }
        DialogFragment dialog = DownloadProgressDialogFragment.companion.newInstance(downloadId, "subentries_download_progress_fragment_request_code");

        SubentriesFragment fragment = this;
        getParentFragmentManager().setFragmentResultListener("subentries_download_progress_fragment_request_code", this, (requestKey, bundle) -> {
            switch (requestKey.hashCode()) {
                case 247429698: {
                    if (requestKey.equals("subentries_download_progress_fragment_request_code")) {
                        int resultCode = bundle.getInt("download_progress_result_code_key");

                        if (resultCode == -1) {
                            // restart_download takes precedence: it reruns trackManualOpened,
                            // which registers a new id and opens a new progress dialog.
                            // download_complete is checked only when no restart is requested.
                            boolean startManualAnimationsPdf = bundle.getBoolean("restart_download", false);
                            boolean view = bundle.getBoolean("download_complete", false);
                            if (startManualAnimationsPdf) {
                                final ManualRepository manualRepository = fragment.mManualStore;
                                manualRepository.getSelectedManual().subscribe((selected) -> {
                                    if (selected != null) {
                                        SubentriesFragment manualSubentryFragment = fragment;
                                        manualSubentryFragment.trackManualOpened((Manual) selected);
                                    }
                                }, (th) -> Logger.INSTANCE.error(th, "Error restarting video download"));
                            }
                            else if(view) {
                                   fragment.bindMenuVisibility();

                                Long downloadStartTime;
                                UUID currentDownloadId = fragment.downloadId;
                                if(currentDownloadId != null) {
                                    DownloadManager startTimeSource = fragment.downloadRepository;
                                    downloadStartTime = startTimeSource != null ? startTimeSource.getStartTime(currentDownloadId):null;
                                } else {
                                    downloadStartTime = null;
                                }

                                Long startTime = downloadStartTime;
                                // Without a recorded start time the duration becomes now minus
                                // now, about 0 ms. With a start of 1000 and a finish at 4500, the
                                // event carries 3500.0.
                                long startMillis = startTime != null ? startTime : new java.util.Date().getTime();
                                double downloadDuration = new java.util.Date().getTime() - startMillis;
                                AnimationEvent.DownloadFinished event = new AnimationEvent.DownloadFinished(downloadDuration);
                                EventDispatcher.instance.dispatch(event);
                            }
                        }
                    }
                }
            }
        });
        dialog.show(getParentFragmentManager(), "download_progress");
    }

    private void bindMenuVisibility() {
        // true shows delete and hides download; false or null shows download and hides delete.
        // Once the check returns, exactly one of the two items is visible.
        mManualStore.isAllManualsValid().subscribe((bool) -> {
            if (downloadMenuItem != null) {
                downloadMenuItem.setVisible(!Boolean.TRUE.equals(bool));
            }
            if (deleteMenuItem != null) {
                deleteMenuItem.setVisible(Boolean.TRUE.equals(bool));
            }
        },
                (th) -> Logger.INSTANCE.error((Throwable) th, "Failed to update download menu state"));
    }

    private void showIntentResolveProgress(boolean show) {
        if (show) {
            DialogFragment dialogFragment = ManualDownloadProgressDialog.Companion.newInstance();
            dialogFragment.setCancelable(false);
            dialogFragment.show(getChildFragmentManager(), "intent_resolve_progress");
        } else {
            // The dialog shown above is found by its tag; if none is present, a false state does
            // nothing.
            Fragment dialogFragment = getChildFragmentManager().findFragmentByTag("intent_resolve_progress");
            if (dialogFragment != null) {
                getChildFragmentManager().beginTransaction().remove(dialogFragment).commit();
            }
        }
    }

    private void showIntentResolveError(Throwable intentResolutionError) {
        AnalyticsEvent sourceEvent = null;
        // Only a MetadataException carries source info; any other error is reported with a null
        // source.
        if (intentResolutionError instanceof MetadataException) {
            sourceEvent = ((MetadataException) intentResolutionError).getSourceInfo();
        }
        CrashReporter.INSTANCE.report(intentResolutionError, sourceEvent);

        // The error goes to the crash reporter first, then is shown to the user with the same
        // source info under a fixed tag in the child fragment manager.
        ErrorDialogFragment.Companion.newInstanceForMessageId$default(ErrorDialogFragment.companion, R.string.intent_resolve_error, sourceEvent, false, null, 8, null)
                .show(getChildFragmentManager(), "intent_resolve_error");
    }

    @Override
    public void onDestroy() {
        // Cancels any animation download still running for downloadId when the fragment is
        // destroyed; clearing the field then drops the reference.
        AnimationDownloader animationDownloader = this.mDownloader;
        if(animationDownloader != null) {
            animationDownloader.cancel(downloadId);
        }

        mDownloader = null;
        super.onDestroy();
    }
}
