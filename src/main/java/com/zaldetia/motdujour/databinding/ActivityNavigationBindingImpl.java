/*
 * Implements the navigation binding. It maps the layout's five views into slots, with the root
 * RelativeLayout in slot 0 and the others found by id in slots 1 to 4, and it observes no
 * LiveData. Its only binding work is an applySystemWindows call on outerContainer, which
 * executeBindings runs when bit 0x2 from invalidateAll is set.
 */
package com.zaldetia.motdujour.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldetia.motdujour.R;
import com.zaldetia.motdujour.viewmodel.NavigationViewModel;

public class ActivityNavigationBindingImpl extends ActivityNavigationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 4 come from view ids and slot 0 is the root, so mapBindings is given 5 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_bottom, 1);
    sViewsWithIds.put(R.id.image_top, 2);
    sViewsWithIds.put(R.id.bottom_nav, 3);
    sViewsWithIds.put(R.id.container, 4);
  }

  public ActivityNavigationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityNavigationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 observable fields, which matches onFieldChange never reporting a change.
    super(bindingComponent, root, 0
        , (androidx.compose.ui.platform.ComposeView) bindings[3]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.RelativeLayout) bindings[0]
        );
    this.outerContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 is the only flag that executeBindings tests.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (5 == variableId) {
      setViewmodel((com.zaldetia.motdujour.viewmodel.NavigationViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewmodel(@Nullable NavigationViewModel Viewmodel) {
    // Stores the reference only: no flag is set and no rebind is requested, and executeBindings
    // reads nothing from the viewmodel.
    this.mViewmodel = Viewmodel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags together under the lock, so applySystemWindows runs once per
    // invalidateAll and not again on later passes.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {

        com.zaldetia.motdujour.ext.BindingAdaptersKt.applySystemWindows(this.outerContainer, false, false, false, true);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
