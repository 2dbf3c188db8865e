/*
 * Declares one method that injects dependencies into a SeparateInnerFragment instance.
 */
package rs.rts.presentation.ui.fragments;

public interface SeparateInnerFragment_GeneratedInjector {
  void injectSeparateInnerFragment(SeparateInnerFragment separateInnerFragment);
}
