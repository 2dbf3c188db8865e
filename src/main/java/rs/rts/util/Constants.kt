/*
 * Holds app-wide compile-time constants: storage key names, the notification channel ID and name
 * read by FBSMessagingService, float text sizes grouped by screen, timings and user-facing
 * messages. Most messages come in pairs: a _LAT string in Latin script and a _CIR string in
 * Cyrillic script, and some also have an English _DEFAULT fallback.
 */
package rs.rts.util

object Constants {

    /**
     * DataStore
     */
    const val homeSelectedPageDataStoreName = "homeSelectedPage"
    const val isSubsectionsOnTopDataStoreName = "isSubsectionsOnTop"
    const val followingTopNavigationSectionsDataStore = "followingTopNavigationSections"

    /**
     * FireBase Instance Id
     */
    const val NOTIFICATION_CHANNEL_ID = "1"
    const val NOTIFICATION_TOPIC = "prodTopic"
    const val NOTIFICATION_CHANNEL = "RTS"
    const val LAT_SHORTCUT = "sr"
    const val CIR_SHORTCUT = "ci"

    /**
     * DataStore Keys
     */
    const val SP_TEXT_SIZE = "text_size"
    const val TEXT_SIZE_LAT_BIG = "Velika"
    const val TEXT_SIZE_LAT_NORMAL = "Srednja"
    const val TEXT_SIZE_LAT_SMALL = "Mala"

    const val SP_LETTER = "letter"
    const val velicina = "velicina"
    const val pismo = "pismo"
    const val unknown = "unknown"
    const val latinica = "LATINICA"

    /** Home Fragment
     */
    // Text Size
    const val textSizeDiff = 2f
    const val homeTitleTextSize = 20f
    const val homeLiveCaptionTextSize = 13f
    const val homeSmallTitleTextSize = 16f

    /** Settings Fragment
     */
    // Text Size
    const val settingsTitleTextSize = 25f
    const val settingsBodyTextSize = 15f
    const val settingsWantToFollowTextSize = 17f
    const val settingsBodyToggleButtonsTextSize = 13f
    const val settingsSmallTitleTextSize = 21f

    /** Comments Fragment
     */
    // Text Size

    const val commentsToolbarText = 18f
    const val commentsCommentBodyTextSize = 16f
    const val commentsCommentTitleTextSize = 16f

    const val commentsReplyTextSize = 18f
    const val commentsNumberOfCommentsTextSize = 16f
    const val commentsAuthorInfoTextSize = 12f
    const val homeSectionCategoryTextSize = 13f

    // Text Size of the new comment input
    const val newCommentTitleTextSize = 20f
    const val newCommentTextFieldsTextSize = 16f
    const val newCommentButtonsTextSize = 18f

    /** New Home Fragment
     */
    const val homeNavigationTextSize = 13f
    const val homeSectionTitleHomeTextSize = 16f
    const val numberOfCommentsTextSize = 12f

    /** Menu Fragment
     */
    // Text Size
    const val menuTitleTextSize = 26f
    const val menuSmallTitleTextSize = 16f

    /** Program Scheme Fragment
     */
    // Text Size
    const val programSchemeTitleTextSize = 26f
    const val programSchemeSmallTitleTextSize = 12f
    const val programSchemeTimeTextSize = 10f

    /** Story Fragment
     */
    // Text Size
    const val storyBadgeTextSize = 16f
    const val storyHeaderSectionTextSize = 16f

    /** Others
     */

    const val FIRST_RUN = "FIRST_RUN"
    const val SOMEONE_MESSED_UP_WITH_DB = "SOMEONE_MESSED_UP_WITH_DB"

    /**
     * Room opens its database file by this name, so a new value opens a separate, empty database.
     */
    const val ROOM_DB_NAME = "RTS_DB"

    const val DEFAULT_ERROR_MESSAGE = "Greška!"

    /**
     * This is a count of stories, not a size in pixels.
     */
    const val numberOfStoriesForLazyLoad = 14

    const val lazyLoadThreshold = 5

    /**
     * Both strings end with a space after the colon so that a status code can be appended
     * directly, for example the text followed by 500.
     */
    const val SERVER_ERROR_LAT = "Greška u komunikaciji sa serverom. Kod: "
    const val SERVER_ERROR_CIR = "Грешка у комуникацији са сервером. Код: "

    const val WEIRD_ERROR_LAT =
        "Došlo je do greške. Molimo Vas da restartujete aplikaciju i pokušate ponovo."
    const val WEIRD_ERROR_CIR =
        "Дошло је до грешке. Молимо Вас да рестартујете апликацију и покушате поново."
    /**
     * The _DEFAULT messages are single English lines with no title or button text, unlike the
     * paired _LAT and _CIR sets.
     */
    const val WEIRD_ERROR_DEFAULT = "Error occurred"

    const val NO_INTERNET_CONNECTION_TITLE_LAT = "Nema internet konekcije"
    const val NO_INTERNET_CONNECTION_LAT = "Za korišćenje aplikacije potrebna je internet veza."
    const val NO_INTERNET_CONNECTION_BUTTON_LAT = "U redu"

    const val NO_INTERNET_CONNECTION_TITLE_CIR = "Нема интернет конекције"
    const val NO_INTERNET_CONNECTION_CIR = "За коришћење апликације потребна је интернет веза."
    const val NO_INTERNET_CONNECTION_BUTTON_CIR = "У реду"

    const val NO_INTERNET_CONNECTION_DEFAULT = "No internet connection"

    const val UNKNOWN_HOST_TITLE_LAT = "Nepoznat server"
    const val UNKNOWN_HOST_LAT = "Trenutno nije moguće povezivanje na RTS servere"
    const val UNKNOWN_HOST_BUTTON_LAT = "U redu"

    const val UNKNOWN_HOST_TITLE_CIR = "Непознат сервер"
    const val UNKNOWN_HOST_CIR = "Тренутно није могуће повезивање на РТС сервере"
    const val UNKNOWN_HOST_BUTTON_CIR = "У реду"

    const val UNKNOWN_HOST_DEFAULT = "Unknown host"

    const val NOTIFICATIONS_BOOLEAN = "NOTIFICATIONS_ENABLED"
    const val SHARED_PREFERENCES_NOTIFICATIONS = "notifications_shared_preferences"

    /**
     * splashScreenDuration is a Long, while the two animation durations below are Int, so they
     * cannot be swapped without a conversion.
     */
    const val splashScreenDuration = 2000L
    /**
     * A value of 0 gives the splash animation no length wherever this value is used.
     */
    const val splashScreenAnimationDuration = 0
    const val storyHeaderAnimationDuration = 500

}
