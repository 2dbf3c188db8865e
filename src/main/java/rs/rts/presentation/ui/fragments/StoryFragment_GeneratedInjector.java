/*
 * Declares one method that injects dependencies into a StoryFragment instance.
 */
package rs.rts.presentation.ui.fragments;

public interface StoryFragment_GeneratedInjector {
  void injectStoryFragment(StoryFragment storyFragment);
}
