/*
 * A shared holder of one mutable Coloring. It starts at Coloring.DEFAULT and changes only by
 * assignment.
 */
package un

import app.ui.theme.Coloring
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds the event's current coloring for classes that are not handed one by a screen.
 */
@Singleton
class ColoringManager @Inject constructor() {
    var coloring: Coloring = Coloring.DEFAULT
}
