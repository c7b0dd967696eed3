// Stand-in for the event platform's server (which can't be had here): one in-process store that
// holds what a caller puts in it and serves only that. load(path) fills it from a JSON data file.
package com.dravono.backend

import com.dravono.apps.core.data.model.Event

class Backend {
    /** The signed-in user; null means guest mode. */
    var currentUserId: String? = null
    val events = mutableMapOf<String, Event>()
}
