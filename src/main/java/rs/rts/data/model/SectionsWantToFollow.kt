/*
 * Mutable pair of a section name and whether it is followed.
 */
package rs.rts.data.model

data class SectionsWantToFollow(var sectionName: String, var isFollowed: Boolean)
