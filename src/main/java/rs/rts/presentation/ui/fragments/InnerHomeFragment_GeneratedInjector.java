/*
 * Declares one method that injects dependencies into an InnerHomeFragment instance.
 */
package rs.rts.presentation.ui.fragments;

public interface InnerHomeFragment_GeneratedInjector {
  void injectInnerHomeFragment(InnerHomeFragment innerHomeFragment);
}
