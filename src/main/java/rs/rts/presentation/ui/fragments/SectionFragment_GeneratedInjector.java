/*
 * Declares one method that injects dependencies into a SectionFragment instance.
 */
package rs.rts.presentation.ui.fragments;

public interface SectionFragment_GeneratedInjector {
  void injectSectionFragment(SectionFragment sectionFragment);
}
