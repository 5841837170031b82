/*
 * Declares an empty singleton object with no state or behavior.
 */
package app.util

object SingletonHolder
