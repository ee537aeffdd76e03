/*
 * Binds one previous-words row to a WordOfTheDay. The constructor resolves five view slots, passes
 * four of them to the base class, clears the bound views' tags and calls invalidateAll. setWord
 * stores the word, ORs in bit 0x1 and requests a rebind. executeBindings snapshots the flags and,
 * when either bit is set, writes the word text and passes the word to BindingAdapters.setDate.
 * Every read and write of mDirtyFlags happens under synchronized(this).
 */
package com.zaldetia.motdujour.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaldetia.motdujour.R;

/**
 * Dirty bits: 0x1 word, 0x2 rebind everything. The word is a plain object, so nothing is observed
 * and only setWord or a full rebind updates the row.
 */
public class ListItemPreviousBindingImpl extends ListItemPreviousBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, slots 1 (word) and 2 (date) are bound views found by their tags.
        sViewsWithIds.put(R.id.ivPlay, 3);
        sViewsWithIds.put(R.id.vPlayClickableArea, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * -1 keeps hasPendingBindings true from construction until the first bind resets the flags to
     * 0.
     */
    private long mDirtyFlags = -1L;

    public ListItemPreviousBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root, the word and date views found by tag, then ivPlay at 3 and
        // vPlayClickableArea at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemPreviousBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDate.setTag(null);
        this.tvWord.setTag(null);
        setRootTag(root);
        // Requests the first bind; until a word is set, that pass runs with mWord null and clears
        // tvWord.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Any id other than 6 leaves the binding untouched and returns false.
        boolean variableSet = true;
        // 6 is the id of the "word" variable
        if (6 == variableId) {
            setWord((com.zaldetia.motdujour.model.WordOfTheDay) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWord(@Nullable com.zaldetia.motdujour.model.WordOfTheDay Word) {
        this.mWord = Word;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing while still holding the lock means a setWord that races this pass raises a
            // fresh bit and schedules another bind.
            mDirtyFlags = 0;
        }
        com.zaldetia.motdujour.model.WordOfTheDay word = mWord;
        java.lang.String wordWord = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null word, wordWord stays null and tvWord is emptied, while setDate still
                // receives the null.
                if (word != null) {
                    // read word.word
                    wordWord = word.getWord();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.zaldetia.motdujour.ext.BindingAdapters.setDate(this.tvDate, word);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWord, wordWord);
        }
    }
}
