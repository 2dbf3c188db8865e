/*
 * Holds the host and the relative JSON API paths the app requests. Paths ending in "=" expect an
 * id, key or date appended directly. The "&tv=", "&radio=" and "&lang=" pieces go after such a
 * query, while "?lang=" starts the query on a path that has none.
 */
package rs.rts.util.api

object ApiRoutes {

    const val BASE_URL = "https://www.newsportal.example"
    /**
     * Private, but as a const it is inlined into the public paths built from it below.
     */
    private const val JSON_API_ENDPOINT = "/jsonapi"
    const val HOME_PAGE_URL = "$JSON_API_ENDPOINT/JsonGetHomepage"
    const val HOME_SECTION_LOAD_URL = "$JSON_API_ENDPOINT/JsonLatestStories?sectionId="
    const val HOME_INNER_SECTION_LOAD_URL = "$JSON_API_ENDPOINT/JsonGetInnerHomepage?sectionId="
    const val GET_COMMENTS_URL = "$JSON_API_ENDPOINT/JsonGetComments?storyId="
    const val ADD_COMMENT_URL = "$JSON_API_ENDPOINT/JsonPutComments"
    const val STORY_LOAD_URL = "$JSON_API_ENDPOINT/JsonStoryLoad?storyId="
    const val SEARCH_URL = "$JSON_API_ENDPOINT/JsonStorySearch?searchKey="
    const val TOP_NAVIGATION_URL = "$JSON_API_ENDPOINT/JsonNavigation"
    /**
     * Absolute, so icon file names are appended as is.
     */
    const val TOP_NAVIGATION_ICON_URL = "https://www.newsportal.example/upload/app_nav_icons/"
    const val PROGRAM_SCHEME_URL = "$JSON_API_ENDPOINT/JsonGetBroadcast?date="
    const val TV_APPENDING_URL_EXTENSION = "&tv="
    const val RADIO_APPENDING_URL_EXTENSION = "&radio="
    const val LETTER_URL_EXTENSION = "?lang="
    const val LETTER_APPENDING_URL_EXTENSION = "&lang="
    const val TERMS_AND_CONDITIONS_URL = "https://www.newsportal.example/privatnost/viewMobile.html"
}
