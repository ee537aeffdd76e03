/*
 * Declares one method through which a SplashActivity receives its injected members.
 */
package com.zaldetia.motdujour.view;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
