package com.dravono.apps.core.data.model.general

import java.io.Serializable

/** A session's live discussion (chat room); buttonLabel overrides the default join label. */
data class Discussion(val id: String, val buttonLabel: String?) : Serializable
