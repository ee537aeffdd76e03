/*
 * Finds the binding class for an inflated layout. A layout resource id is first turned into one of
 * eight local constants through INTERNAL_LAYOUT_ID_LOOKUP. The switch then checks that the root
 * view's tag names that same layout before it builds the binding. getLayoutId runs the other way,
 * from tag to resource id, and convertBrIdToString turns BR ids back into names. Both use tables
 * in nested classes, which load on first use. Layout ids the table does not know give null.
 */
package com.zaldetia.motdujour;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldetia.motdujour.databinding.ActivityMainBindingImpl;
import com.zaldetia.motdujour.databinding.ActivityNavigationBindingImpl;
import com.zaldetia.motdujour.databinding.FragmentFavouritesBindingImpl;
import com.zaldetia.motdujour.databinding.FragmentPreviousBindingImpl;
import com.zaldetia.motdujour.databinding.FragmentSayItBindingImpl;
import com.zaldetia.motdujour.databinding.ListItemFavouriteBindingImpl;
import com.zaldetia.motdujour.databinding.ListItemPreviousBindingImpl;
import com.zaldetia.motdujour.databinding.ListItemUsageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each data-bound layout to its binding. The root view's tag ("layout/<name>_0") must name
 * the same layout, or the layout was not processed for this binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean the layout is not one of these.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYNAVIGATION = 2;

  private static final int LAYOUT_FRAGMENTFAVOURITES = 3;

  private static final int LAYOUT_FRAGMENTPREVIOUS = 4;

  private static final int LAYOUT_FRAGMENTSAYIT = 5;

  private static final int LAYOUT_LISTITEMFAVOURITE = 6;

  private static final int LAYOUT_LISTITEMPREVIOUS = 7;

  private static final int LAYOUT_LISTITEMUSAGE = 8;

  /**
   * Maps an R.layout id to a local constant. Its capacity of 8 matches the eight puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    // Filled once when the class loads. A new data-bound layout needs a put here, a constant
    // above, a case in the switch and an entry in InnerLayoutIdLookup, or it falls through to
    // null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldetia.motdujour.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldetia.motdujour.R.layout.activity_navigation, LAYOUT_ACTIVITYNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldetia.motdujour.R.layout.fragment_favourites, LAYOUT_FRAGMENTFAVOURITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldetia.motdujour.R.layout.fragment_previous, LAYOUT_FRAGMENTPREVIOUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldetia.motdujour.R.layout.fragment_say_it, LAYOUT_FRAGMENTSAYIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldetia.motdujour.R.layout.list_item_favourite, LAYOUT_LISTITEMFAVOURITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldetia.motdujour.R.layout.list_item_previous, LAYOUT_LISTITEMPREVIOUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldetia.motdujour.R.layout.list_item_usage, LAYOUT_LISTITEMUSAGE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id that was never put, such as a layout without data binding, this is 0, and
    // the method skips straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's tag is checked. A root without one cannot be matched to its layout,
      // so the method throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag "layout/<name>_0". For example, the fragment_say_it
      // resource id maps to 5, and the view must carry "layout/fragment_say_it_0". A tag belonging
      // to any other layout throws IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNAVIGATION: {
          if ("layout/activity_navigation_0".equals(tag)) {
            return new ActivityNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVOURITES: {
          if ("layout/fragment_favourites_0".equals(tag)) {
            return new FragmentFavouritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favourites is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIOUS: {
          if ("layout/fragment_previous_0".equals(tag)) {
            return new FragmentPreviousBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_previous is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSAYIT: {
          if ("layout/fragment_say_it_0".equals(tag)) {
            return new FragmentSayItBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_say_it is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFAVOURITE: {
          if ("layout/list_item_favourite_0".equals(tag)) {
            return new ListItemFavouriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_favourite is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPREVIOUS: {
          if ("layout/list_item_previous_0".equals(tag)) {
            return new ListItemPreviousBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_previous is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMUSAGE: {
          if ("layout/list_item_usage_0".equals(tag)) {
            return new ListItemUsageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_usage is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the table, because every constant from 1 to 8 has its own
    // case that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has a merge root, so none binds to more than one root view.
    if(views == null || views.length == 0) {
      // A null or empty array returns before any lookup, so it never throws.
      return null;
    }
    // The lookup and the tag check on the first view still run, so a known layout whose first view
    // has no tag throws. A tagged one still ends at return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag, and that becomes 0. For example,
    // "layout/activity_main_0" returns R.layout.activity_main.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 6. For example, 5 gives "viewmodel",
    // which matches BR.viewmodel.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // This mapper has exactly one dependency, hence capacity 1.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Each call creates a new base adapters mapper instance.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so the table is built only when convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    /**
     * The keys mirror the BR constants. A new BR field needs its own entry here, or its id
     * converts to null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "showTryAgain");
      sKeys.put(3, "showVisualiser");
      sKeys.put(4, "title");
      sKeys.put(5, "viewmodel");
      sKeys.put(6, "word");
    }
  }

  /**
   * Holds the reverse of the switch's tag checks, from tag to resource id. It loads only on the
   * first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_main_0", com.zaldetia.motdujour.R.layout.activity_main);
      sKeys.put("layout/activity_navigation_0", com.zaldetia.motdujour.R.layout.activity_navigation);
      sKeys.put("layout/fragment_favourites_0", com.zaldetia.motdujour.R.layout.fragment_favourites);
      sKeys.put("layout/fragment_previous_0", com.zaldetia.motdujour.R.layout.fragment_previous);
      sKeys.put("layout/fragment_say_it_0", com.zaldetia.motdujour.R.layout.fragment_say_it);
      sKeys.put("layout/list_item_favourite_0", com.zaldetia.motdujour.R.layout.list_item_favourite);
      sKeys.put("layout/list_item_previous_0", com.zaldetia.motdujour.R.layout.list_item_previous);
      sKeys.put("layout/list_item_usage_0", com.zaldetia.motdujour.R.layout.list_item_usage);
    }
  }
}
