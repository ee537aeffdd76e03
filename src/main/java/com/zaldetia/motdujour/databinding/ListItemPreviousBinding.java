/*
 * Declares the views and the word variable of a previous-words row, plus static factories that
 * either inflate R.layout.list_item_previous or wrap a view that is already inflated. Every
 * factory ends in ViewDataBinding.inflateInternal or bind with that layout id. The overloads
 * without a component pass DataBindingUtil's default component. A concrete subclass such as
 * ListItemPreviousBindingImpl supplies the views through the protected constructor and implements
 * setWord.
 */
package com.zaldetia.motdujour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldetia.motdujour.R;
import com.zaldetia.motdujour.model.WordOfTheDay;

/**
 * Typed holder for one row of the previous words list: the word and its date are bound from the
 * word variable, the play views are found by id for the adapter's click listeners.
 */
public abstract class ListItemPreviousBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final View vPlayClickableArea;

  @Bindable
  protected WordOfTheDay mWord;

  /**
   * _localFieldCount is the number of observed fields; ListItemPreviousBindingImpl passes 0.
   */
  protected ListItemPreviousBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPlay, TextView tvDate, TextView tvWord, View vPlayClickableArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlay = ivPlay;
    this.tvDate = tvDate;
    this.tvWord = tvWord;
    this.vPlayClickableArea = vPlayClickableArea;
  }

  public abstract void setWord(@Nullable WordOfTheDay word);

  @Nullable
  public WordOfTheDay getWord() {
    return mWord;
  }

  @NonNull
  public static ListItemPreviousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the row is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPreviousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemPreviousBinding>inflateInternal(inflater, R.layout.list_item_previous, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemPreviousBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPreviousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent means the row's root gets no layout parameters from a parent.
    return ViewDataBinding.<ListItemPreviousBinding>inflateInternal(inflater, R.layout.list_item_previous, null, false, component);
  }

  public static ListItemPreviousBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemPreviousBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemPreviousBinding)bind(component, view, R.layout.list_item_previous);
  }
}
