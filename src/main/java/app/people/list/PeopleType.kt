/*
 * Distinguishes the recommended and online strips, selecting view type, header and see-all
 * behaviour.
 */
package app.people.list

enum class PeopleType {
    RECOMMENDED,
    ONLINE,
}
