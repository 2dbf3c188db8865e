/*
 * Defines the app's text styles and the Material Typography built from them. Each style function
 * takes a size in sp with a default and returns a fresh TextStyle. typography fills six Material
 * slots by calling these functions with their defaults, and the remaining slots keep Typography's
 * own defaults. Most styles use the Inter family declared in fonts.
 */
package rs.rts.presentation.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.unit.sp

import rs.rts.R

/**
 * Only Normal and Bold Inter faces are declared.
 */
val fonts = FontFamily(
    Font(R.font.inter_regular, FontWeight.Normal),
    Font(R.font.inter_bold, FontWeight.Bold)
)
/**
 * Built once from the default sizes. Calling a style function with another size gives a separate
 * style outside this Typography.
 */
val typography = Typography(
    h3 = settingsSubtitleTextStyle(),
    h4 = menuDefaultTextStyle(),
    subtitle1 = menuTitleTextStyle(),
    subtitle2 = subtitle2TextStyle(),
    body1 = body1TextStyle(),
    body2 = body2TextStyle()
)

/**
 * fontSize is whole sp, for example 16 becomes 16.sp.
 */
fun body1TextStyle(fontSize: Int = 16) = TextStyle(
    fontSize = fontSize.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = fonts,
    baselineShift = BaselineShift.None
)

/**
 * Same as body1TextStyle except the default size, 12 instead of 16, and it fills body2.
 */
fun body2TextStyle(fontSize: Int = 12) = TextStyle(
    fontSize = fontSize.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = fonts,
    baselineShift = BaselineShift.None
)

/**
 * Bold with no baselineShift; a call such as subtitle2TextStyle(18) gives 18.sp bold Inter.
 */
fun subtitle2TextStyle(fontSize: Int = 14) = TextStyle(
    fontSize = fontSize.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = fonts
)

/**
 * No fontFamily is set here, so this style and menuDefaultTextStyle use the default family, not
 * Inter.
 */
fun menuTitleTextStyle(fontSize: Int = 24) = TextStyle(
    fontSize = fontSize.sp,
    fontWeight = FontWeight.Bold,
    letterSpacing = 0.1.sp
)

/**
 * Differs from menuTitleTextStyle only in Normal weight and a default of 20; typography puts it in
 * h4.
 */
fun menuDefaultTextStyle(fontSize: Int = 20) = TextStyle(
    fontSize = fontSize.sp,
    fontWeight = FontWeight.Normal,
    letterSpacing = 0.1.sp
)

/**
 * Requests Medium weight, which fonts does not declare.
 */
fun settingsSubtitleTextStyle(fontSize: Int = 18) = TextStyle(
    fontSize = fontSize.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = fonts,
    baselineShift = BaselineShift.None
)
