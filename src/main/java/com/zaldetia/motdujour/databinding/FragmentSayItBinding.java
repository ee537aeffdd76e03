/*
 * Gives typed access to the six views of the say-it layout: a recording visualiser, guidance text,
 * an image, two buttons and the root. It also holds three LiveData inputs, two Booleans and one
 * String. The subclass observes these holders and maps their values onto the views, so the setters
 * here are abstract and the getters only return the holder last set. inflate and bind resolve the
 * fragment_say_it layout through ViewDataBinding, using DataBindingUtil's default component unless
 * one is given.
 */
package com.zaldetia.motdujour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.zaldetia.motdujour.R;
import com.visualizer.amplitude.AudioRecordView;

public abstract class FragmentSayItBinding extends ViewDataBinding {
  @NonNull
  public final AudioRecordView audioRecordView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Button done;

  @NonNull
  public final TextView guidance;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button tryAgain;

  /**
   * Drives the tryAgain button's visibility. True shows it, and false, a null value or a null
   * holder makes it INVISIBLE.
   */
  @Bindable
  protected MutableLiveData<Boolean> mShowTryAgain;

  /**
   * Drives audioRecordView's visibility by the same rule. Only true shows it, and anything else
   * leaves it INVISIBLE, still taking its layout space.
   */
  @Bindable
  protected MutableLiveData<Boolean> mShowVisualiser;

  /**
   * Its value becomes the guidance text. A null holder or value passes null as the text.
   */
  @Bindable
  protected MutableLiveData<String> mTitle;

  /**
   * The subclass passes 3 as _localFieldCount, one observation slot for each LiveData input.
   */
  protected FragmentSayItBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AudioRecordView audioRecordView, ConstraintLayout constraintLayout, Button done,
      TextView guidance, ImageView imageView, Button tryAgain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioRecordView = audioRecordView;
    this.constraintLayout = constraintLayout;
    this.done = done;
    this.guidance = guidance;
    this.imageView = imageView;
    this.tryAgain = tryAgain;
  }

  public abstract void setShowTryAgain(@Nullable MutableLiveData<Boolean> showTryAgain);

  @Nullable
  public MutableLiveData<Boolean> getShowTryAgain() {
    return mShowTryAgain;
  }

  public abstract void setShowVisualiser(@Nullable MutableLiveData<Boolean> showVisualiser);

  @Nullable
  public MutableLiveData<Boolean> getShowVisualiser() {
    return mShowVisualiser;
  }

  /**
   * Replacing the holder moves observation to the new LiveData, so value changes on the old one no
   * longer update the view.
   */
  public abstract void setTitle(@Nullable MutableLiveData<String> title);

  @Nullable
  public MutableLiveData<String> getTitle() {
    return mTitle;
  }

  /**
   * If attachToRoot is false, root only shapes the layout parameters, and the caller adds the
   * view.
   */
  @NonNull
  public static FragmentSayItBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSayItBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSayItBinding>inflateInternal(inflater, R.layout.fragment_say_it, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSayItBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSayItBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSayItBinding>inflateInternal(inflater, R.layout.fragment_say_it, null, false, component);
  }

  /**
   * The view must have been inflated from fragment_say_it, the layout id passed to the base bind.
   */
  public static FragmentSayItBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSayItBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSayItBinding)bind(component, view, R.layout.fragment_say_it);
  }
}
