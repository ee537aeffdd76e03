/*
 * Fixed integer ids for the bindable property names; InnerBrLookup in DataBinderMapperImpl maps
 * each id back to its name.
 */
package com.zaldetia.motdujour;

public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int showTryAgain = 2;

  public static final int showVisualiser = 3;

  public static final int title = 4;

  public static final int viewmodel = 5;

  public static final int word = 6;
}
