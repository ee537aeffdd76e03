/*
 * Declares the item variable for one usage page and static factories that inflate
 * R.layout.list_item_usage or wrap an existing view, each routed through ViewDataBinding with that
 * layout id. The constructor takes no views because the root text view is the only one and the
 * subclass holds it. setItem is left to the subclass.
 */
package com.zaldetia.motdujour.databinding;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldetia.motdujour.R;

/**
 * Typed holder for one page of the usage pager; the root text view shows the item.
 */
public abstract class ListItemUsageBinding extends ViewDataBinding {
  /**
   * getItem returns this same builder, not a copy.
   */
  @Bindable
  protected SpannableStringBuilder mItem;

  /**
   * No view parameters, since the page has no child views to expose.
   */
  protected ListItemUsageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable SpannableStringBuilder item);

  @Nullable
  public SpannableStringBuilder getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the page stays detached, and root is used only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemUsageBinding>inflateInternal(inflater, R.layout.list_item_usage, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the page's root gets no layout parameters from a parent.
    return ViewDataBinding.<ListItemUsageBinding>inflateInternal(inflater, R.layout.list_item_usage, null, false, component);
  }

  public static ListItemUsageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemUsageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemUsageBinding)bind(component, view, R.layout.list_item_usage);
  }
}
