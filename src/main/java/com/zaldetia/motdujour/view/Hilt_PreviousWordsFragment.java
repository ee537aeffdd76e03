/*
 * Wires a fragment into Hilt in two steps. onAttach builds a context wrapper around the host
 * context once, then runs a one-time injection that casts the generated component to the
 * fragment's injector interface. The component manager is built lazily with double-checked locking
 * on a private lock. getContext and the layout inflater both hand out contexts wrapped around this
 * fragment.
 */
package com.zaldetia.motdujour.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of PreviousWordsFragment. It injects the fragment through the FragmentC of its host activity when
 * attached, hands out the fragment context wrapper, and makes Hilt's view model factory the
 * default one.
 */
public abstract class Hilt_PreviousWordsFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built on first attach or first getContext call, then kept and returned even after the host
   * context is gone.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile, so a manager published inside the lock is seen fully by threads that read it without
   * locking.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector call, so a repeated onAttach skips injection.
   */
  private boolean injected = false;

  Hilt_PreviousWordsFragment() {
    super();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Reads the superclass context, not this class's getContext override, which would call back
      // into this method.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // Before attach both are null and callers get null, as from a plain Fragment.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's context too, so views inflated for this fragment get a context tied to
    // it.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check stops two threads that both saw null from each building a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((PreviousWordsFragment_GeneratedInjector) this.generatedComponent()).injectPreviousWordsFragment(UnsafeCasts.<PreviousWordsFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
