/*
 * Binds the main screen's views to a DefinitionViewModel. Eight LiveData values from the viewmodel
 * set the text, visibility and icons of the word, word type, translation, definition, synonym and
 * usage views, and six click wrappers pass taps back to viewmodel methods. A change is recorded as
 * bits in mDirtyFlags before a rebind is requested: a LiveData change goes through onFieldChange,
 * a new viewmodel through setViewmodel, and a full refresh through invalidateAll. executeBindings
 * later takes and clears those bits and updates only the views whose bit group is set. The
 * constructor must call mapBindings first, because every view field is cast from the array it
 * returns.
 */
package com.zaldetia.motdujour.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldetia.motdujour.R;

/**
 * Implements Listener so that each of the six click wrappers calls back into
 * _internalCallbackOnClick on this same instance, which looks up the current viewmodel only when a
 * click arrives.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding implements com.zaldetia.motdujour.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of five views to binding slots 16 to 20, after the slots 0 to 15 used by
        // views with expressions; all of them fit within the 21 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 16);
        sViewsWithIds.put(R.id.textView, 17);
        sViewsWithIds.put(R.id.action_holder, 18);
        sViewsWithIds.put(R.id.tvDefinitionTitle, 19);
        sViewsWithIds.put(R.id.ad_view_container, 20);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * The click wrappers are created once in the constructor and stay final. The number passed to
     * each, from 1 to 6, selects its case in _internalCallbackOnClick, and executeBindings
     * attaches them to views only on a full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks root and returns 21 slots, numbered 0 to 20 as the private constructor
     * expects; slot 0 is the root ScrollView.
     */
    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type and passes it to the parent. For example, slot 18
     * (action_holder) becomes the RelativeLayout and slot 14 becomes the ViewPager2. The value 8
     * is the number of observed LiveData fields and matches localFieldId 0 to 7 in onFieldChange.
     * A wrong slot index fails here with a ClassCastException.
     */
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[14]
            );
        // Clears the tag that mapBindings read to locate this view; the same is done below for
        // every tagged view and for the root.
        this.dotsIndicator.setTag(null);
        this.ivFavourite.setTag(null);
        this.ivPlayWord.setTag(null);
        this.ivSay.setTag(null);
        this.ivTranslate.setTag(null);
        // The root ScrollView has no public field and is kept here only for the applySystemWindows
        // call in executeBindings.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.textView2.setTag(null);
        this.textView4.setTag(null);
        this.tvDefinition.setTag(null);
        this.tvPlayWordTitle.setTag(null);
        this.tvSayTitle.setTag(null);
        this.tvSynonymTitle.setTag(null);
        this.tvSynonyms.setTag(null);
        this.tvUsageTitle.setTag(null);
        this.tvWordType.setTag(null);
        this.viewPager.setTag(null);
        // Associates this binding with the root view.
        setRootTag(root);
        // listeners
        mCallback6 = new com.zaldetia.motdujour.generated.callback.OnClickListener(this, 6);
        mCallback2 = new com.zaldetia.motdujour.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.zaldetia.motdujour.generated.callback.OnClickListener(this, 5);
        mCallback1 = new com.zaldetia.motdujour.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.zaldetia.motdujour.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.zaldetia.motdujour.generated.callback.OnClickListener(this, 3);
        // Replaces the all-ones starting flags with bit 0x200 alone. That still selects every
        // block in executeBindings, because each block's mask includes 0x200.
        invalidateAll();
    }

    /**
     * Overwrites the flags instead of ORing them, so any pending LiveData bits are dropped; bit
     * 0x200 already makes every block run.
     */
    @Override
    public void invalidateAll() {
        // Bit 0x200 means a full refresh. Every mask tested in executeBindings contains it, and
        // only this bit attaches the click listeners and makes the applySystemWindows call.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the LiveData bits 0x1 to 0x80; executeBindings
        // resets the field to 0.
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
        // Only variable id 5 is accepted, and its value is cast to DefinitionViewModel, so a value
        // of another type throws ClassCastException. Any other id returns false and changes
        // nothing.
        if (5 == variableId) {
            setViewmodel((com.zaldetia.motdujour.viewmodel.DefinitionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.zaldetia.motdujour.viewmodel.DefinitionViewModel Viewmodel) {
        // Bit 0x100 makes every viewmodel-reading block in executeBindings run again, so each
        // LiveData is fetched again from the new viewmodel and registered again. A null viewmodel
        // registers nothing and leaves the defaults: null text, GONE views and icon value 0.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Notifies observers of property 5, the same id that setVariable accepts, before the
        // rebind is requested.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration in executeBindings, from 0
        // for wordOfTheDay to 7 for favouriteBackground. Each case sets one bit from 0x1 to 0x80
        // and returns true, which leads to a rebind. An unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelWordOfTheDay((androidx.lifecycle.LiveData<com.zaldetia.motdujour.model.WordOfTheDay>) object, fieldId);
            case 1 :
                return onChangeViewmodelSynonyms((androidx.lifecycle.LiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 2 :
                return onChangeViewmodelWordTranslation((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelTranslationAvailable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewmodelDefinition((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewmodelUsage((androidx.lifecycle.LiveData<java.util.List<android.text.SpannableStringBuilder>>) object, fieldId);
            case 6 :
                return onChangeViewmodelTranslateBackground((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewmodelFavouriteBackground((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 is treated as a change. The seven handlers below follow the same pattern,
     * each with its own bit.
     */
    private boolean onChangeViewmodelWordOfTheDay(androidx.lifecycle.LiveData<com.zaldetia.motdujour.model.WordOfTheDay> ViewmodelWordOfTheDay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSynonyms(androidx.lifecycle.LiveData<java.util.List<java.lang.String>> ViewmodelSynonyms, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelWordTranslation(androidx.lifecycle.LiveData<java.lang.String> ViewmodelWordTranslation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTranslationAvailable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelTranslationAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelDefinition(androidx.lifecycle.LiveData<java.lang.String> ViewmodelDefinition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelUsage(androidx.lifecycle.LiveData<java.util.List<android.text.SpannableStringBuilder>> ViewmodelUsage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTranslateBackground(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelTranslateBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelFavouriteBackground(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelFavouriteBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change that arrives while the views
        // are being updated therefore sets a fresh bit and triggers another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null, 0 or false, so a missing viewmodel or missing LiveData value falls
        // through to null text, GONE or icon value 0 in the view updates below.
        java.lang.String viewmodelWordOfTheDayWord = null;
        com.zaldetia.motdujour.model.WordOfTheDay viewmodelWordOfTheDay = null;
        int viewmodelSynonymsListSize = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelTranslateBackground = null;
        boolean viewmodelWordOfTheDayTarDefinitionMeaningWordTypeLength1InViewmodelWordOfTheDa0 = false;
        java.lang.String viewmodelWordOfTheDayTarDefinitionMeaningWordType = null;
        com.zaldetia.motdujour.viewmodel.DefinitionViewModel viewmodel = mViewmodel;
        java.lang.String stringBuilderOpenBracketJavaLangObjectNullableAndroidTextStringNull11 = null;
        java.util.List<android.text.SpannableStringBuilder> viewmodelUsageGetValue = null;
        java.lang.String viewmodelDefinitionGetValue = null;
        com.zaldetia.motdujour.networking.DictionaryMeaning viewmodelWordOfTheDayTarDefinitionMeaning = null;
        java.util.List<java.lang.String> viewmodelSynonymsGetValue = null;
        int viewmodelSynonymsListSizeViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> viewmodelSynonyms1 = null;
        int viewmodelTranslationAvailableViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.util.List<android.text.SpannableStringBuilder>> viewmodelUsage = null;
        com.zaldetia.motdujour.networking.DictionaryLookup viewmodelWordOfTheDayTarDefinition = null;
        androidx.lifecycle.LiveData<com.zaldetia.motdujour.model.WordOfTheDay> viewmodelWordOfTheDay1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelTranslationAvailable1 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelFavouriteBackground = null;
        int viewmodelUsageListSize = 0;
        java.lang.String viewmodelWordTranslationJavaLangObjectNullableAndroidTextStringNull0 = null;
        boolean viewmodelWordTranslationJavaLangObjectNullableAndroidTextStringNull0AndroidTextStringNull0 = false;
        int viewmodelWordTranslationViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelWordTranslation1 = null;
        boolean viewmodelTranslationAvailableGetValueInt = false;
        java.lang.Boolean viewmodelTranslationAvailable0 = null;
        int viewmodelUsageListSizeViewVISIBLEViewGONE = 0;
        int viewmodelWordOfTheDayTarDefinitionMeaningWordTypeLength = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelDefinition1 = null;
        int viewmodelFavouriteBackgroundGetValueInt = 0;
        int viewmodelWordOfTheDayTarDefinitionMeaningWordTypeLength1InViewmodelWordOfTheDaWordTypeVISIBLE = 0;
        int viewmodelTranslateBackgroundGetValueInt = 0;
        boolean viewmodelSynonymsListSizeZero = false;

        // 0x3ff covers bits 0x1 to 0x200. If none of them is set, nothing is read, and every later
        // update block is skipped as well, since each of their masks lies within 0x3ff.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each block runs when its own LiveData bit, the viewmodel bit 0x100 or the refresh
            // bit 0x200 is set; here 0x301 is 0x200 | 0x100 | 0x1.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.wordOfTheDay
                        viewmodelWordOfTheDay1 = viewmodel.getWordOfTheDay();
                    }
                    // Called even when the LiveData is null. Any earlier registration at index 0
                    // is then replaced or dropped, so onFieldChange only reacts to the current
                    // viewmodel's wordOfTheDay.
                    updateLiveDataRegistration(0, viewmodelWordOfTheDay1);


                    if (viewmodelWordOfTheDay1 != null) {
                        // read viewmodel.wordOfTheDay.getValue()
                        viewmodelWordOfTheDay = viewmodelWordOfTheDay1.getValue();
                    }


                    // The null checks step down the chain word, tarDefinition, meaning, wordType;
                    // a null link leaves every later value at its default.
                    if (viewmodelWordOfTheDay != null) {
                        // read viewmodel.wordOfTheDay.getValue().word
                        viewmodelWordOfTheDayWord = viewmodelWordOfTheDay.getWord();
                        // read viewmodel.wordOfTheDay.getValue().tarDefinition
                        viewmodelWordOfTheDayTarDefinition = viewmodelWordOfTheDay.getTarDefinition();
                    }


                    if (viewmodelWordOfTheDayTarDefinition != null) {
                        // read viewmodel.wordOfTheDay.getValue().tarDefinition.meaning
                        viewmodelWordOfTheDayTarDefinitionMeaning = viewmodelWordOfTheDayTarDefinition.getMeaning();
                    }


                    if (viewmodelWordOfTheDayTarDefinitionMeaning != null) {
                        // read viewmodel.wordOfTheDay.getValue().tarDefinition.meaning.wordType
                        viewmodelWordOfTheDayTarDefinitionMeaningWordType = viewmodelWordOfTheDayTarDefinitionMeaning.getWordType();
                    }


                    // For example, a wordType of "noun" gives length 4, so tvWordType becomes
                    // VISIBLE; a null or empty wordType leaves the length at 0 and the view
                    // becomes GONE.
                    if (viewmodelWordOfTheDayTarDefinitionMeaningWordType != null) {
                        // read viewmodel.wordOfTheDay.getValue().tarDefinition.meaning.wordType.length()
                        viewmodelWordOfTheDayTarDefinitionMeaningWordTypeLength = viewmodelWordOfTheDayTarDefinitionMeaningWordType.length();
                    }


                    // read (viewmodel.wordOfTheDay.getValue().tarDefinition.meaning.wordType.length()) > (0)
                    viewmodelWordOfTheDayTarDefinitionMeaningWordTypeLength1InViewmodelWordOfTheDa0 = (viewmodelWordOfTheDayTarDefinitionMeaningWordTypeLength) > (0);
                if((dirtyFlags & 0x301L) != 0) {
                    if(viewmodelWordOfTheDayTarDefinitionMeaningWordTypeLength1InViewmodelWordOfTheDa0) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read ((viewmodel.wordOfTheDay.getValue().tarDefinition.meaning.wordType.length()) > (0)) ? (View.VISIBLE) : (View.GONE)
                    viewmodelWordOfTheDayTarDefinitionMeaningWordTypeLength1InViewmodelWordOfTheDaWordTypeVISIBLE = ((viewmodelWordOfTheDayTarDefinitionMeaningWordTypeLength1InViewmodelWordOfTheDa0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A null LiveData or a null list gives size 0, which hides both synonym views; one or
            // more entries makes both VISIBLE.
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.synonyms
                        viewmodelSynonyms1 = viewmodel.getSynonyms();
                    }
                    updateLiveDataRegistration(1, viewmodelSynonyms1);


                    if (viewmodelSynonyms1 != null) {
                        // read viewmodel.synonyms.getValue()
                        viewmodelSynonymsGetValue = viewmodelSynonyms1.getValue();
                    }


                    if (viewmodelSynonymsGetValue != null) {
                        // read viewmodel.synonyms.getValue().size()
                        viewmodelSynonymsListSize = viewmodelSynonymsGetValue.size();
                    }
                if((dirtyFlags & 0x302L) != 0) {
                    if(viewmodelSynonymsListSize > 0) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read (viewmodel.synonyms.getValue().size()) > (0)
                    viewmodelSynonymsListSizeZero = (viewmodelSynonymsListSize) > (0);


                    // read ((viewmodel.synonyms.getValue().size()) > (0)) ? (View.VISIBLE) : (View.GONE)
                    viewmodelSynonymsListSizeViewVISIBLEViewGONE = ((viewmodelSynonymsListSizeZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.wordTranslation
                        viewmodelWordTranslation1 = viewmodel.getWordTranslation();
                    }
                    updateLiveDataRegistration(2, viewmodelWordTranslation1);


                    // The bracketed text is built even when the value is null: null gives the
                    // string "(null)", but the same null makes textView2 GONE. A value of "chien"
                    // gives "(chien)" and makes the view VISIBLE.
                    if (viewmodelWordTranslation1 != null) {
                        // read viewmodel.wordTranslation.getValue()
                        viewmodelWordTranslationJavaLangObjectNullableAndroidTextStringNull0 = viewmodelWordTranslation1.getValue();
                    }


                    // read ("(")+(viewmodel.wordTranslation.getValue())+(")")
                    stringBuilderOpenBracketJavaLangObjectNullableAndroidTextStringNull11 = ("(") + (viewmodelWordTranslationJavaLangObjectNullableAndroidTextStringNull0) + (")");


                    // read (viewmodel.wordTranslation.getValue()) != (null)
                    viewmodelWordTranslationJavaLangObjectNullableAndroidTextStringNull0AndroidTextStringNull0 = (viewmodelWordTranslationJavaLangObjectNullableAndroidTextStringNull0) != (null);
                if((dirtyFlags & 0x304L) != 0) {
                    if(viewmodelWordTranslationJavaLangObjectNullableAndroidTextStringNull0AndroidTextStringNull0) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read ((viewmodel.wordTranslation.getValue()) != (null)) ? (View.VISIBLE) : (View.GONE)
                    viewmodelWordTranslationViewVISIBLEViewGONE = ((viewmodelWordTranslationJavaLangObjectNullableAndroidTextStringNull0AndroidTextStringNull0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.translationAvailable
                        viewmodelTranslationAvailable1 = viewmodel.getTranslationAvailable();
                    }
                    updateLiveDataRegistration(3, viewmodelTranslationAvailable1);


                    // safeUnbox turns a null Boolean into false, so an unset value hides
                    // ivTranslate.
                    if (viewmodelTranslationAvailable1 != null) {
                        // read viewmodel.translationAvailable.getValue()
                        viewmodelTranslationAvailable0 = viewmodelTranslationAvailable1.getValue();
                    }


                    // read unboxed viewmodel.translationAvailable.getValue(), null as false
                    viewmodelTranslationAvailableGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelTranslationAvailable0);
                if((dirtyFlags & 0x308L) != 0) {
                    if(viewmodelTranslationAvailableGetValueInt) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read (viewmodel.translationAvailable.getValue()) ? (View.VISIBLE) : (View.GONE)
                    viewmodelTranslationAvailableViewVISIBLEViewGONE = ((viewmodelTranslationAvailableGetValueInt) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.definition
                        viewmodelDefinition1 = viewmodel.getDefinition();
                    }
                    updateLiveDataRegistration(4, viewmodelDefinition1);


                    // The definition text is passed on unchanged, and a null value reaches setText
                    // as null.
                    if (viewmodelDefinition1 != null) {
                        // read viewmodel.definition.getValue()
                        viewmodelDefinitionGetValue = viewmodelDefinition1.getValue();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.usage
                        viewmodelUsage = viewmodel.getUsage();
                    }
                    updateLiveDataRegistration(5, viewmodelUsage);


                    if (viewmodelUsage != null) {
                        // read viewmodel.usage.getValue()
                        viewmodelUsageGetValue = viewmodelUsage.getValue();
                    }


                    // For example, two usage entries give size 2 and show the dots indicator, the
                    // usage title and the pager; an empty or null list hides all three.
                    if (viewmodelUsageGetValue != null) {
                        // read viewmodel.usage.getValue().size()
                        viewmodelUsageListSize = viewmodelUsageGetValue.size();
                    }
                if((dirtyFlags & 0x320L) != 0) {
                    if(viewmodelUsageListSize > 0) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read ((viewmodel.usage.getValue().size()) > (0)) ? (View.VISIBLE) : (View.GONE)
                    viewmodelUsageListSizeViewVISIBLEViewGONE = ((viewmodelUsageListSize) > (0)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.translateBackground
                        viewmodelTranslateBackground = viewmodel.getTranslateBackground();
                    }
                    updateLiveDataRegistration(6, viewmodelTranslateBackground);


                    // safeUnbox turns a null Integer into 0, and setSrcVector then receives 0; the
                    // favourite icon below follows the same rule.
                    if (viewmodelTranslateBackground != null) {
                        // read viewmodel.translateBackground.getValue()
                        viewmodelTranslateBackgroundGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelTranslateBackground.getValue());
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.favouriteBackground
                        viewmodelFavouriteBackground = viewmodel.getFavouriteBackground();
                    }
                    updateLiveDataRegistration(7, viewmodelFavouriteBackground);


                    if (viewmodelFavouriteBackground != null) {
                        // read viewmodel.favouriteBackground.getValue()
                        viewmodelFavouriteBackgroundGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelFavouriteBackground.getValue());
                    }
            }
        }
        // Each view update below is guarded by the same mask as the block that computed its value,
        // so views not touched in this pass keep their state.
        if ((dirtyFlags & 0x308L) != 0) {

            this.ivTranslate.setVisibility(viewmodelTranslationAvailableViewVISIBLEViewGONE);
        }
        // The visibility and the icon of ivTranslate depend on different LiveData bits, 0x8 and
        // 0x40, so either one can change without redoing the other.
        if ((dirtyFlags & 0x340L) != 0) {

            com.zaldetia.motdujour.ext.BindingAdapters.setSrcVector(this.ivTranslate, viewmodelTranslateBackgroundGetValueInt);
        }
        // The listeners and the applySystemWindows call run only on a full refresh. A new
        // viewmodel does not need the listeners attached again, because the callbacks read
        // mViewmodel at click time.
        if ((dirtyFlags & 0x200L) != 0) {

            this.ivFavourite.setOnClickListener(mCallback1);
            this.ivPlayWord.setOnClickListener(mCallback5);
            this.ivSay.setOnClickListener(mCallback3);
            this.ivTranslate.setOnClickListener(mCallback2);
            com.zaldetia.motdujour.ext.BindingAdaptersKt.applySystemWindows(this.mboundView0, false, true, false, false);
            this.tvPlayWordTitle.setOnClickListener(mCallback6);
            this.tvSayTitle.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            com.zaldetia.motdujour.ext.BindingAdapters.setSrcVector(this.ivFavourite, viewmodelFavouriteBackgroundGetValueInt);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            this.tvSynonymTitle.setVisibility(viewmodelSynonymsListSizeViewVISIBLEViewGONE);
            this.tvSynonyms.setVisibility(viewmodelSynonymsListSizeViewVISIBLEViewGONE);
        }
        // The word text, the word type text and the word type visibility share bit 0x1, since all
        // three come from the same WordOfTheDay value.
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, viewmodelWordOfTheDayWord);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWordType, viewmodelWordOfTheDayTarDefinitionMeaningWordType);
            this.tvWordType.setVisibility(viewmodelWordOfTheDayTarDefinitionMeaningWordTypeLength1InViewmodelWordOfTheDaWordTypeVISIBLE);
        }
        // The translation text and its visibility come from the same value, so a null translation
        // both sets "(null)" and hides the view.
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, stringBuilderOpenBracketJavaLangObjectNullableAndroidTextStringNull11);
            this.textView2.setVisibility(viewmodelWordTranslationViewVISIBLEViewGONE);
        }
        // All three usage views share one visibility value.
        if ((dirtyFlags & 0x320L) != 0) {

            this.dotsIndicator.setVisibility(viewmodelUsageListSizeViewVISIBLEViewGONE);
            this.tvUsageTitle.setVisibility(viewmodelUsageListSizeViewVISIBLEViewGONE);
            this.viewPager.setVisibility(viewmodelUsageListSizeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDefinition, viewmodelDefinitionGetValue);
        }
        // The synonym content is set in its own block under the same 0x302 mask as the synonym
        // visibility, and a null list is passed to setSynonyms as it is.
        if ((dirtyFlags & 0x302L) != 0) {

            com.zaldetia.motdujour.ext.BindingAdapters.setSynonyms(this.tvSynonyms, viewmodelSynonymsGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg) {
        // sourceId is the number given to each wrapper in the constructor: 1 is ivFavourite, 2
        // ivTranslate, 3 ivSay, 4 tvSayTitle, 5 ivPlayWord and 6 tvPlayWordTitle. Cases 3 and 4
        // reach the same viewmodel method, as do cases 5 and 6, so each icon and its title act
        // alike.
        switch(sourceId) {
            case 1: {
                // viewmodel
                com.zaldetia.motdujour.viewmodel.DefinitionViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                // The viewmodel is read at click time, and a click with no viewmodel set does
                // nothing; every case below makes the same check.
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.favouriteWordClicked();
                }
                break;
            }
            case 6: {
                // viewmodel
                com.zaldetia.motdujour.viewmodel.DefinitionViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.playWordClicked();
                }
                break;
            }
            case 5: {
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.zaldetia.motdujour.viewmodel.DefinitionViewModel viewmodel = mViewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.playWordClicked();
                }
                break;
            }
            case 2: {
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.zaldetia.motdujour.viewmodel.DefinitionViewModel viewmodel = mViewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.translateWordClicked();
                }
                break;
            }
            case 4: {
                // viewmodel
                com.zaldetia.motdujour.viewmodel.DefinitionViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.sayWordClicked();
                }
                break;
            }
            case 3: {
                // viewmodel
                com.zaldetia.motdujour.viewmodel.DefinitionViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.sayWordClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
