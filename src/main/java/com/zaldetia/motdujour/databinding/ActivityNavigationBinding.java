/*
 * Defines the navigation screen's binding. It holds final references to five views of the
 * activity_navigation layout and a bindable NavigationViewModel slot, and offers static inflate
 * and bind factories. Each factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_navigation, and uses DataBindingUtil's default component when none is given. A
 * subclass supplies setViewmodel and the rebind logic.
 */
package com.zaldetia.motdujour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldetia.motdujour.R;
import com.zaldetia.motdujour.viewmodel.NavigationViewModel;

public abstract class ActivityNavigationBinding extends ViewDataBinding {

  @NonNull
  public final ComposeView bottomNav;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imageBottom;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final RelativeLayout outerContainer;

  /**
   * Written only by the subclass's setViewmodel; getViewmodel returns it as stored, which is null
   * until it is set.
   */
  @Bindable
  protected NavigationViewModel mViewmodel;

  /**
   * _localFieldCount is passed on to ViewDataBinding and sets how many observable fields the
   * subclass may register.
   */
  protected ActivityNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView bottomNav, FrameLayout container, ImageView imageBottom, ImageView imageTop,
      RelativeLayout outerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNav = bottomNav;
    this.container = container;
    this.imageBottom = imageBottom;
    this.imageTop = imageTop;
    this.outerContainer = outerContainer;
  }

  public abstract void setViewmodel(@Nullable NavigationViewModel viewmodel);

  @Nullable
  public NavigationViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot set to true, the inflated tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNavigationBinding>inflateInternal(inflater, R.layout.activity_navigation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the result.
    return ViewDataBinding.<ActivityNavigationBinding>inflateInternal(inflater, R.layout.activity_navigation, null, false, component);
  }

  public static ActivityNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNavigationBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the given view against the activity_navigation layout and casts the result to this
    // type.
    return (ActivityNavigationBinding)bind(component, view, R.layout.activity_navigation);
  }
}
