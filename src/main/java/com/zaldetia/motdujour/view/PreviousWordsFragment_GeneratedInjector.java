/*
 * Declares one method through which a PreviousWordsFragment receives its injected members.
 */
package com.zaldetia.motdujour.view;

public interface PreviousWordsFragment_GeneratedInjector {
  void injectPreviousWordsFragment(PreviousWordsFragment previousWordsFragment);
}
