/*
 * Declares an empty marker interface with no members of its own.
 */
package app.ui

interface Tag
