/*
 * Declares one method through which a SettingsFragment receives its injected members.
 */
package com.zaldetia.motdujour.view;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
