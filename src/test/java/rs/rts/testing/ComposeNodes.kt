/*
 * Reads and drives Compose screens through their semantics trees. composeNodes finds every Compose
 * root under a view and flattens its unmerged tree in pre-order. The other functions search that
 * flat list for texts, click targets, text fields or check boxes and invoke their semantics
 * actions.
 */
package rs.rts.testing

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

/** The semantics nodes of every Compose root under [view] (what a screen reader would read). */
fun composeNodes(view: View): List<SemanticsNode> {
    val roots = mutableListOf<RootForTest>()
    fun walk(v: View) {
        // Only the views that expose a semantics owner are kept as roots; every ViewGroup is
        // searched below.
        if (v is RootForTest) roots += v
        if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
    }
    walk(view)
    // Depth first, each node before its children, so list order follows the tree.
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
    return roots.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
}

/** The texts shown by the Compose content under [view], in order. */
fun composeTexts(view: View): List<String> = composeNodes(view).flatMap { node ->
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
}

/** Clicks the Compose node whose own or merged text is [text]. */
fun composeClick(view: View, text: String) {
    // Takes the first clickable node, in tree order, whose own text or a direct child's text
    // matches exactly. A deeper text does not count, and no match throws.
    val node = composeNodes(view).first { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null &&
            (listOf(node) + node.children).any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    }
    node.config[SemanticsActions.OnClick].action!!.invoke()
}

/** Types [text] into the [index]-th text field of the Compose content under [view]. */
fun composeType(view: View, index: Int, text: String) {
    // The index counts only nodes that accept SetText, in tree order.
    val field = composeNodes(view).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
    field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
}

/** Clicks the check box just before the text [text]. */
fun composeToggleNextTo(view: View, text: String) {
    val nodes = composeNodes(view)
    val label = nodes.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    // The last toggleable node before the label is the box next to it. A missing label gives -1,
    // and subList then throws.
    val toggle = nodes.subList(0, label).last { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
    toggle.config[SemanticsActions.OnClick].action!!.invoke()
}
