/*
 * Names the app's date and time layouts; callers hand pattern to java.time's DateTimeFormatter.
 */
package dateformat

/**
 * The ways the app writes a date and time, each as a java.time pattern.
 */
enum class DateFormat(val pattern: String) {
    DATETIME_FULL("EEEE, MMMM d, HH:mm"),
    DATE_FULL("EEEE, MMMM d"),
    DATE_FULL_YEAR("EEEE, MMMM d, yyyy"),
    TIME_ONLY("HH:mm"),
}
