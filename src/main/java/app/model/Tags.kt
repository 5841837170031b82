/*
 * Groups a title and tag string with a list of SubMenu entries.
 */
package app.model

import java.util.ArrayList

data class Tags(val title : String, val subMenus : ArrayList<SubMenu>, val tag : String) {

}
