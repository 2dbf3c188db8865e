/*
 * Declares one method that injects dependencies into a RadioSchemeFragment instance.
 */
package rs.rts.presentation.ui.fragments;

public interface RadioSchemeFragment_GeneratedInjector {
  void injectRadioSchemeFragment(RadioSchemeFragment radioSchemeFragment);
}
