/*
 * Shows a CommentsFragment full screen. The story id and category come from the launching intent
 * and go to CommentsFragment.newInstance. When the extras or keys are missing they default to 0
 * and an empty string.
 */
package rs.rts.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.commit
import dagger.hilt.android.AndroidEntryPoint
import rs.rts.R
import rs.rts.databinding.ActivityCommentsBinding
import rs.rts.presentation.ui.fragments.CommentsFragment

/**
 * The base class named here sits under the generated Hilt_CommentsActivity, so super.onCreate also
 * applies the fullscreen window flag.
 */
@AndroidEntryPoint(FullscreenAppCompatActivity::class)
class CommentsActivity : Hilt_CommentsActivity() {

    private lateinit var binding: ActivityCommentsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCommentsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // let also runs when extras is null, so each read needs ?. and an elvis fallback that
        // matches the getter default.
        intent.extras.let {

            val storyId = it?.getLong("storyId", 0L) ?: 0L
            val storyCategory = it?.getString("storyCategory", "") ?: ""

            val fragment = CommentsFragment.newInstance(storyId, storyCategory)

            // A recreated activity gets its fragment back from the fragment manager.
            if (savedInstanceState == null) supportFragmentManager.commit {
                add(R.id.fragment_container_view, fragment)
            }
        }
    }

}
