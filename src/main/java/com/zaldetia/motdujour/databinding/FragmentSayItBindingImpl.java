/*
 * Keeps the say-it views in step with three LiveData holders. Each setter moves its observer
 * registration to the new holder, marks a dirty bit and requests a rebind. Each change a holder
 * reports through onFieldChange marks the same bit. executeBindings takes the gathered bits and
 * updates only the affected views: the visualiser's visibility, the guidance text and the
 * try-again button's visibility. Bits 0x1, 0x2 and 0x4 belong to showVisualiser, title and
 * showTryAgain, and 0x8 is the full-invalidation bit, so each update tests its own bit together
 * with 0x8.
 */
package com.zaldetia.motdujour.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaldetia.motdujour.R;

public class FragmentSayItBindingImpl extends FragmentSayItBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only imageView and done are found by id. mapBindings fills slots 0 to 3 with the root,
        // guidance, visualiser and try-again views, as the constructor's casts show.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.done, 5);
    }
    /**
     * The constructor's invalidateAll overwrites this with 0x8 before the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentSayItBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSayItBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData observation slots, 0 to 2, that the setters register into.
        super(bindingComponent, root, 3
            , (com.visualizer.amplitude.AudioRecordView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Button) bindings[3]
            );
        // The lookup tags on the four mapped views are cleared, then setRootTag marks the root
        // with this binding.
        this.audioRecordView.setTag(null);
        this.constraintLayout.setTag(null);
        this.guidance.setTag(null);
        this.tryAgain.setTag(null);
        setRootTag(root);
        // The first pass refreshes all three bound views even with no holders set. Both Booleans
        // unbox to false, so the visualiser and try-again button become INVISIBLE, and guidance
        // gets null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full bit is set. The masks 0x9, 0xa and 0xc each include it, so every
                // bound view is refreshed.
                mDirtyFlags = 0x8L;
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
        // variable ids: 2 = showTryAgain, 3 = showVisualiser, 4 = title
        if (3 == variableId) {
            setShowVisualiser((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        }
        else if (4 == variableId) {
            setTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
        }
        else if (2 == variableId) {
            setShowTryAgain((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowVisualiser(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShowVisualiser) {
        // Moves the observer in slot 0 from the old holder to this one, so later value changes
        // arrive in onFieldChange with id 0. Passing null only drops the old observation. The
        // LiveData is observed only while the binding has a lifecycle owner.
        updateLiveDataRegistration(0, (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) ShowVisualiser);
        this.mShowVisualiser = ShowVisualiser;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 3 equals the variable id that setVariable maps to this setter, so
        // property-change listeners see which variable was replaced.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> Title) {
        // Slot 1 carries the title holder, and its changes mark bit 0x2.
        updateLiveDataRegistration(1, (androidx.lifecycle.MutableLiveData<java.lang.String>) Title);
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setShowTryAgain(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShowTryAgain) {
        // Slot 2 carries the try-again holder, and its changes mark bit 0x4.
        updateLiveDataRegistration(2, (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) ShowTryAgain);
        this.mShowTryAgain = ShowTryAgain;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot from the setters, not a variable id. Any slot
        // other than 0 to 2 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeShowVisualiser((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeShowTryAgain((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class to schedule a rebind. Any fieldId other than 0 leaves
     * the flags unchanged.
     */
    private boolean onChangeShowVisualiser(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShowVisualiser, int fieldId) {
        // 0 is the id of the "_all" property
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 1. A change of the whole holder marks the title bit for the next pass.
     */
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 2. A change of the whole holder marks the try-again bit.
     */
    private boolean onChangeShowTryAgain(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShowTryAgain, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step keeps a change reported during this pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> showVisualiser = mShowVisualiser;
        java.lang.String titleGetValue = null;
        java.lang.Boolean showVisualiserGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> title = mTitle;
        int showVisualiserVisibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> showTryAgain = mShowTryAgain;
        int showTryAgainVisibility = 0;
        java.lang.Boolean showTryAgainGetValue = null;

        // For example, after setShowVisualiser the flags are 0x1. 0x1 & 0x9 is nonzero, so this
        // block runs, while 0x1 & 0xa and 0x1 & 0xc are zero, so the title and try-again are left
        // alone.
        if ((dirtyFlags & 0x9L) != 0) {


                if (showVisualiser != null) {
                    showVisualiserGetValue = showVisualiser.getValue();
                }


                // safeUnbox turns null into false. A missing holder or value therefore gives
                // INVISIBLE, not GONE, so the visualiser keeps its space.
                boolean showVisualiserValue = androidx.databinding.ViewDataBinding.safeUnbox(showVisualiserGetValue);
            if((dirtyFlags & 0x9L) != 0) {
                if(showVisualiserValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // showVisualiser ? View.VISIBLE : View.INVISIBLE
                showVisualiserVisibility = ((showVisualiserValue) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // Runs for a title change or a full invalidation. With a null holder, titleGetValue stays
        // null.
        if ((dirtyFlags & 0xaL) != 0) {



                if (title != null) {
                    titleGetValue = title.getValue();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {



                if (showTryAgain != null) {
                    showTryAgainGetValue = showTryAgain.getValue();
                }


                // Same null-to-false rule as the visualiser, so only an explicit true shows the
                // button.
                boolean showTryAgainValue = androidx.databinding.ViewDataBinding.safeUnbox(showTryAgainGetValue);
            if((dirtyFlags & 0xcL) != 0) {
                if(showTryAgainValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // showTryAgain ? View.VISIBLE : View.INVISIBLE
                showTryAgainVisibility = ((showTryAgainValue) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // Views are written only after every value is computed, and each write uses the same mask
        // as the block that computed its value.
        if ((dirtyFlags & 0x9L) != 0) {

            this.audioRecordView.setVisibility(showVisualiserVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guidance, titleGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.tryAgain.setVisibility(showTryAgainVisibility);
        }
    }
}
