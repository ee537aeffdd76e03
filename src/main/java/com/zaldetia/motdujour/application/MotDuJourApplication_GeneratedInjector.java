/*
 * Declares the injection method that SingletonC implements so the root component can fill the
 * application's fields.
 */
package com.zaldetia.motdujour.application;

public interface MotDuJourApplication_GeneratedInjector {
  void injectMotDuJourApplication(MotDuJourApplication motdujourApplication);
}
