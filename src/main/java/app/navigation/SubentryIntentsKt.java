/*
 * Turns a tapped table-of-contents media item into a Single that emits the Intent to open it, or
 * returns null when the item has no destination. Manual entries are resolved at once and wrapped
 * with Single.just. Animation videos first resolve their file path through AnimationPaths on the
 * io scheduler, and the resulting intent is delivered on the Android main thread. buildBreadcrumb
 * supplies the path text passed along with every article intent.
 */
package app.navigation;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.Intent;

import io.reactivex.Single;

import com.sysalio.driversguide.ui.VideoPlayerActivity;
import com.sysalio.driversguide.ui.home.article.ArticleViewerActivity;
import com.sysalio.driversguide.ui.home.toc.ownersmanual.OwnersManualSubentriesActivity;
import com.sysalio.driversguidecore.model.data.AnimationVideo;
import com.sysalio.driversguidecore.model.data.ManualEntry;
import com.sysalio.driversguidecore.model.data.ManualEntryItem;
import com.sysalio.driversguidecore.model.data.ManualLink;
import com.sysalio.driversguidecore.model.data.MediaItem;
import com.sysalio.driversguidecore.ui.TableOfContentsItemType;

import app.brand.strings.AnimationPaths;

public abstract class SubentryIntentsKt {
    private static final Intent createArticleIntent(Context context, ManualEntry entry, boolean useParentTitle, ManualLink manualLink, String breadcrumb) {
        ManualEntry parentEntry = entry.getParentEntry();
        // The title is the parent entry's name only when useParentTitle is true and a parent
        // exists. In every other case it is the manual link's title, while the article itself
        // shows the entry's own name and target.
        String title = parentEntry != null && useParentTitle ? parentEntry.getName() : manualLink.getTitle();
        return ArticleViewerActivity.Companion.createIntent(context, title, entry.getName(), entry.getTarget(), breadcrumb, false);
    }

    public static final Single createSubentryIntent(Context context, MediaItem subentry) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(subentry, "subentry");
        Intent intent = null;
        if (subentry instanceof ManualEntryItem) {
            ManualEntryItem mediaItem = (ManualEntryItem) subentry;
            // For the owner's manual section, the cases are checked in order. An entry with
            // exactly one subentry opens that child as an article under the link's title.
            // Otherwise, an entry missing either its image path or its description text opens
            // itself as an article titled by its parent. An entry with both opens the subentries
            // list for its manual section.
            if (mediaItem.getItemType() == TableOfContentsItemType.OWNERS_MANUAL) {
                boolean hasSingleSubEntry = mediaItem.getManualEntry().getSubEntries().size() == 1;
                boolean missingPreview = mediaItem.getManualEntry().getImagePath() == null || mediaItem.getManualEntry().getDescriptionText() == null;
                if (hasSingleSubEntry) {
                    // The breadcrumb is built from the tapped entry, not from the child being
                    // opened, so the child's own name is not part of it.
                    intent = createArticleIntent(context, (ManualEntry) mediaItem.getManualEntry().getSubEntries().get(0), false, mediaItem.getManualLink(), buildBreadcrumb(mediaItem.getManualEntry()));
                } else if (missingPreview) {
                    intent = createArticleIntent(context, mediaItem.getManualEntry(), true, mediaItem.getManualLink(), buildBreadcrumb(mediaItem.getManualEntry()));
                } else {
                    ManualLink manualLink = mediaItem.getManualLink();
                    ManualEntry manualEntry = mediaItem.getManualEntry();
                    intent = OwnersManualSubentriesActivity.FACTORY.createIntent(context, manualLink, manualEntry, mediaItem.getItemType().getManualSection());
                }

            } else if (mediaItem.getManualEntry().getSubEntries().size() <= 1) {
                intent = createArticleIntent(context, mediaItem.getManualEntry(), false, mediaItem.getManualLink(), buildBreadcrumb(mediaItem.getManualEntry()));
            }
            return intent != null ? Single.just(intent) : null;
        }
        if (subentry instanceof AnimationVideo) {
            // firstOrError keeps only the first path emitted and fails the Single with an error if
            // the source completes without emitting any.
            Single pathObservable = AnimationPaths.INSTANCE.getFileObservable(context, ((AnimationVideo) subentry).getAnimation()).firstOrError();

            // Maps a video file path to an intent that plays it
            final class VideoIntentMapper extends Lambda implements Function1 {
                VideoIntentMapper() {
                    super(1);
                }

                @Override
                public Object invoke(Object obj) {
                    return toIntent((String) obj);
                }

                public final Intent toIntent(String videoPath) {
                    Intent intent = new Intent(context, VideoPlayerActivity.class);
                    // The file path travels to the player as a string extra under the key "Video
                    // Path".
                    intent.putExtra("Video Path", videoPath);
                    return intent;
                }
            }
            Function1 mapper = new VideoIntentMapper();
            // subscribeOn runs the path lookup on the io scheduler, and observeOn delivers the
            // mapped intent on the main thread, so a subscriber can start the activity directly in
            // its callback.
            return pathObservable.map(obj -> applyMapper(mapper, obj)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }
        return null;
    }

    private static final Intent applyMapper(Function1 mapper, Object obj) {
        // Casts the mapper's untyped result back to Intent so that the map step yields an Intent.
        return (Intent) mapper.invoke(obj);
    }

    /**
     * Recurses up the parent chain and builds the path root first, joined by " > ". A root with a
     * null name becomes "?", and any other entry with a null name becomes an empty segment. For
     * example, root "Doors", child "Locks" and a grandchild with a null name give "Doors > Locks >
     * ".
     */
    public static final String buildBreadcrumb(ManualEntry manualEntry) {
        Intrinsics.checkNotNullParameter(manualEntry, "<this>");
        ManualEntry parentEntry = manualEntry.getParentEntry();
        if (parentEntry == null) {
            String name = manualEntry.getName();
            if (name == null) {
                name = "?";
            }
            return name;
        }
        return buildBreadcrumb(parentEntry) + " > " + (manualEntry.getName() != null ? manualEntry.getName() : "");
    }
}
