/*
 * Declares one method through which a DefinitionFragment receives its injected members.
 */
package com.zaldetia.motdujour.view;

public interface DefinitionFragment_GeneratedInjector {
  void injectDefinitionFragment(DefinitionFragment definitionFragment);
}
