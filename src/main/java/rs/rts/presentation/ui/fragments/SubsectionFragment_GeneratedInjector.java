/*
 * Declares one method that injects dependencies into a SubsectionFragment instance.
 */
package rs.rts.presentation.ui.fragments;

public interface SubsectionFragment_GeneratedInjector {
  void injectSubsectionFragment(SubsectionFragment subsectionFragment);
}
