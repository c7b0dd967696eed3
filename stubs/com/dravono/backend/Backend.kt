// Stand-in for the event platform's server (which can't be had here): one in-process store that
// holds what a caller puts in it and serves only that, plus load(path), which fills it from a JSON
// data file (the format is in README). Analytics and realtime calls sent to it are recorded.
package com.dravono.backend

import com.dravono.apps.core.data.model.Event
import java.io.File
import java.time.ZonedDateTime
import org.json.JSONArray
import org.json.JSONObject

class Backend {
    /** The signed-in user; null means guest mode. */
    var currentUserId: String? = null
    val events = mutableMapOf<String, Event>()
    val sessions = linkedMapOf<String, SessionDto>()
    /** Roundtable rooms by session id, handed out on join. */
    val roundtableRooms = mutableMapOf<String, RoomDto>()
    /** Exhibitor list views by view id: the exhibitors, filters and banners each one serves. */
    val exhibitorViews = linkedMapOf<String, ExhibitorViewDto>()
    /** Analytics events and realtime (rtm) calls received, in order. */
    val received = mutableListOf<String>()
    /** Agenda views (the app's list screens): view id to the ids of the sessions it lists. */
    val agendaViews = mutableMapOf<String, List<String>>()
    /** Ad banners by the id of the view that shows them. */
    val adverts = mutableMapOf<String, BannerDto>()

    fun session(id: String): SessionDto = sessions[id] ?: throw NoSuchElementException("No session $id")

    fun toggleSessionBookmark(id: String): SessionDto =
        session(id).let { it.copy(bookmarked = !it.bookmarked) }.also { sessions[id] = it }

    fun toggleExhibitorBookmark(exhibitorId: String): ExhibitorDto {
        var result: ExhibitorDto? = null
        sessions.replaceAll { _, s ->
            s.copy(exhibitors = s.exhibitors.map { e ->
                if (e.id == exhibitorId) e.copy(bookmarked = !e.bookmarked).also { result = it } else e
            })
        }
        exhibitorViews.replaceAll { _, v ->
            v.copy(exhibitors = v.exhibitors.map { e ->
                if (e.id == exhibitorId) e.copy(bookmarked = !e.bookmarked).also { result = it } else e
            })
        }
        return result ?: throw NoSuchElementException("No exhibitor $exhibitorId")
    }

    fun exhibitorView(viewId: String): ExhibitorViewDto =
        exhibitorViews[viewId] ?: throw NoSuchElementException("No exhibitor view $viewId")

    fun agendaView(viewId: String): List<SessionDto> =
        (agendaViews[viewId] ?: throw NoSuchElementException("No agenda view $viewId")).map(::session)

    fun joinRoundtable(sessionId: String): RoomDto =
        roundtableRooms[sessionId] ?: throw NoSuchElementException("No roundtable room for $sessionId")

    /** Reads the data file at [path]: user, events, sessions, roundtable rooms, exhibitor views, agenda views and adverts. */
    fun load(path: String) {
        val root = JSONObject(File(path).readText())
        currentUserId = root.optString("user").ifEmpty { null }
        root.optJSONArray("events").objects { events[it.getString("id")] = Event(it.getString("id"), it.optString("name"), it.optBoolean("attending", true)) }
        root.optJSONArray("sessions").objects { sessions[it.getString("id")] = sessionFrom(it) }
        root.optJSONArray("agendaViews").objects { agendaViews[it.getString("id")] = it.optJSONArray("sessions").strings() }
        root.optJSONArray("adverts").objects { adverts[it.getString("viewId")] = BannerDto(it.getString("id"), it.getString("imageUrl"), it.str("url"), ad = true) }
        root.optJSONArray("rooms").objects { roundtableRooms[it.getString("sessionId")] = RoomDto(it.getString("token"), it.getString("channel"), it.getString("apiKey")) }
        root.optJSONArray("exhibitorViews").objects { exhibitorViews[it.getString("id")] = exhibitorViewFrom(it) }
    }

    private fun sessionFrom(o: JSONObject) = SessionDto(
        id = o.getString("id"),
        eventId = o.str("eventId"),
        communityId = o.str("communityId"),
        title = o.getString("title"),
        startsAt = ZonedDateTime.parse(o.getString("startsAt")),
        endsAt = ZonedDateTime.parse(o.getString("endsAt")),
        description = o.str("description"),
        imageUrl = o.str("imageUrl"),
        place = o.str("place"),
        format = o.optString("format", "STANDARD"),
        bookmarked = o.optBoolean("bookmarked"),
        bookmarkable = o.optBoolean("bookmarkable", true),
        ratable = o.optBoolean("ratable"),
        rating = if (o.has("rating")) o.getDouble("rating") else null,
        votes = if (o.has("votes")) o.getInt("votes") else null,
        maxAttendees = if (o.has("maxAttendees")) o.getInt("maxAttendees") else null,
        attendeesCount = if (o.has("attendeesCount")) o.getInt("attendeesCount") else null,
        hideAttendees = o.optBoolean("hideAttendees"),
        timeConflict = o.optBoolean("timeConflict"),
        tags = o.optJSONArray("tags").map { TagDto(it.getString("name"), it.str("color")) },
        speakers = o.optJSONArray("speakers").map(::personFrom),
        attendees = o.optJSONArray("attendees").map(::personFrom),
        exhibitors = o.optJSONArray("exhibitors").map(::exhibitorFrom),
        documents = o.optJSONArray("documents").map { DocumentDto(it.getString("id"), it.str("title"), it.getString("url")) },
        views = o.optJSONArray("views").map { ViewDto(it.getString("id"), it.getString("title"), it.getString("url")) },
        customFields = o.optJSONArray("customFields").map { FieldDto(it.getString("name"), it.getString("value"), it.str("section")) },
        linkedIds = o.optJSONArray("linked").strings(),
        similarIds = o.optJSONArray("similar").strings(),
        group = o.optJSONObject("group")?.let { GroupDto(it.getString("id"), it.getString("name")) },
        video = o.optJSONObject("video")?.let { VideoDto(it.str("id"), it.str("type"), it.str("startsAt")?.let(ZonedDateTime::parse), it.str("endsAt")?.let(ZonedDateTime::parse), it.getString("url")) },
        map = o.optJSONObject("map")?.let { MapDto(it.getString("mapId"), it.str("placeId")) },
        discussion = o.optJSONObject("discussion")?.let { DiscussionDto(it.getString("id"), it.str("label")) },
        roundtable = o.optJSONObject("roundtable")?.let { RoundtableDto(it.getString("id"), it.optBoolean("audioOnly"), it.optBoolean("moderated")) },
        shareUrl = o.str("shareUrl"),
        webPageUrl = o.str("webPageUrl"),
    )

    private fun exhibitorViewFrom(o: JSONObject) = ExhibitorViewDto(
        id = o.getString("id"),
        eventId = o.str("eventId"),
        layout = o.optString("layout", "LIST"),
        sort = o.optString("sort", "NAME"),
        filters = o.optJSONArray("filters").map { FilterDto(it.getString("id"), it.getString("name"), it.str("type"), it.optJSONArray("values").map(::filterValueFrom)) },
        banners = o.optJSONArray("banners").map { BannerDto(it.getString("id"), it.getString("imageUrl"), it.str("url"), it.optBoolean("ad")) },
        exhibitors = o.optJSONArray("exhibitors").map(::exhibitorFrom),
    )

    private fun filterValueFrom(o: JSONObject): FilterValueDto =
        FilterValueDto(o.getString("id"), o.getString("name"), o.str("color"), o.optJSONArray("values").map(::filterValueFrom))

    private fun exhibitorFrom(o: JSONObject) = ExhibitorDto(o.getString("id"), o.getString("name"), o.str("company"), o.str("logo"),
        o.optBoolean("bookmarked"), o.str("category"), o.optJSONArray("filterValues").strings())

    private fun personFrom(o: JSONObject) = PersonDto(o.getString("id"), o.getString("name"), o.str("role"), o.str("imageUrl"))
    private fun JSONObject.str(key: String): String? = if (has(key) && !isNull(key)) getString(key) else null
    private fun JSONArray?.objects(block: (JSONObject) -> Unit) { if (this != null) for (i in 0 until length()) block(getJSONObject(i)) }
    private fun <T> JSONArray?.map(block: (JSONObject) -> T): List<T> = mutableListOf<T>().also { out -> objects { out += block(it) } }
    private fun JSONArray?.strings(): List<String> = if (this == null) emptyList() else (0 until length()).map { getString(it) }
}

data class SessionDto(
    val id: String, val eventId: String?, val communityId: String?, val title: String,
    val startsAt: ZonedDateTime, val endsAt: ZonedDateTime, val description: String? = null,
    val imageUrl: String? = null, val place: String? = null, val format: String = "STANDARD",
    val bookmarked: Boolean = false, val bookmarkable: Boolean = true, val ratable: Boolean = false,
    val rating: Double? = null, val votes: Int? = null, val maxAttendees: Int? = null,
    val attendeesCount: Int? = null, val hideAttendees: Boolean = false, val timeConflict: Boolean = false,
    val tags: List<TagDto> = emptyList(), val speakers: List<PersonDto> = emptyList(),
    val attendees: List<PersonDto> = emptyList(), val exhibitors: List<ExhibitorDto> = emptyList(),
    val documents: List<DocumentDto> = emptyList(), val views: List<ViewDto> = emptyList(),
    val customFields: List<FieldDto> = emptyList(), val linkedIds: List<String> = emptyList(),
    val similarIds: List<String> = emptyList(), val group: GroupDto? = null, val video: VideoDto? = null,
    val map: MapDto? = null, val discussion: DiscussionDto? = null, val roundtable: RoundtableDto? = null,
    val shareUrl: String? = null, val webPageUrl: String? = null,
)

data class TagDto(val name: String, val color: String?)
data class PersonDto(val id: String, val name: String, val role: String?, val imageUrl: String?)
data class ExhibitorDto(
    val id: String, val name: String, val company: String?, val logo: String?, val bookmarked: Boolean,
    val category: String? = null, val filterValues: List<String> = emptyList(),
)
data class DocumentDto(val id: String, val title: String?, val url: String)
data class ViewDto(val id: String, val title: String, val url: String)
data class FieldDto(val name: String, val value: String, val section: String?)
data class GroupDto(val id: String, val name: String)
data class VideoDto(val id: String?, val type: String?, val startsAt: ZonedDateTime?, val endsAt: ZonedDateTime?, val url: String)
data class MapDto(val mapId: String, val placeId: String?)
data class DiscussionDto(val id: String, val label: String?)
data class RoundtableDto(val id: String, val audioOnly: Boolean, val moderated: Boolean)
data class RoomDto(val token: String, val channel: String, val apiKey: String)
data class ExhibitorViewDto(
    val id: String, val eventId: String?, val layout: String, val sort: String, val filters: List<FilterDto>,
    val banners: List<BannerDto>, val exhibitors: List<ExhibitorDto>,
)
data class FilterDto(val id: String, val name: String, val type: String?, val values: List<FilterValueDto>)
data class FilterValueDto(val id: String, val name: String, val color: String?, val values: List<FilterValueDto>)
data class BannerDto(val id: String, val imageUrl: String, val url: String?, val ad: Boolean)
