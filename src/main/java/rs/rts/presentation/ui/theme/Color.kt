/*
 * Holds the app's fixed Compose colors as top-level values, each built from one 32-bit ARGB
 * literal. Theme.kt maps several of them into the light and dark Material palettes. Paired Light
 * and Dark names give the same role in each mode.
 */
package rs.rts.presentation.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Colors are 0xAARRGGBB, so the first byte is alpha, and 0xFF means fully opaque.
 */
val topNavigationBackgroundColor = Color(0xFFF3F3F3)
val redSelection = Color(0xFFE82C2C)
/**
 * 0xCC alpha is 204/255, about 80% opacity, so content behind the bar shows through.
 */
val bottomBarBackgroundColorLight = Color(0xCCFFFFFF)
/**
 * Same 0xCC alpha as the light bar, so only the base changes from white to black between modes.
 */
val bottomBarBackgroundColorDark = Color(0xCC000000)
/**
 * 0xF2 alpha is 242/255, about 95% opacity.
 */
val homeMenuBackgroundColorLight = Color(0xF2FFFFFF)
val homeMenuBackgroundColorDark = Color(0xF2000000)
val black = Color(0xFF000000)
val white = Color(0xFFFFFFFF)
/**
 * Alpha 0x00 makes this invisible whatever its white channels hold.
 */
val transparent = Color(0x00FFFFFF)
val grayLineSeparator = Color(0xFF979797)
val grayCommentsTextField = Color(0xFFE9E9E9)
val preferencesRoseSelection = Color(0xFFFFD3D3)
/**
 * 0x4D alpha is 77/255, about 30% of redSelection.
 */
val preferencesRedColor = Color(0x4DE82C2C)
val onBackgroundSettings = Color(0xFF4A4A4A)
val onBackgroundSettingsDark = Color(0xFFACACAC)
val tvRadioNotSelectedItemColor = Color(0xFF7F7F7F)
val tvRadioNotSelectedItemColorDark = Color(0xFFACACAC)
val commentsTitleColor = Color(0xFF6E6E6E)
val commentsSeparatorColor = Color(0xFFB7B7B7)
val gradientEndColor = Color(0xFF8A112F)
/**
 * Starts on the same value as redSelection.
 */
val gradientStartColor = Color(0xFFE82C2C)
val bigImageOverShadowGradientTopColor = Color(0xFFFFFFFF)
val bigImageOverShadowGradientBottomColor = Color(0xFF000000)
