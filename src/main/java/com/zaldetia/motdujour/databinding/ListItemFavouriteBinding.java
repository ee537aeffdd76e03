/*
 * Holds typed references to the views of one list_item_favourite row, together with the
 * WordOfTheDay shown in it. A row is created through the static inflate methods or attached to an
 * existing view with bind, and each of these passes the list_item_favourite layout id to
 * ViewDataBinding.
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
 * Typed holder for one row of the favourites list: the word and its date are bound from the word
 * variable, the other views are found by id for the adapter's click listeners.
 */
public abstract class ListItemFavouriteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFavourite;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final View vPlayClickableArea;

  /**
   * Set through setWord and read back by getWord; it may be null.
   */
  @Bindable
  protected WordOfTheDay mWord;

  /**
   * Stores the six views unchanged; _localFieldCount is passed straight to ViewDataBinding.
   */
  protected ListItemFavouriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFavourite, ImageView ivPlay, TextView tvDate, TextView tvRemove, TextView tvWord,
      View vPlayClickableArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFavourite = ivFavourite;
    this.ivPlay = ivPlay;
    this.tvDate = tvDate;
    this.tvRemove = tvRemove;
    this.tvWord = tvWord;
    this.vPlayClickableArea = vPlayClickableArea;
  }

  /**
   * Abstract, so the binding returned by inflate or bind supplies the body. Null is accepted.
   */
  public abstract void setWord(@Nullable WordOfTheDay word);

  @Nullable
  public WordOfTheDay getWord() {
    return mWord;
  }

  @NonNull
  public static ListItemFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, root only supplies layout
    // parameters and the row is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemFavouriteBinding>inflateInternal(inflater, R.layout.list_item_favourite, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the row gets no layout parameters from a parent.
    return ViewDataBinding.<ListItemFavouriteBinding>inflateInternal(inflater, R.layout.list_item_favourite, null, false, component);
  }

  public static ListItemFavouriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemFavouriteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from list_item_favourite.
    return (ListItemFavouriteBinding)bind(component, view, R.layout.list_item_favourite);
  }
}
