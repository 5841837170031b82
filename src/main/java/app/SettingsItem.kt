/*
 * Names the settings rows. getAllItems returns a new array of every entry in declaration order,
 * matching values(), so a new entry must be added in both places.
 */
package app

enum class SettingsItem {
    DARK_MODE,
    CHANGE_LANGUAGE,
    DM_US_ON_INSTAGRAM,
    REQUEST_A_FEATURE,
    RATE_US,
    SHARE_WITH_FRIENDS,
    PRIVACY_POLICY,
    TERMS_OF_SERVICES,
    LOGOUT;

    companion object {
        fun getAllItems() = arrayOf(
            DARK_MODE,
            CHANGE_LANGUAGE,
            DM_US_ON_INSTAGRAM,
            REQUEST_A_FEATURE,
            RATE_US,
            SHARE_WITH_FRIENDS,
            PRIVACY_POLICY,
            TERMS_OF_SERVICES,
            LOGOUT
        )
    }
}
