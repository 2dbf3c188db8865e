/*
 * Declares one method that injects dependencies into a CommentsFragment instance.
 */
package rs.rts.presentation.ui.fragments;

public interface CommentsFragment_GeneratedInjector {
  void injectCommentsFragment(CommentsFragment commentsFragment);
}
