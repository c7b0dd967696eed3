package textformat

/** Caption text: the text without the blank lines and spaces that HTML leaves at its ends. */
fun CharSequence.formatToCaptionText(): CharSequence = trim()
