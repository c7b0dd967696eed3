/*
 * Resource ids stay private and are read only through labelRes() and iconRes().
 */
package model


/** A button's label text and icon. */
class LabelModel(private val labelRes: Int, private val iconRes: Int) {
    fun labelRes(): Int = labelRes
    fun iconRes(): Int = iconRes
}
