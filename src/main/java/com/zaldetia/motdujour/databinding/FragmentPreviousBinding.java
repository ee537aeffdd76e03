/*
 * Gives typed access to the previous-words screen's root layout, list and title, and holds its
 * PreviousWordsViewModel. The static inflate and bind helpers hand the fragment_previous layout to
 * ViewDataBinding, which returns the concrete subclass under this type. The overloads without a
 * component fall back to DataBindingUtil's default one. The view fields are set once in the
 * constructor, and the view model changes only through the subclass's setViewmodel.
 */
package com.zaldetia.motdujour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldetia.motdujour.R;
import com.zaldetia.motdujour.viewmodel.PreviousWordsViewModel;

public abstract class FragmentPreviousBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RecyclerView rvFavourites;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected PreviousWordsViewModel mViewmodel;

  /**
   * The subclass passes 0 as _localFieldCount because it registers no observable fields. It
   * supplies the views already cast from its lookup array.
   */
  protected FragmentPreviousBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, RecyclerView rvFavourites, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.rvFavourites = rvFavourites;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewmodel(@Nullable PreviousWordsViewModel viewmodel);

  @Nullable
  public PreviousWordsViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters, and the caller must add the
   * returned root view.
   */
  @NonNull
  public static FragmentPreviousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPreviousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPreviousBinding>inflateInternal(inflater, R.layout.fragment_previous, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout parameters declared on the root element are discarded.
   */
  @NonNull
  public static FragmentPreviousBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPreviousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPreviousBinding>inflateInternal(inflater, R.layout.fragment_previous, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_previous, because that layout id is passed to the base
   * bind.
   */
  public static FragmentPreviousBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPreviousBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPreviousBinding)bind(component, view, R.layout.fragment_previous);
  }
}
