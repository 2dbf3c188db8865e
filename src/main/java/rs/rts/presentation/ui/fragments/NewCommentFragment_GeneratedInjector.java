/*
 * Declares one method that injects dependencies into a NewCommentFragment instance.
 */
package rs.rts.presentation.ui.fragments;

public interface NewCommentFragment_GeneratedInjector {
  void injectNewCommentFragment(NewCommentFragment newCommentFragment);
}
