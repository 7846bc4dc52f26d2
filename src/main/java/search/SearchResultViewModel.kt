/*
 * Data-binding view model for one search result. Setting currentItem refreshes every bound
 * property; visibility and title are computed from that item. openCurrentItem records a
 * text-search event, then opens an article viewer for index entries or a video player for
 * animation entries.
 */
package search

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.databinding.BaseObservable
import analytics.event.EventDispatcher
import analytics.event.SearchEvent
import app.brand.strings.AnimationPaths
import com.sysalio.driversguide.R
import com.sysalio.driversguide.ui.VideoPlayerActivity
import com.sysalio.driversguide.ui.home.article.ArticleViewerActivity
import com.sysalio.driversguidecore.model.data.AnimationListEntry
import com.sysalio.driversguidecore.model.data.IndexEntryItem
import com.sysalio.driversguidecore.model.data.IndexItem
import io.reactivex.subjects.BehaviorSubject

class SearchResultViewModel(
    private val mContext: Context,
    private val mSearchQuerySubject: BehaviorSubject<*>
) : BaseObservable() {
    var currentItem: IndexItem? = null
        set(item) {
            field = item
            // notifyChange refreshes all bindings, which is needed because visibility and title
            // both come from the item.
            notifyChange()
        }

    val visibility: Int
        get() {
            // Only animation results show the view that this value is bound to.
            return if (currentItem is AnimationListEntry) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    val title: String
        get() = currentItem?.title ?: ""

    fun openCurrentItem() {
        // The event is sent before the type check, so it fires even when the item is null or of
        // another type.
        EventDispatcher.instance.dispatch(SearchEvent.TextSearch(currentItem?.title))
        if (currentItem is IndexEntryItem) {
            val searchEntryItem = (currentItem as IndexEntryItem).indexEntry
            val targetType =
                mContext.getString(R.string.content_manager_article_target_type)
            // The entry title is passed as both the third and the fifth argument.
            val intent =
                (ArticleViewerActivity.Companion as ArticleViewerActivity.Companion).createSearchResultIntent(
                    mContext, targetType, searchEntryItem.title,
                    searchEntryItem.target, searchEntryItem.title
                )
            mContext.startActivity(intent)
        } else if (currentItem is AnimationListEntry) {
            // When no file path is found, the method returns without starting an activity, but the
            // event has already been sent.
            val animationPath: String = AnimationPaths.INSTANCE.getFilePath(
                mContext,
                (currentItem as AnimationListEntry).animation
            ) ?: return
            val intent = Intent(mContext, VideoPlayerActivity::class.java)
            intent.putExtra("Video Path", animationPath)
            mContext.startActivity(intent)
        }
    }
}
