/*
 * Three-state check mark; FilterTreeMapper uses INDETERMINATE for partly checked groups.
 */
package ui.filter.adapter

enum class CheckState { CHECKED, UNCHECKED, INDETERMINATE }
