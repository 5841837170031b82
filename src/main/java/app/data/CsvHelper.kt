/*
 * Converts between one comma-separated string and a list of its cells, so a list joined here and
 * split again comes back with the same cells as long as none of them holds a comma.
 */
package app.data

class CsvHelper {

    fun split(commaSeparatedString: String?): ArrayList<String> {
        val stringList = ArrayList<String>()
        // A null or empty input gives an empty list instead of a list holding one empty cell;
        // otherwise "a,,b" splits into "a", "", "b".
        if (commaSeparatedString != null && commaSeparatedString.isNotEmpty()) {
            stringList.addAll(listOf(*commaSeparatedString.split(",".toRegex()).toTypedArray()))
        }
        val arrayList = ArrayList<String>()
        for (string in stringList) {
            arrayList.add(string)
        }
        return arrayList
    }

    fun join(stringArray: ArrayList<String>?): String {
        var string = ""
        if (stringArray != null) {
            for (stringCell in stringArray) {
                string += stringCell + ","
            }
        }
        // Every cell was followed by a comma, so only the last one is cut: "a","b" builds "a,b,"
        // and returns "a,b", while a null or empty list returns "".
        if (string.endsWith(",")) {
            string = string.substring(0, string.length - ",".length)
        }
        return string
    }

}
