/*
 * Query text lives only in local remembered state and reaches SearchViewModel.getSearchResults
 * when the keyboard's search action fires. The view model's loading flag and storiesList then
 * drive the loading indicator, the result count and the lazy list. Each row receives onStoryClick,
 * the script and the text size for SearchListItem. A lifecycle observer calls onStart on every
 * ON_START. Labels go through a helper that converts Cyrillic resources to Latin when the script
 * setting is "sr".
 */
package rs.rts.presentation.ui.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import rs.rts.R
import rs.rts.presentation.ui.composables.components.SearchListItem
import rs.rts.presentation.ui.composables.components.appBar.RtsCommentsTopAppBar
import rs.rts.presentation.viewModel.SearchViewModel
import rs.rts.util.ConstantDimensions
import rs.rts.util.CyrillicLatinConverter

/**
 * A search field that submits the key to the view model, the number of results and the matching
 * stories; [onStart] runs each time the screen starts.
 */
@Composable
fun SearchScreen(
    viewModel: SearchViewModel,
    statusBarHeight: Int,
    onStart: () -> Unit,
    onBack: () -> Unit,
    onStoryClick: (Long, String, String, String) -> Unit
) {
    // A null script setting falls back to "ci", which shows string resources as written; only "sr"
    // triggers conversion to Latin.
    val letter = viewModel.letter ?: "ci"
    // A null size falls back to "Srednja", which is passed unchanged to the top bar and to every
    // result row.
    val textSize = viewModel.textSize ?: "Srednja"
    val text: @Composable (Int) -> String = { id ->
        if (letter == "sr") CyrillicLatinConverter.cyrilicToLatin(stringResource(id)) else stringResource(id)
    }
    // Kept with remember only, so the typed query is not restored if the activity is recreated.
    var searchText by remember { mutableStateOf("") }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner disposes the old effect; the
    // SettingsRtsDisposeEffect result is what runs on that disposal.
    DisposableEffect(lifecycleOwner) {
        // Fires on every ON_START, so onStart also runs each time the screen returns from the
        // background, not just on first display.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) onStart()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        SettingsRtsDisposeEffect(lifecycleOwner, observer)
    }

    Scaffold(topBar = {
        RtsCommentsTopAppBar(
            onBackClicked = onBack,
            statusBarHeight = statusBarHeight,
            section = text(R.string.pretraga),
            letter = letter,
            textSize = textSize
        )
    }) { padding ->
        Column(Modifier.padding(padding)) {
            // Typing only updates searchText; the view model is queried solely from the IME search
            // action, and the clear button empties the field without searching.
            TextField(
                value = searchText,
                onValueChange = { searchText = it },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                placeholder = { Text(text(R.string.pretraga)) },
                leadingIcon = ComposableSingletonsSearchScreen.searchIcon,
                trailingIcon = {
                    IconButton(onClick = { searchText = "" }, content = ComposableSingletonsSearchScreen.clearIcon)
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { viewModel.getSearchResults(searchText) })
            )
            // Visibility follows viewModel.loading directly, animating the indicator in and out as
            // that flag changes.
            AnimatedVisibility(visible = viewModel.loading, content = ComposableSingletonsSearchScreen.loadingIndicator)
            // The count is the size of storiesList, e.g. three stories give the translated label
            // followed by ": 3"; before any search it shows whatever the list already holds.
            Text(
                text(R.string.broj_rezultata) + ": " + viewModel.storiesList.size,
                Modifier.padding(ConstantDimensions.halfDefaultPadding),
                color = MaterialTheme.colors.onSurface
            )
            LazyColumn {
                // Every row gets the same script and size as the screen, so a settings change
                // shows in all rows on the next recomposition.
                items(viewModel.storiesList) { story ->
                    SearchListItem(onStoryClick, story, letter, textSize)
                }
            }
        }
    }
}
