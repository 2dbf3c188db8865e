/*
 * Declares one method that injects dependencies into a SeparateInnerActivity instance.
 */
package rs.rts.presentation.ui;

public interface SeparateInnerActivity_GeneratedInjector {
  void injectSeparateInnerActivity(SeparateInnerActivity separateInnerActivity);
}
