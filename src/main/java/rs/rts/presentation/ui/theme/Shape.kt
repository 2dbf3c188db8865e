/*
 * Defines the Material shape set for the theme, with corner radius growing from small to large.
 */
package rs.rts.presentation.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

/**
 * The large shape's corners run topStart, topEnd, bottomEnd, bottomStart, so only its top edge is
 * rounded.
 */
val shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(8.dp),
    large = RoundedCornerShape(24.dp, 24.dp, 0.dp, 0.dp)
)
