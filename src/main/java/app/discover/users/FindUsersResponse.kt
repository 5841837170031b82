package app.discover.users

/**
 * The user search answer (web/search/topsearch), read with a LOWER_CASE_WITH_UNDERSCORES Gson.
 */
data class FindUsersResponse(val users: List<RankedUser>?)

data class RankedUser(val user: User)

data class User(val username: String, val fullName: String, val profilePicUrl: String)
