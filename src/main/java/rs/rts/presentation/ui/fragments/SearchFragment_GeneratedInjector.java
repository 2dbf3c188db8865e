/*
 * Declares one method that injects dependencies into a SearchFragment instance.
 */
package rs.rts.presentation.ui.fragments;

public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
