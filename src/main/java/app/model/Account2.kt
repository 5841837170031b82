/*
 * Mutable data class that holds an account's profile strings, ids, selection flag, cookie and type
 * code.
 */
package app.model

data class Account2(
    var image: String,
    var name: String,
    var username: String,
    var userId: String,
    var isSelected: Boolean,
    var cookie: String,
    var type: Int
) {
    /**
     * Prints the label "Account" instead of "Account2".
     */
    override fun toString(): String =
        "Account(image=$image, name=$name, username=$username, userId=$userId, isSelected=$isSelected, cookie=$cookie, type=$type)"
}
