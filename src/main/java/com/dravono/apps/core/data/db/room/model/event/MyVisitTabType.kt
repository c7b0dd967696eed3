/*
 * Names the tabs of the my-visit screen, and declaration order sets each tab's ordinal.
 */
package com.dravono.apps.core.data.db.room.model.event

/**
 * The tabs of the "my visit" screen.
 */
enum class MyVisitTabType {
    SCHEDULE,
    MEETINGS,
    PEOPLE,
    EXHIBITORS,
    PRODUCTS,
    MY_VIDEOS
}
