package com.dravono.apps.feature.sessions.details

/**
 * Visibility of the place details
 */
sealed class PlaceVisibility {

    /**
     * Hidden has no payload; both Visible variants carry the place text.
     */
    object Hidden : PlaceVisibility()

    /**
     * Display the [place]
     */
    data class Visible(val place: String) : PlaceVisibility()

    /**
     * Display the place as a redirection link
     */
    data class VisibleWithRedirection(val place: String) : PlaceVisibility()
}
