/*
 * Declares one method that injects dependencies into a NewCommentActivity instance.
 */
package rs.rts.presentation.ui;

public interface NewCommentActivity_GeneratedInjector {
  void injectNewCommentActivity(NewCommentActivity newCommentActivity);
}
