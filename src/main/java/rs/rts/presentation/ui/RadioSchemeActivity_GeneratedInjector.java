/*
 * Declares one method that injects dependencies into a RadioSchemeActivity instance.
 */
package rs.rts.presentation.ui;

public interface RadioSchemeActivity_GeneratedInjector {
  void injectRadioSchemeActivity(RadioSchemeActivity radioSchemeActivity);
}
