/*
 * Shares exhibitor bookmark changes across the app: publishers call accept on changes, and lists
 * subscribe through observe, which hides the relay so observers cannot push values.
 */
package com.dravono.apps.core.ui.adapter.vh.exhibitor

import com.jakewharton.rxrelay3.PublishRelay
import exhibitormodel.BookmarkState
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import javax.inject.Singleton

/** Tells every exhibitor list about bookmark changes made elsewhere. */
@Singleton
class ExhibitorBookmarkCommunicator @Inject constructor() {
    /**
     * A subscriber only receives changes accepted after it subscribed.
     */
    val changes: PublishRelay<BookmarkState> = PublishRelay.create()

    fun observe(): Observable<BookmarkState> = changes.hide()
}
