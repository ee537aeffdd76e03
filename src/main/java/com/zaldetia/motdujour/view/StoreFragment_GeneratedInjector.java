/*
 * Declares one method through which a StoreFragment receives its injected members.
 */
package com.zaldetia.motdujour.view;

public interface StoreFragment_GeneratedInjector {
  void injectStoreFragment(StoreFragment storeFragment);
}
