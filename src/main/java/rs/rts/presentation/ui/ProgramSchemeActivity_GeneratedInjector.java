/*
 * Declares one method that injects dependencies into a ProgramSchemeActivity instance.
 */
package rs.rts.presentation.ui;

public interface ProgramSchemeActivity_GeneratedInjector {
  void injectProgramSchemeActivity(ProgramSchemeActivity programSchemeActivity);
}
