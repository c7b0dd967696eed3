/*
 * Returns a new list in which every Program whose id matches program's id is replaced by program.
 * Headers, ads, loading rows and non-matching programs are kept in order.
 */
package schedule

internal fun replaceProgram(list: List<ScheduleItem>, program: Program): List<ScheduleItem> =
    list.map { item ->
        when (item) {
            is Program -> {
                if (item.id == program.id) program else item
            }

            is HeaderItem -> item
            is AdItem -> item
            LoadingItem -> item
        }
    }
