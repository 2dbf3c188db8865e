/*
 * Declares one method that injects dependencies into a SettingsFragment instance.
 */
package rs.rts.presentation.ui.fragments;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
