/*
 * Two entry composables build one shared SettingsContent and differ only in the callbacks they
 * pass: the script and size toggles, the group-click handler, the notification handler and the
 * bottom-sheet contents. SettingsContent lays out four accordion headers inside a modal bottom
 * sheet layout, and each of the first three controls its own expanded flag. Script and size
 * choices reach the caller's onSetPrefs through the toggles. Followed sections go through the view
 * model by index. The notification switch state is a MutableState owned by the entry composable,
 * so its handler and, from API 33, a lifecycle observer can both change it.
 */
package rs.rts.presentation.ui.composables

import android.Manifest
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import rs.rts.R
import rs.rts.presentation.ui.composables.components.appBar.RtsCommentsTopAppBar
import rs.rts.presentation.ui.theme.preferencesRoseSelection
import rs.rts.presentation.viewModel.SettingsViewModel
import rs.rts.util.ConstantDimensions
import rs.rts.util.Constants
import rs.rts.util.CyrillicLatinConverter

/**
 * Settings below API 33: script and text size, followed sections, the notification switch and the
 * terms of use in a bottom sheet.
 */
@Composable
fun SettingsScreen(
    viewModel: SettingsViewModel,
    statusBarHeight: Int,
    onMenuClicked: () -> Unit,
    onSearchClicked: () -> Unit,
    onBackPressed: () -> Unit,
    onSetPrefs: (String, String) -> Unit,
    onHomeClicked: () -> Unit
) {
    val context = LocalContext.current
    // Seeded once from areNotificationsChecked; later changes come through the
    // SettingsRtsNotificationSwitch handler that receives this same state.
    val notificationsChecked = remember { mutableStateOf(viewModel.areNotificationsChecked()) }
    // Both toggles wrap the same onSetPrefs callback; the group-click handler decides which toggle
    // is called with which element.
    SettingsContent(
        viewModel, statusBarHeight, onBackPressed,
        scriptToggle = SettingsRtsScriptToggle(onSetPrefs),
        sizeToggle = SettingsRtsSizeToggle(onSetPrefs),
        onGroupClick = { messages, toggle, element -> toggleGroupClick(messages, toggle, element) },
        notificationsChecked = notificationsChecked,
        onNotificationChange = SettingsRtsNotificationSwitch(viewModel, notificationsChecked),
        sheetContent = { SettingsRtsModalContent(rememberScrollState(), context)(this) },
        emptySlot = ComposableSingletonsSettingsScreen.emptyContent
    )
}

/**
 * Settings from API 33: as [SettingsScreen], with the notification switch going through the
 * POST_NOTIFICATIONS permission.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun SettingsScreenTiramisu(
    viewModel: SettingsViewModel,
    statusBarHeight: Int,
    onMenuClicked: () -> Unit,
    onSearchClicked: () -> Unit,
    onBackPressed: () -> Unit,
    onSetPrefs: (String, String) -> Unit,
    onHomeClicked: () -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Seeded from areNotificationsEnabled, where the older screen reads areNotificationsChecked.
    val notificationsChecked = remember { mutableStateOf(viewModel.areNotificationsEnabled()) }
    // On the permission result, a grant subscribes through the view model and turns the switch on;
    // a denial only sets the switch off, with no unsubscribe call.
    val permissionState = rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS) { granted ->
        if (granted) viewModel.handleNotificationSubscription(true)
        notificationsChecked.value = granted
    }
    // Back from the system's app settings, the switch follows the permission.
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        // Every resume overwrites the switch with areNotificationsEnabled, including any value the
        // permission callback has just set.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) notificationsChecked.value = viewModel.areNotificationsEnabled()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        SettingsRtsDisposeEffect(lifecycleOwner, observer)
    }
    // Uses its own toggle, group-action and sheet types, and its notification handler also
    // receives the permission state, coroutine scope and context besides the view model and switch
    // state.
    SettingsContent(
        viewModel, statusBarHeight, onBackPressed,
        scriptToggle = SettingsScreenToggle(onSetPrefs),
        sizeToggle = ToggleClickAction(onSetPrefs),
        onGroupClick = { messages, toggle, element -> ToggleGroupAction(messages, toggle, element).perform() },
        notificationsChecked = notificationsChecked,
        onNotificationChange = NotificationSubscriptionToggle(permissionState, viewModel, coroutineScope, context, notificationsChecked),
        sheetContent = { SettingsRtsTiramisuModalContent(rememberScrollState(), context)(this) },
        emptySlot = ComposableSingletonsSettingsScreenTiramisu.emptyContent
    )
}

/**
 * Shared body of both screens: reads script and size from the view model, holds three expanded
 * flags, collects the top navigation settings and wires each header to the handlers passed in.
 */
@Composable
private fun SettingsContent(
    viewModel: SettingsViewModel,
    statusBarHeight: Int,
    onBackPressed: () -> Unit,
    scriptToggle: (String, String) -> Unit,
    sizeToggle: (String, String) -> Unit,
    onGroupClick: (List<String>, (String, String) -> Unit, String) -> Unit,
    notificationsChecked: MutableState<Boolean>,
    onNotificationChange: (Boolean) -> Unit,
    sheetContent: @Composable ColumnScope.() -> Unit,
    emptySlot: @Composable () -> Unit
) {
    // Same fallbacks as the search screen: "ci" leaves resources as written, "sr" converts them to
    // Latin.
    val letter = viewModel.letter ?: "ci"
    val textSize = viewModel.textSize ?: "Srednja"
    val text: @Composable (Int) -> String = { id ->
        if (letter == "sr") CyrillicLatinConverter.cyrilicToLatin(stringResource(id)) else stringResource(id)
    }
    // Used only by the terms header's handler, which receives it together with sheetState.
    val coroutineScope = rememberCoroutineScope()
    // Starts hidden; of the handlers here, only the terms header's receives this state.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // All three flags are passed to every header's click handler, its own flag first, so a handler
    // can change all of them; the layout below only reads them.
    val expSettings = remember { mutableStateOf(false) }
    val expWantToFollow = remember { mutableStateOf(false) }
    val expNotification = remember { mutableStateOf(false) }
    // Collected without an initial value, so the flow is a StateFlow and the first frame already
    // uses its current value; a null result leaves the follow list empty.
    val navigation by viewModel.topNavigationSettingsFlow.collectAsState()

    ModalBottomSheetLayout(sheetState = sheetState, sheetContent = sheetContent) {
        Scaffold(topBar = {
            RtsCommentsTopAppBar(
                onBackClicked = SettingsScreenBackClick(onBackPressed),
                statusBarHeight = statusBarHeight,
                section = text(R.string.settings),
                letter = letter,
                textSize = textSize
            )
        }) { padding ->
            Column(
                Modifier
                    .padding(padding)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                AccordionHeader(text(R.string.language_settings) + " / " + text(R.string.font_size),
                    SettingsRtsSettingsClick(expSettings, expWantToFollow, expNotification))
                if (expSettings.value) {
                    // The first choice is the Cyrillic label; the second comes from
                    // Constants.latinica.
                    val scripts = listOf("ĆIRILICA", Constants.latinica)
                    // Any script other than "sr", including the "ci" default, highlights the
                    // first, Cyrillic choice; no icons are drawn for scripts.
                    ToggleGroup(scripts, if (letter == "sr") Constants.latinica else scripts[0], null) {
                        onGroupClick(scripts, scriptToggle, it)
                    }
                    val sizes = listOf(Constants.TEXT_SIZE_LAT_SMALL, Constants.TEXT_SIZE_LAT_NORMAL, Constants.TEXT_SIZE_LAT_BIG)
                    // The stored textSize is compared as is, so a value equal to none of the three
                    // constants highlights no cell; icons pair with sizes by index.
                    ToggleGroup(sizes, textSize, listOf(R.drawable.ic_small_letters, R.drawable.ic_medium_letters, R.drawable.ic_big_letters)) {
                        onGroupClick(sizes, sizeToggle, it)
                    }
                }
                AccordionHeader(text(R.string.want_to_follow),
                    SettingsRtsWantToFollowClick(expWantToFollow, expSettings, expNotification))
                if (expWantToFollow.value) {
                    // A null navigation or section list draws nothing; otherwise there is one
                    // checkbox row per section, in list order.
                    navigation?.sections?.forEachIndexed { index, section ->
                        val isChecked = remember(section.id) { mutableStateOf(viewModel.isChecked(index)) }
                        Row(Modifier.fillMaxWidth().padding(horizontal = ConstantDimensions.defaultPadding), verticalAlignment = Alignment.CenterVertically) {
                            // The checkbox shows only isChecked; the handler receives that state
                            // along with the section and its index.
                            Checkbox(checked = isChecked.value, onCheckedChange = SettingsRtsItemToggle(viewModel, section, index, isChecked))
                            // Section titles come from the navigation data rather than resources,
                            // but are converted the same way when the script is "sr".
                            Text(if (letter == "sr") CyrillicLatinConverter.cyrilicToLatin(section.title) else section.title)
                        }
                    }
                }
                AccordionHeader(text(R.string.notifications),
                    SettingsRtsNotificationClick(expNotification, expWantToFollow, expSettings))
                if (expNotification.value) {
                    Row(Modifier.fillMaxWidth().padding(horizontal = ConstantDimensions.defaultPadding), verticalAlignment = Alignment.CenterVertically) {
                        Text(text(R.string.notifications), Modifier.weight(1f))
                        // Shows the shared state; what a change does depends on which entry screen
                        // supplied onNotificationChange.
                        Switch(checked = notificationsChecked.value, onCheckedChange = onNotificationChange)
                    }
                }
                AccordionHeader(text(R.string.rules_of_use),
                    SettingsScreenTermsClick(TermsClickAction(SettingsRtsSheetClick(coroutineScope, sheetState))))
                // Drawn last inside the scrolling column, after the terms header.
                emptySlot()
            }
        }
    }
}

@Composable
private fun AccordionHeader(title: String, onClick: () -> Unit) {
    Text(
        title,
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(ConstantDimensions.defaultPadding),
        fontWeight = FontWeight.Bold,
        color = MaterialTheme.colors.onSurface
    )
}

@Composable
private fun ToggleGroup(elements: List<String>, selected: String, icons: List<Int>?, onClick: (String) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = ConstantDimensions.defaultPadding, vertical = ConstantDimensions.quarterDefaultPadding)) {
        elements.forEachIndexed { index, element ->
            Row(
                Modifier
                    .weight(1f)
                    .background(if (element == selected) preferencesRoseSelection else MaterialTheme.colors.surface)
                    .clickable { onClick(element) }
                    .padding(ConstantDimensions.halfDefaultPadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Looks up the icon by the element's index, so e.g. the third size gets the third
                // drawable.
                icons?.let { Image(painterResource(it[index]), contentDescription = null) }
                Text(element, Modifier.padding(start = ConstantDimensions.quarterDefaultPadding))
            }
        }
    }
}
