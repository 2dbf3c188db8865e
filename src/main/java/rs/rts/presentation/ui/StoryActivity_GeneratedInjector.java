/*
 * Declares one method that injects dependencies into a StoryActivity instance.
 */
package rs.rts.presentation.ui;

public interface StoryActivity_GeneratedInjector {
  void injectStoryActivity(StoryActivity storyActivity);
}
