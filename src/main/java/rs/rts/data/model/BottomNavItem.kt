/*
 * One bottom-navigation entry: icon Int, route string and visible label.
 */
package rs.rts.data.model

data class BottomNavItem(
    val icon: Int,
    val route: String,
    val label: String,
)
