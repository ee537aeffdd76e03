/*
 * Declares one method through which a NavigationActivity receives its injected members.
 */
package com.zaldetia.motdujour.view;

public interface NavigationActivity_GeneratedInjector {
  void injectNavigationActivity(NavigationActivity navigationActivity);
}
