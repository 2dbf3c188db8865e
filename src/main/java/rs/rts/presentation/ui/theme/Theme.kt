/*
 * Builds the app's Material theme for Compose. RTSTheme chooses one of two fixed palettes from the
 * darkTheme flag and passes it to MaterialTheme, along with the shared typography from Type.kt and
 * shapes from Shape.kt. MaterialTheme then provides them to everything inside content. Both
 * palettes are built once when the file loads and reused on every call.
 */
package rs.rts.presentation.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/**
 * Variant slots hold the translucent bar and menu colors.
 */
private val DarkColorPalette = darkColors(
    primary = black,
    primaryVariant = bottomBarBackgroundColorDark,
    secondary = white,
    secondaryVariant = homeMenuBackgroundColorDark,
    background = black,
    surface = black,
    onPrimary = tvRadioNotSelectedItemColorDark,
    onBackground = onBackgroundSettingsDark,
    onSurface = white
)

/**
 * Same slots as DarkColorPalette, so each role swaps between the modes.
 */
private val LightColorPalette = lightColors(
    primary = redSelection,
    primaryVariant = bottomBarBackgroundColorLight,
    secondary = black,
    secondaryVariant = homeMenuBackgroundColorLight,
    background = white,
    surface = white,
    onPrimary = tvRadioNotSelectedItemColor,
    onBackground = onBackgroundSettings,
    onSurface = black
)

/**
 * darkTheme follows the system setting unless a caller passes it explicitly.
 */
@Composable
fun RTSTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    val colors = if (darkTheme) {
        DarkColorPalette
    } else {
        // Slots not passed to lightColors or darkColors, such as error and onSecondary, keep that
        // function's defaults.
        LightColorPalette
    }

    // Shared typography and shapes are used in both modes, so only the colors change.
    MaterialTheme(
        colors = colors,
        typography = typography,
        shapes = shapes,
        content = content
    )
}
