/*
 * Feeds the session details list by mapping each ClassNamedItem subtype to an integer view type.
 * onCreateViewHolder builds the matching holder from that integer, and onBindViewHolder casts it
 * back and binds the item, or a field of it, with the adapter's coloring. One Callbacks object
 * combining every holder's callback interface is handed to each holder created. Footer holders are
 * told when they attach and when they are recycled. The diff rules treat any two footers as the
 * same entry.
 */
package app.sessions.summary

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import attachments.AttachmentsViewHolder
import com.dravono.apps.core.ui.adapter.person.PersonItemViewHolder
import com.dravono.apps.core.ui.adapter.person.PersonViewHolder
import com.dravono.apps.core.ui.utils.inflate
import com.dravono.apps.feature.sessions.details.AttachmentsItem
import com.dravono.apps.feature.sessions.details.ClassNamedItem
import com.dravono.apps.feature.sessions.details.ExhibitorsItem
import com.dravono.apps.feature.sessions.details.HeaderItem
import com.dravono.apps.feature.sessions.details.InfoSection
import com.dravono.apps.feature.sessions.details.LoadingItem
import com.dravono.apps.feature.sessions.details.PeopleSectionWrapper
import com.dravono.apps.feature.sessions.details.RatingSection
import com.dravono.apps.feature.sessions.details.SessionFooterItem
import com.dravono.apps.feature.sessions.details.SessionsSection
import com.dravono.apps.feature.sessions.details.RelatedSectionItem
import com.dravono.apps.feature.sessions.details.ViewsItem
import exhibitors.ExhibitorsViewHolder
import com.dravono.apps.core.ui.model.PersonItemModel
import app.ui.adapter.BaseAdapter
import app.ui.adapter.LoadingViewHolder
import schedule.SectionViewHolder
import sessions.R
import tags.TagsListViewHolder
import tags.TagsViewHolder

internal class SessionDetailsAdapter(private val callbacks: Callbacks) : BaseAdapter<ClassNamedItem, RecyclerView.ViewHolder>()
{
    /**
     * These codes must agree with the branches of onCreateViewHolder. With no else branch, this
     * compiles only while every ClassNamedItem subtype is listed.
     */
    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is HeaderItem         -> 0
        is LoadingItem        -> -1
        is RatingSection      -> 1
        is RelatedSectionItem -> 2
        is InfoSection        -> 3
        is AttachmentsItem    -> 4
        is ViewsItem          -> 5
        is PeopleSectionWrapper    -> 6
        is ExhibitorsItem     -> 7
        is SessionsSection    -> 8
        is SessionFooterItem  -> 9
    }

    /**
     * Each cast relies on getItemViewType having routed this position to the matching holder.
     * Several holders get a field of the item, such as item.attachments or item.wrapped, rather
     * than the item itself.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (val item = items[position]) {
        is HeaderItem          -> (holder as SummarySectionViewHolder).bind(item, coloring)
        is RelatedSectionItem  -> (holder as SpeakersViewHolder).bind(item, coloring)
        is RatingSection       -> (holder as RatingViewHolder).bind(item, coloring)
        is InfoSection         -> (holder as InfoSectionViewHolder).bind(item, coloring)
        is AttachmentsItem     -> (holder as AttachmentsViewHolder).bind(item.attachments, coloring)
        is ViewsItem           -> (holder as TagsViewHolder).bind(item.views ,coloring)
        is PeopleSectionWrapper -> (holder as PersonViewHolder).bind(item.wrapped, coloring)
        is ExhibitorsItem      -> (holder as ExhibitorsViewHolder).bind(item.exhibitors, coloring)
        is SessionsSection     -> (holder as SectionViewHolder).bind(item.wrapped, coloring)
        is SessionFooterItem   -> (holder as SessionFooterViewHolder).bind(item, coloring)
        is LoadingItem         -> (holder as LoadingViewHolder).bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when(viewType) {
        0  -> SummarySectionViewHolder.create(parent, callbacks)
        1  -> RatingViewHolder.create(parent, callbacks)
        2  -> SpeakersViewHolder.create(parent, callbacks)
        3  -> InfoSectionViewHolder.create(parent, callbacks)
        4  -> AttachmentsViewHolder.create(parent, callbacks)
        5  -> TagsViewHolder.create(parent, callbacks)
        6  -> PersonViewHolder(parent, callbacks)
        7  -> ExhibitorsViewHolder.create(parent, callbacks, hasSpacedGradient = true)
        8  -> SectionViewHolder.create(parent, callbacks)
        9  -> SessionFooterViewHolder.create(parent, callbacks)
        -1 -> LoadingViewHolder(parent.inflate(R.layout.f_loading))
        else -> throw IllegalArgumentException("Unsupported viewType=$viewType")
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Only footer holders react to attachment, and every other holder gets just the base
        // behaviour.
        if (holder is SessionFooterViewHolder) {
            holder.onAttached()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Gives the footer a matching signal when its view is handed back for reuse.
        if (holder is SessionFooterViewHolder) {
            holder.onRecycled()
        }
    }

    override fun areContentsTheSame(oldItem: ClassNamedItem, newItem: ClassNamedItem): Boolean {
        // A footer that keeps its video never needs rebinding, while header and exhibitors always rebind
        when {
            // Checked first, so a footer whose video is not to be refreshed overrides every rule
            // below, whatever the old item was.
            newItem is SessionFooterItem && !newItem.refreshVideo -> return true
            // Returning false forces the header to rebind on every diff, even when its data is
            // equal.
            oldItem is HeaderItem && newItem is HeaderItem -> return false
            oldItem is ExhibitorsItem && newItem is ExhibitorsItem -> return false
            // Only the rating is compared, so sections that differ in other fields count as
            // unchanged. Old 4.0 against new 4.0 gives true and no rebind, while old 4.0 against
            // new 3.5 gives false.
            oldItem is RatingSection && newItem is RatingSection -> return oldItem.rating == newItem.rating
        }
        // Everything not decided above, including a footer with refreshVideo set, falls back to
        // BaseAdapter's comparison.
        return super.areContentsTheSame(oldItem, newItem)
    }

    override fun areItemsTheSame(oldItem: ClassNamedItem, newItem: ClassNamedItem): Boolean {
        return when {
            // Any two footers count as one entry, so a changed footer is rebound in place rather
            // than removed and inserted.
            newItem is SessionFooterItem && oldItem is SessionFooterItem -> true
            else -> super.areItemsTheSame(oldItem, newItem)
        }
    }

    /**
     * One implementation serves every holder built in onCreateViewHolder, and each holder sees
     * only its own callback interface.
     */
    interface Callbacks : SummarySectionViewHolder.Callbacks,
        RatingViewHolder.Callbacks,
        SpeakersViewHolder.Callbacks,
        PersonItemViewHolder.Callbacks<PersonItemModel>,
        ExhibitorsViewHolder.Callbacks,
        InfoSectionViewHolder.Callbacks,
        SectionViewHolder.SectionViewHolderCallbacks,
        TagsListViewHolder.Callbacks,
        SessionFooterViewHolder.Callbacks,
        AttachmentsViewHolder.Callbacks
}
