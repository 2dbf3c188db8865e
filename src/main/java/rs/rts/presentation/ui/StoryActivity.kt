/*
 * Shows a StoryFragment for a story taken from the intent and keeps the story id, category and
 * comment count. The public setters let other code update that state, and showComments uses it to
 * choose a screen. With no comments it opens NewCommentActivity; otherwise it opens
 * CommentsActivity. createFragmentInstance can also load a different story.
 */
package rs.rts.presentation.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import dagger.hilt.android.AndroidEntryPoint
import rs.rts.R
import rs.rts.databinding.ActivityStoryBinding
import rs.rts.presentation.ui.fragments.StoryFragment

@AndroidEntryPoint(FullscreenAppCompatActivity::class)
class StoryActivity : Hilt_StoryActivity() {

    private lateinit var binding: ActivityStoryBinding

    /**
     * Read from the intent and handed to each StoryFragment that createFragmentInstance builds.
     */
    private var cameFromHomeShorties = false

    private var storyId = 0L
    private var storyCategory = ""
    private var storyBaseUrl = ""
    /**
     * anchor and baseUrl are kept only to build the first fragment; showComments does not use
     * them.
     */
    private var anchor = ""
    private var baseUrl = ""

    /**
     * This starts at 0, so until setNumberOfComments runs, showComments opens NewCommentActivity.
     */
    private var numberOfComments = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityStoryBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        intent.extras.let {

            storyId = it?.getLong("storyId", 0L) ?: 0L
            // The incoming key is category, but it is sent onward under storyCategory.
            storyCategory = it?.getString("category", "") ?: ""
            storyBaseUrl = it?.getString("storyBaseUrl", "") ?: ""
            anchor = it?.getString("anchor", "") ?: ""
            baseUrl = it?.getString("baseUrl", "https://www.rts.rs") ?: "https://www.rts.rs"
            cameFromHomeShorties = it?.getBoolean("cameFromHomeShorties", false) ?: false

            // A recreated activity gets its fragments back from the fragment manager.
            if (savedInstanceState == null) createFragmentInstance(storyId, anchor, baseUrl)
        }
    }

    /**
     * Records storyId so a later showComments targets this story. It uses add rather than replace,
     * so any fragment already in the container stays beneath the new one.
     */
    fun createFragmentInstance(storyId: Long, anchor: String, baseUrl: String) {
        this.storyId = storyId
        val fragment = StoryFragment.newInstance(storyId, anchor, baseUrl, cameFromHomeShorties)

        supportFragmentManager.commit {
            add(R.id.fragment_container_view, fragment)
        }
    }

    /**
     * Replaces the category from the intent. It takes effect on the next showComments call.
     */
    fun setStoryCategory(category: String) {
        this.storyCategory = category
    }

    fun setNumberOfComments(numberOfComments: Int) {
        this.numberOfComments = numberOfComments
    }

    /**
     * Example: with numberOfComments at 0, NewCommentActivity starts with topicId and
     * storyCategory. With 5, CommentsActivity starts with storyId and storyCategory. Neither path
     * sends replyId.
     */
    fun showComments() {
        if (numberOfComments == 0) {
            val intent = Intent(this, NewCommentActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "topicId" to storyId,
                        "storyCategory" to storyCategory
            ))
            }

            startActivity(intent)
        } else {

            val intent = Intent(this, CommentsActivity::class.java).apply {

                putExtras(
                    bundleOf(
                        "storyId" to storyId,
                        "storyCategory" to storyCategory
                    )
                )
            }

            startActivity(intent)
        }
    }

    companion object {
        val TAG: String = StoryActivity::class.java.simpleName
    }

}
