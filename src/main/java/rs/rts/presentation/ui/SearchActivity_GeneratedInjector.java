/*
 * Declares one method that injects dependencies into a SearchActivity instance.
 */
package rs.rts.presentation.ui;

public interface SearchActivity_GeneratedInjector {
  void injectSearchActivity(SearchActivity searchActivity);
}
