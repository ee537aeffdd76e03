/*
 * Declares one method through which a FavouritesFragment receives its injected members.
 */
package com.zaldetia.motdujour.view;

public interface FavouritesFragment_GeneratedInjector {
  void injectFavouritesFragment(FavouritesFragment favouritesFragment);
}
