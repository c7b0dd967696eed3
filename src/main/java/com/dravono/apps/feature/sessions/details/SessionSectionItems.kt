package com.dravono.apps.feature.sessions.details

import card.CardItem
import document.Document
import exhibitor.list.Exhibitor
import related.RelatedSection

/** The related-section link of a session (sessions of the same track or room). */
data class RelatedSectionItem(val section: RelatedSection) : ClassNamedItem()

/** The session's documents. */
data class AttachmentsItem(val attachments: List<Document>) : ClassNamedItem()

/** The views (pages) linked from the session, shown as cards. */
data class ViewsItem(val views: List<CardItem>) : ClassNamedItem()

/** The exhibitors linked to the session. */
data class ExhibitorsItem(val exhibitors: List<Exhibitor>) : ClassNamedItem()
