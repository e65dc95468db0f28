/*
 * Holds a user's profile fields and role, and orders users by role number alone.
 */
package com.zallazo.business.webrtcsdk.model

data class SrsUserBean (
    var userid: String,
    var userRole: Int = ROLE_SEEKER,
    var phone: String?,
    var userName: String?,
    var userHeadPic : String?
) : Comparable<SrsUserBean>{

    companion object {
        const val ROLE_ADMIN = 1
        const val ROLE_MANAGER = 2
        const val ROLE_SEEKER = 3
    }

    /**
     * Lower role numbers sort first, so admins (1) come before managers (2) and seekers (3); equal
     * roles give 0.
     */
    override fun compareTo(other: SrsUserBean): Int {
        if (userRole < other.userRole) {
            return -1
        } else if (userRole == other.userRole) {
            return 0
        }
        return 1
    }

}
