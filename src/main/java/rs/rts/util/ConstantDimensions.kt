/*
 * Shared Compose dp sizes for paddings, images, section containers and the top navigation. The Int
 * values at the end have no unit and typography-style names; unlike the dp values, they are
 * compile-time constants.
 */
package rs.rts.util

import androidx.compose.ui.unit.dp

object ConstantDimensions {
    val sectionTitleLeftBarHeight = 30.dp
    val sectionTitleLeftBarWidth = 5.dp

    val defaultPadding = 16.dp
    /**
     * These are 2x, 0.5x and 0.25x of defaultPadding (32, 8 and 4 dp), written as literals, so
     * changing defaultPadding does not move them.
     */
    val doubleDefaultPadding = 32.dp
    val halfDefaultPadding = 8.dp
    val quarterDefaultPadding = 4.dp

    val topInsetsPadding = 24.dp
    val bottomInsetsPadding = 48.dp

    val bigImagesRadius = 10.dp
    val bigSectionContainerHeight = 200.dp

    val smallImagesRadius = 5.dp
    val smallImageWidth = 100.dp
    val smallImageHeight = 75.dp
    val smallSectionContainerHeight = 75.dp


    val bottomContentPaddingFullscreen = 104.dp
    val bottomContentPaddingNonFullscreen = 110.dp
    val peekHeight = 80.dp

    val storyHeaderHeight = 270.dp

    val defaultElevation = 0.dp

    val topNavigationContainerHeight = 80.dp
    val topNavigationContainerWidth = 65.dp
    val topNavigationShrinkedContainerHeight = 16.dp
    val topNavigationCircleHeight = 50.dp
    val topNavigationCircleBorderWidth = 1.dp
    val topNavigationCircleIconSize = 22.dp

    const val displayLarge = 22
    const val displayMedium = 16
    const val displaySmall = 14
    const val labelMedium = 10
    const val headlineLarge = 26
    const val titleMedium = 20
    const val titleSmall = 14
    const val headlineSmall = 16
    const val headlineMedium = 16
}
