/*
 * Declares one method that injects dependencies into a MainActivity instance.
 */
package rs.rts.presentation.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
