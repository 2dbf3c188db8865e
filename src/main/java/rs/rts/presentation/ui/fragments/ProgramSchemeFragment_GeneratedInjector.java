/*
 * Declares one method that injects dependencies into a ProgramSchemeFragment instance.
 */
package rs.rts.presentation.ui.fragments;

public interface ProgramSchemeFragment_GeneratedInjector {
  void injectProgramSchemeFragment(ProgramSchemeFragment programSchemeFragment);
}
