/*
 * Holds typed references to the views of the activity_main layout, together with the
 * DefinitionViewModel bound to it. Instances are made through the static inflate and bind methods,
 * which pass the layout id to ViewDataBinding; the constructor only stores the views it receives.
 * Callers set the model with setViewmodel and can read it back with getViewmodel.
 */
package com.zaldetia.motdujour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import com.zaldetia.motdujour.R;
import com.zaldetia.motdujour.viewmodel.DefinitionViewModel;

/**
 * Typed references to the views of the activity_main layout (the Today screen), plus the bound
 * DefinitionViewModel.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout actionHolder;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final WormDotsIndicator dotsIndicator;

  @NonNull
  public final ImageView ivFavourite;

  @NonNull
  public final ImageView ivPlayWord;

  @NonNull
  public final ImageView ivSay;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvDefinition;

  @NonNull
  public final TextView tvDefinitionTitle;

  @NonNull
  public final TextView tvPlayWordTitle;

  @NonNull
  public final TextView tvSayTitle;

  @NonNull
  public final TextView tvSynonymTitle;

  @NonNull
  public final TextView tvSynonyms;

  @NonNull
  public final TextView tvUsageTitle;

  @NonNull
  public final TextView tvWordType;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected DefinitionViewModel mViewmodel;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The view arguments arrive in the same order
   * as the fields and are stored unchanged.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout actionHolder, FrameLayout adViewContainer, ConstraintLayout constraintLayout,
      WormDotsIndicator dotsIndicator, ImageView ivFavourite, ImageView ivPlayWord, ImageView ivSay,
      ImageView ivTranslate, TextView textView, TextView textView2, TextView textView4,
      TextView tvDefinition, TextView tvDefinitionTitle, TextView tvPlayWordTitle,
      TextView tvSayTitle, TextView tvSynonymTitle, TextView tvSynonyms, TextView tvUsageTitle,
      TextView tvWordType, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionHolder = actionHolder;
    this.adViewContainer = adViewContainer;
    this.constraintLayout = constraintLayout;
    this.dotsIndicator = dotsIndicator;
    this.ivFavourite = ivFavourite;
    this.ivPlayWord = ivPlayWord;
    this.ivSay = ivSay;
    this.ivTranslate = ivTranslate;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.tvDefinition = tvDefinition;
    this.tvDefinitionTitle = tvDefinitionTitle;
    this.tvPlayWordTitle = tvPlayWordTitle;
    this.tvSayTitle = tvSayTitle;
    this.tvSynonymTitle = tvSynonymTitle;
    this.tvSynonyms = tvSynonyms;
    this.tvUsageTitle = tvUsageTitle;
    this.tvWordType = tvWordType;
    this.viewPager = viewPager;
  }

  /**
   * Abstract, so the concrete binding returned by inflate or bind supplies how the model is
   * applied. Null is accepted.
   */
  public abstract void setViewmodel(@Nullable DefinitionViewModel viewmodel);

  @Nullable
  public DefinitionViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout parameters, and it becomes the parent only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is not attached and gets no layout parameters from
    // a parent.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_main layout; the cast depends on that
    // layout id.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
