/*
 * Declares one method that injects dependencies into a SettingsActivity instance.
 */
package rs.rts.presentation.ui;

public interface SettingsActivity_GeneratedInjector {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
