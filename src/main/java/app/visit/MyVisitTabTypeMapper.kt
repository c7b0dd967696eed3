/*
 * Maps route strings to MyVisitTabType values by checking each constant's route for the one that
 * matches.
 */
package app.visit

import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType

class MyVisitTabTypeMapper {

    /**
     * This is a linear search over entries. For example, "networking" gives PEOPLE, and any
     * unknown route gives null.
     */
    fun fromRoute(route: String): MyVisitTabType? =
        MyVisitTabType
            .entries
            .find { toRoute(it) == route }

    private fun toRoute(type: MyVisitTabType): String {
        // The when has no else, so a new tab type will not compile until it gets a route here.
        return when (type) {
            MyVisitTabType.SCHEDULE -> "my-schedule"
            MyVisitTabType.MEETINGS -> "my-meetings"
            MyVisitTabType.PEOPLE -> "networking"
            MyVisitTabType.EXHIBITORS -> "bookmarked-exhibitors"
            MyVisitTabType.PRODUCTS -> "bookmarked-products"
            MyVisitTabType.MY_VIDEOS -> "my-videos"
        }
    }
}
