/*
 * Hosts a NewCommentFragment. The topic id, reply id and story category are read from the intent
 * extras and passed on as fragment arguments. Missing values become 0, 0 and an empty string.
 */
package rs.rts.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import dagger.hilt.android.AndroidEntryPoint
import rs.rts.R
import rs.rts.databinding.ActivityNewCommentBinding
import rs.rts.presentation.ui.fragments.NewCommentFragment

@AndroidEntryPoint(FullscreenAppCompatActivity::class)
class NewCommentActivity : Hilt_NewCommentActivity() {

    private lateinit var binding: ActivityNewCommentBinding

    /**
     * These fields are filled from the intent in onCreate. A value of 0 or an empty string means
     * the extra was absent or the extras were null.
     */
    private var storyId = 0L
    private var replyId = 0L
    private var storyCategory = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNewCommentBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        intent.extras.let {

            // The key read here is topicId, which is how StoryActivity.showComments sends it. The
            // fragment argument is named storyId.
            storyId = it?.getLong("topicId", 0L) ?: 0L
            // StoryActivity.showComments puts no replyId, so when launched from there this stays
            // 0.
            replyId = it?.getLong("replyId", 0L) ?: 0L
            storyCategory = it?.getString("storyCategory", "") ?: ""

            val fragment = NewCommentFragment().apply {
                arguments = bundleOf(
                    "storyId" to storyId,
                    "replyId" to replyId,
                    "storyCategory" to storyCategory
                )
            }

            // A recreated activity gets its fragment back from the fragment manager.
            if (savedInstanceState == null) supportFragmentManager.commit {
                add(R.id.fragment_container_view, fragment)
            }
        }
    }

}
