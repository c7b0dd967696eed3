/*
 * Reports the location string of a tapped map row.
 */
package app.miroza

interface MiroZaCallbacks {
    fun onMiroZaClick(location: String)
}
