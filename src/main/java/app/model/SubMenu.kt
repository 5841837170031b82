/*
 * Immutable subtitle paired with its tags string, held in lists by Tags.
 */
package app.model

data class SubMenu(val subTitle: String,
val tags: String)
