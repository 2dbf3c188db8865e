/*
 * Declares one method that injects dependencies into a HomeFragment instance.
 */
package rs.rts.presentation.ui.fragments;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
