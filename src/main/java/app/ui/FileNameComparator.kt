/*
 * Orders files by name in descending order, so "b.mp4" comes before "a.mp4".
 */
package app.ui

import java.io.File
import java.util.Comparator

class FileNameComparator : Comparator<File?> {
    override fun compare(file: File?, other: File?): Int {
        return compareValues(other!!.getName(), file!!.getName())
    }
}
