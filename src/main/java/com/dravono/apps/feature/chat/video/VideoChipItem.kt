package com.dravono.apps.feature.chat.video

/** A labelled chip or row offered during a video call. */
open class VideoChipItem(val label: CharSequence)

/** A chip shown highlighted. */
class HighlightedChipItem(label: CharSequence) : VideoChipItem(label)
