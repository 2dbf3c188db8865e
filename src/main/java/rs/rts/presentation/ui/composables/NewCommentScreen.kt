/*
 * Shows a form for writing a new comment, with name, subject and body fields, a send button and a
 * cancel button under a comments top bar. The typed text lives in three local states and reaches
 * the caller only through onSend, in name, subject, body order; back and cancel are passed
 * straight to their callbacks. The letter and textSize values are read once from the view model
 * and handed to the top bar, the heading, every field label and both button contents. All of these
 * label and button texts are composed with the system font scale fixed at 1. A preview function
 * applies the app theme in five device and mode setups.
 */
package rs.rts.presentation.ui.composables

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import rs.rts.presentation.ui.composables.components.appBar.RtsCommentsTopAppBar
import rs.rts.presentation.ui.theme.RTSTheme
import rs.rts.presentation.ui.theme.black
import rs.rts.presentation.ui.theme.fonts
import rs.rts.presentation.ui.theme.grayCommentsTextField
import rs.rts.presentation.ui.theme.redSelection
import rs.rts.presentation.viewModel.NewCommentViewModel
import rs.rts.util.ConstantDimensions

/**
 * Builds the form inside a Scaffold and holds all entered text itself. It reports the text only
 * when send is pressed, so the caller gets the current values of name, subject and body at click
 * time. The view model supplies only letter and textSize, and storyCategory is passed to the top
 * bar as its section.
 */
@Composable
fun NewCommentScreen(
    model: NewCommentViewModel = viewModel(),
    statusBarHeight: Int = 0,
    onBackPressed: () -> Unit,
    onSend: (String, String, String) -> Unit,
    onCancelClick: () -> Unit,
    storyCategory: String = ""
) {
    // These use remember, not rememberSaveable, so the typed text survives recomposition. It is
    // not restored once the composable leaves the composition or the activity is recreated.
    val name = remember{ mutableStateOf("") }
    val subject = remember{ mutableStateOf("") }
    val body = remember{ mutableStateOf("") }
    // The view model value is read only on first composition and falls back to the literal when it
    // is null. Later changes to model.letter are not picked up while this screen stays composed,
    // because remember has no key.
    val letter = remember{ mutableStateOf(model.letter ?: "ci") }
    // Same one-time read as letter, with its own literal fallback when model.textSize is null.
    val textSize = remember{ mutableStateOf(model.textSize ?: "Srednja")  }
    // Both indicator colors are transparent, so the TextField underline is hidden whether or not
    // the field has focus. As a background modifier it paints nothing, so only the gray
    // backgroundColor from the field colors shows.
    val colorTextFieldBorderUnfocused = Color.Transparent
    val colorTextFieldBorderFocused = Color.Transparent
    // Captured outside the inner providers so they can reuse the real screen density while
    // replacing only fontScale.
    val density = LocalDensity.current

    // Only the top bar slot is used. The innerPadding it supplies is applied to the content column
    // below, so the fields start under the bar rather than behind it.
    Scaffold(
        topBar = {

            RtsCommentsTopAppBar(
                onBackClicked = onBackPressed,
                statusBarHeight = statusBarHeight,
                section = storyCategory,
                letter = letter.value ?: "ci",
                textSize = textSize.value ?: "Srednja"
            )
        },
    ) { innerPadding ->

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.surface)
                    .padding(
                        start = ConstantDimensions.defaultPadding,
                        end = ConstantDimensions.defaultPadding
                    )
                    .padding(innerPadding),

                ) {

                    // The heading row adds the full default padding above the heading, while each
                    // field below adds only half of it.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 0.dp,
                                top = ConstantDimensions.defaultPadding,
                                end = 0.dp,
                                bottom = 0.dp
                            ),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // With fontScale forced to 1f, sp sizes inside are converted at the screen
                        // density alone. The heading therefore does not grow or shrink with the
                        // device's font-size setting; only the letter and textSize values passed
                        // in can vary it.
                        CompositionLocalProvider(
                            LocalDensity provides Density(density = density.density, fontScale = 1f)
                        ) {
                            // The heading receives the MutableState holders rather than their
                            // values, so it reads the current state itself.
                            WriteCommentText(letter, textSize)
                        }
                    }



                // The field is controlled: it shows name.value, and onValueChange writes each edit
                // back. Without that write the typed characters would never appear. ImeAction.Next
                // with no keyboardActions uses the default behaviour, which moves focus to the
                // next field.
                TextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 0.dp,
                            top = ConstantDimensions.halfDefaultPadding,
                            end = 0.dp,
                            bottom = 0.dp
                        )
                        .background(colorTextFieldBorderUnfocused),
                    value = name.value, onValueChange = {
                        name.value = it
                    },
                        label = {
                        CompositionLocalProvider(
                            LocalDensity provides Density(density = density.density, fontScale = 1f)
                        ) {
                            // NameLabelProvider returns a composable lambda, and the trailing ()
                            // invokes it here. Only the label sits under the fixed font scale; the
                            // field's own 16.sp text style does not, so typed text still follows
                            // the system font scale.
                            NameLabelProvider(density, letter, textSize)()
                        }
                    },
                        textStyle = TextStyle(
                        fontFamily = fonts,
                        fontWeight = FontWeight.Normal,
                        fontSize = 16.sp,
                        baselineShift = BaselineShift.None
                    ),
                    trailingIcon = {
                        NameClearButton(name)()
                    },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        shape = RoundedCornerShape(10.dp),
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = grayCommentsTextField,
                            focusedIndicatorColor = colorTextFieldBorderFocused,
                            unfocusedIndicatorColor = colorTextFieldBorderUnfocused,
                            cursorColor = redSelection,
                            focusedLabelColor = redSelection,
                            unfocusedLabelColor = black
                        )
                )
                // Built the same way as the name field, with the same padding, style, shape and
                // colors. It differs only in its state, label and trailing button.
                TextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 0.dp,
                            top = ConstantDimensions.halfDefaultPadding,
                            end = 0.dp,
                            bottom = 0.dp
                        )
                        .background(colorTextFieldBorderUnfocused),
                    value = subject.value, onValueChange = {
                        subject.value = it
                    },
                        label = {
                        CompositionLocalProvider(
                            LocalDensity provides Density(density = density.density, fontScale = 1f)
                        ) {
                            // Like the name label, a returned lambda is invoked immediately under
                            // the fixed font scale.
                            SubjectLabelProvider(density, letter, textSize)()
                        }
                    },
                        textStyle = TextStyle(
                        fontFamily = fonts,
                        fontWeight = FontWeight.Normal,
                        fontSize = 16.sp,
                        baselineShift = BaselineShift.None
                    ),
                    trailingIcon = {
                        SubjectClearButton(subject)()
                    },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        shape = RoundedCornerShape(10.dp),
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = grayCommentsTextField,
                            focusedIndicatorColor = colorTextFieldBorderFocused,
                            unfocusedIndicatorColor = colorTextFieldBorderUnfocused,
                            cursorColor = redSelection,
                            focusedLabelColor = redSelection,
                            unfocusedLabelColor = black
                        )
                )
                // height(200.dp) comes before padding, so the half-padding on top is taken out of
                // the 200dp. The field itself gets 200dp minus halfDefaultPadding.
                TextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp)
                        .padding(
                            start = 0.dp,
                            top = ConstantDimensions.halfDefaultPadding,
                            end = 0.dp,
                            bottom = 0.dp
                        )
                        .background(colorTextFieldBorderUnfocused),
                    value = body.value, onValueChange = {
                        body.value = it
                    },
                        label = {
                        CompositionLocalProvider(
                            LocalDensity provides Density(density = density.density, fontScale = 1f)
                        ) {
                            // The body label follows the same factory-then-invoke pattern as the
                            // other two labels.
                            BodyLabelProvider(density, letter, textSize)()
                        }
                    },
                        textStyle = TextStyle(
                        fontFamily = fonts,
                        fontWeight = FontWeight.Normal,
                        fontSize = 16.sp,
                        baselineShift = BaselineShift.None
                    ),
                    trailingIcon = {
                        ClearBodyButton(body)
                    },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        shape = RoundedCornerShape(10.dp),
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = grayCommentsTextField,
                            focusedIndicatorColor = colorTextFieldBorderFocused,
                            unfocusedIndicatorColor = colorTextFieldBorderUnfocused,
                            cursorColor = redSelection,
                            focusedLabelColor = redSelection,
                            unfocusedLabelColor = black
                        )
                )

                // SpaceBetween places the send button at the start edge and the cancel button at
                // the end edge of the row.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 0.dp,
                            top = ConstantDimensions.defaultPadding,
                            end = 0.dp,
                            bottom = 0.dp
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                        // No check is made here. Empty strings for any of the three fields are
                        // passed to onSend as they are, and the argument order must match onSend's
                        // (name, subject, body) parameters.
                        Button(
                        modifier = Modifier,
                        onClick = {
                            onSend(name.value, subject.value, body.value)
                        },
                        shape = RoundedCornerShape(4.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = redSelection)){
                        // Gives the send content the same fixed font scale as the labels, so
                        // button text matches their sizing.
                        CompositionLocalProvider(
                            LocalDensity provides Density(density = density.density, fontScale = 1f)
                        ) {
                            // SendButtonContent is called directly rather than through a returned
                            // lambda.
                            SendButtonContent(density, letter, textSize)
                        }
                    }
                        // Background and content colors are transparent in both enabled and
                        // disabled states, yet the default elevation still draws a shadow. Any
                        // text in CancelButtonContent that relies on the button's content color
                        // would be invisible, so that content has to set its own color.
                        Button(
                        modifier = Modifier,
                        onClick = {
                                  onCancelClick()
                        },
                        shape = RoundedCornerShape(4.dp),
                        elevation = ButtonDefaults.elevation(
                            defaultElevation = ConstantDimensions.defaultElevation,
                        ),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent, contentColor = Color.Transparent, disabledBackgroundColor = Color.Transparent, disabledContentColor = Color.Transparent)){
                        // Keeps the cancel text at font scale 1, the same as the send text beside
                        // it.
                        CompositionLocalProvider(
                            LocalDensity provides Density(density = density.density, fontScale = 1f)
                        ) {
                            CancelButtonContent(density, letter, textSize)
                        }
                    }
                }
            }
        }
    }

/**
 * Five preview setups: default, dark mode, a 720 by 360 landscape size, tablet and foldable. The
 * body never calls NewCommentScreen, which would need a view model and callbacks, so each preview
 * renders only the theme with empty content.
 */
@Preview(name = "Default")
@Preview(name = "Dark Mode", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "Landscape", device = Devices.AUTOMOTIVE_1024p, widthDp = 720, heightDp = 360)
@Preview(name = "Tablet", device = Devices.TABLET)
@Preview(name = "Foldable", device = Devices.FOLDABLE)
@Composable
fun NewCommentScreenPreview() {
    RTSTheme {

    }
}
