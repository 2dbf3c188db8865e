/*
 * Interface with one method that takes an RTSApplication instance and returns nothing.
 */
package rs.rts;

public interface RTSApplication_GeneratedInjector {
  void injectRTSApplication(RTSApplication rtsApplication);
}
