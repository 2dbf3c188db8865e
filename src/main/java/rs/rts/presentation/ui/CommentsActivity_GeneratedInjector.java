/*
 * Declares one method that injects dependencies into a CommentsActivity instance.
 */
package rs.rts.presentation.ui;

public interface CommentsActivity_GeneratedInjector {
  void injectCommentsActivity(CommentsActivity commentsActivity);
}
