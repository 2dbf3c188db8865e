/*
 * Declares one method that injects dependencies into a SubsectionActivity instance.
 */
package rs.rts.presentation.ui;

public interface SubsectionActivity_GeneratedInjector {
  void injectSubsectionActivity(SubsectionActivity subsectionActivity);
}
