/*
 * Renders one comment as a full-width column: an author line, a bold subject, the body and, below
 * them, a separator. The caller's textSize string picks every font size: "Mala" is 2sp smaller and
 * "Velika" is 2sp larger than the default, which is used for any other value. For a top-level
 * comment a centred reply label sits above a full-width separator, and tapping it passes the
 * comment id back through replyClick. A sub-comment gets no reply label and an indented separator
 * instead. The two previews render one of each case.
 */
package rs.rts.presentation.ui.composables.components

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import rs.rts.R
import rs.rts.data.model.requestsAndResponses.CommentsResult
import rs.rts.presentation.ui.theme.RTSTheme
import rs.rts.presentation.ui.theme.commentsSeparatorColor
import rs.rts.presentation.ui.theme.commentsTitleColor
import rs.rts.presentation.ui.theme.fonts
import rs.rts.presentation.ui.theme.redSelection
import rs.rts.util.ConstantDimensions
import rs.rts.util.CyrillicLatinConverter
import rs.rts.util.extensions.decodeString

/**
 * Komponenta koja prikazuje komentar.
 */
@Composable
fun Comment(comment: CommentsResult, subComment: Boolean = false, replyClick: (Long) -> Unit = {}, letter: String = "ci", textSize: String = "Srednja") {

    // Captured outside the providers so that the overriding Density below can keep the screen's
    // pixel density and change only the font scale.
    val density = LocalDensity.current

    // The surface background and top padding stack each comment directly under the previous one's
    // separator.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)
            .padding(top = ConstantDimensions.defaultPadding)
    ) {
        //datum komentarisanja i nick autora
        val authorData = buildAnnotatedString {
            // With no date there are no parentheses or dash, and the line holds only the nickname.
            comment.date?.let {
                // With date "29.06.", time "17:12" and nickname "korisnik", the line becomes
                // "(29.06. 17:12) - korisnik".
                append("(${it}")
                // The time is shown only inside the date branch, so a time without a date is
                // dropped.
                comment.time?.let { time ->
                    append(" $time")
                }
                // Closes the parenthesis opened with the date and adds the dash that separates it
                // from the nickname.
                append(") - ")
            }
            // A null nickname adds an empty string, so the line can end in "- " with no name after
            // it.
            append(comment.nickname?.decodeString() ?: "")
        }

        // A font scale of 1 makes the system font-size setting have no effect, so the sp sizes
        // below depend only on textSize.
        CompositionLocalProvider(LocalDensity provides Density(density.density, 1f)) {
            // The author line uses 10, 12 or 14sp, which keeps it 4sp smaller than the subject and
            // body at each textSize setting.
            Text(
                text = authorData,
                color = MaterialTheme.colors.onSurface,
                style = TextStyle(
                    fontSize = when(textSize){
                        "Mala" -> 10.sp
                        "Velika" -> 14.sp
                        else -> 12.sp
                    },
                    fontWeight = FontWeight.Normal,
                    fontFamily = fonts,
                    baselineShift = BaselineShift.None
                )
            )

            //naslov komentara
            Text(
                text = comment.subject?.decodeString() ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = ConstantDimensions.halfDefaultPadding),
                color = commentsTitleColor,
                style = TextStyle(
                    fontSize = when(textSize){
                        "Mala" -> 14.sp
                        "Velika" -> 18.sp
                        else -> 16.sp
                    },
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts
                ) //bold=700
            )

            //sadrzaj komentara
            Text(
                text = comment.body?.decodeString() ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = ConstantDimensions.halfDefaultPadding,
                        bottom = ConstantDimensions.halfDefaultPadding
                    ),
                color = MaterialTheme.colors.onSurface,
                style = TextStyle(
                    fontSize = when(textSize){
                        "Mala" -> 14.sp
                        "Velika" -> 18.sp
                        else -> 16.sp
                    },
                    fontWeight = FontWeight.Normal,
                    fontFamily = fonts,
                    baselineShift = BaselineShift.None
                )
            )
        }

        //dugme za odgovaranje
        if (!subComment) {

            // This provider repeats the one above, so the reply label also ignores the system font
            // scale.
            CompositionLocalProvider(LocalDensity provides Density(density.density, 1f)) {
                // When letter is "sr", the reply string goes through
                // CyrillicLatinConverter.cyrilicToLatin. The default "ci" and any other value show
                // the resource unchanged. A null comment id is passed to replyClick as 0.
                Text(
                    text = if(letter == "sr") CyrillicLatinConverter.cyrilicToLatin(stringResource(R.string.reply)) else stringResource(R.string.reply),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { replyClick(comment.id ?: 0) }
                        .padding(
                            top = ConstantDimensions.halfDefaultPadding,
                            bottom = ConstantDimensions.halfDefaultPadding
                        ),
                    color = redSelection,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontSize = when(textSize){
                            "Mala" -> 16.sp
                            "Velika" -> 20.sp
                            else -> 18.sp
                        },
                        fontWeight = FontWeight.Bold,
                        fontFamily = fonts
                    ) //bold=700
                )
            }

            // Horizontal line below the reply button
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(commentsSeparatorColor)
            )
        } else {

            // Indented horizontal separator line
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = ConstantDimensions.doubleDefaultPadding)
                    .height(1.dp)
                    .background(commentsSeparatorColor)
            )
        }
    }
}

/**
 * Anotacija koja definise da se ova funkcija iskljucivo za pregled i testiranje.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO, showBackground = true)
@Composable
fun CommentPreview() {
    // Shows the top-level layout with the reply label, default letter "ci" and the default
    // "Srednja" size, which uses the middle font sizes.
    RTSTheme {
        // The id is left unset here, so a tap would pass 0 to the default replyClick, which does
        // nothing.
        Comment(comment = CommentsResult(body = "sdf sdfsad asd asd sadf sdf sd fsadf dsf a sdfas fdf asdf", date = "29.06.", time = "17:12", nickname = "korisnik", subject = "test"))
    }
}

/**
 * Anotacija koja definise da se ova funkcija iskljucivo za pregled i testiranje.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO, showBackground = true)
@Composable
fun SubCommentPreview() {
    // Uses the same sample data as the other preview, so only the subComment flag differs.
    RTSTheme {
        // With subComment set, the reply label is gone and the separator is inset from the start
        // by doubleDefaultPadding.
        Comment(comment = CommentsResult(body = "aaa sdaposof oaspdodpf osd asd sadf sdf sd fsadf dsf a sdfas fdf asdf", date = "29.06.", time = "17:12", nickname = "korisnik", subject = "test"), subComment = true)
    }
}
