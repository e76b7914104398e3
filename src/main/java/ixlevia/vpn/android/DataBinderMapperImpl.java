/*
 * Maps data-binding layout resources to their binding classes. A static table turns each of ten
 * layout ids into an index from 1 to 10. getDataBinder(View, int) looks up that index, checks the
 * root view's tag against the expected "layout/<name>_0" string and builds the matching binding,
 * throwing if the tag is missing or wrong. Layouts not in the table yield null. The view-array
 * variant only checks the tag and then returns null. collectDependencies lists the data binding
 * library's base adapters mapper.
 */
package ixlevia.vpn.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;

import databinding.ActivityMainBinding;
import databinding.BottomSheetCountryBinding;
import databinding.DialogProgressLoaderBinding;
import databinding.FragmentForgotPasswordBinding;
import databinding.FragmentLoginBinding;
import databinding.FragmentMainBindingImpl;
import databinding.RegisterBindingImpl;
import databinding.UpdatePassBindingImpl;
import databinding.ItemServerBinding;
import databinding.LayoutSecondBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import senso.vpn.android.R;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * Holds layout resource id to binding index; a missing layout reads back as 0.
    */
   public static final SparseIntArray layoutIds;

   // Maps each layout resource to its binding index used in getDataBinder().
   static {
      // Indexes start at 1 because SparseIntArray.get returns 0 for a missing key, which both
      // getDataBinder methods read as an unknown layout. A new layout needs a new index here and a
      // matching case in getDataBinder(View, int).
      SparseIntArray ids = new SparseIntArray(10);
      layoutIds = ids;
      ids.put(R.layout.activity_main_v, 1);
      ids.put(R.layout.bottom_sheet_country, 2);
      ids.put(R.layout.dialog_progress_loader, 3);
      ids.put(R.layout.fragment_forgot_password, 4);
      ids.put(R.layout.fragment_login, 5);
      ids.put(R.layout.fragment_main, 6);
      ids.put(R.layout.fragment_register, 7);
      ids.put(R.layout.fragment_update_password, 8);
      ids.put(R.layout.item_server, 9);
      ids.put(R.layout.layout_second, 10);
   }

   @Override
   public final List collectDependencies() {
      // A list of exactly one mapper, sized 1 to match.
      ArrayList list = new ArrayList<>(1);
      list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return list;
   }

   @Override
   public final ViewDataBinding getDataBinder(View view, int layoutId) {
      // For example, R.layout.fragment_login gives 5 and takes case 5 below. A layout that is not
      // in the table gives 0, skips every branch and ends at the final return null.
      int bindingIndex = layoutIds.get(layoutId);
      if (bindingIndex > 0) {
         Object tag = view.getTag();
         // A known layout whose root has no plain tag cannot be matched to a binding, so this is a
         // hard failure, not a null result.
         if (tag == null) {
            throw new RuntimeException("view must have a tag");
         } else {
            // Each case accepts only its own "layout/<name>_0" tag. Any other tag throws
            // IllegalArgumentException naming both the layout and the tag received.
            switch (bindingIndex) {
               case 1:
                  if ("layout/activity_main_v_0".equals(tag)) {
                     // mapBindings fills a 6-slot array with the root and the views listed in
                     // viewsWithIds; the slot numbers used below must match that layout's order.
                     // Every cast also checks the view's type, so a mismatch throws
                     // ClassCastException even for slots that are not passed to the constructor.
                     Object[] bindings = ViewDataBinding.mapBindings(view, 6, null, ActivityMainBinding.viewsWithIds);
                     DrawerLayout drawerLayout = (DrawerLayout)bindings[0];
                     Guideline guideline = (Guideline)bindings[2];
                     Guideline guideline1 = (Guideline)bindings[1];
                     LottieAnimationView animationView = (LottieAnimationView)bindings[4];
                     FragmentContainerView containerView = (FragmentContainerView)bindings[3];
                     WebView webView = (WebView)bindings[5];
                     ActivityMainBinding binding = new ActivityMainBinding(null, view, drawerLayout, animationView, webView);
                     // -1L sets all 64 bits, so every binding expression counts as changed and the
                     // first pass evaluates all of them.
                     binding.dirtyFlags = -1L;
                     // Clears the plain tag on the binding's rootLayout; the binding itself is
                     // stored on the view under the keyed R.id.dataBinding tag.
                     binding.rootLayout.setTag(null);
                     view.setTag(R.id.dataBinding, binding);
                     // Schedules a full rebind so the views get their values from the new binding.
                     binding.invalidateAll();
                     return binding;
                  } else {
                     // The tag variable is reused to build the error message before throwing.
                     tag = "The tag for activity_main_v is invalid. Received: " + tag;
                     throw new IllegalArgumentException((String)tag);
                  }
               case 2:
                  if ("layout/bottom_sheet_country_0".equals(tag)) {
                     // Uses 10 slots for bottom_sheet_country: slot 0 is the root ConstraintLayout
                     // and slot 9 is the last TextView. Only the button, root, list, textView1 and
                     // view1 go to the constructor.
                     Object[] bindings = ViewDataBinding.mapBindings(view, 10, null, BottomSheetCountryBinding.viewsWithIds);
                     AdView adView = (AdView)bindings[2];
                     MaterialButton button = (MaterialButton)bindings[8];
                     SwitchCompat switchCompat = (SwitchCompat)bindings[6];
                     ConstraintLayout layout = (ConstraintLayout)bindings[3];
                     LinearLayoutCompat linearLayout = (LinearLayoutCompat)bindings[5];
                     ConstraintLayout rootLayout = (ConstraintLayout)bindings[0];
                     RecyclerView recyclerView = (RecyclerView)bindings[7];
                     TextView textView = (TextView)bindings[4];
                     TextView textView1 = (TextView)bindings[9];
                     View view1 = (View)bindings[1];
                     BottomSheetCountryBinding binding = new BottomSheetCountryBinding(
                        null, view, button, rootLayout, recyclerView, textView1, view1
                     );
                     // As in case 1, all dirty bits are set, the root's plain tag is cleared, the
                     // binding is stored under the keyed tag and a full rebind is queued.
                     binding.dirtyFlags = -1L;
                     binding.rootLayout.setTag(null);
                     view.setTag(R.id.dataBinding, binding);
                     binding.invalidateAll();
                     return binding;
                  } else {
                     tag = "The tag for bottom_sheet_country is invalid. Received: " + tag;
                     throw new IllegalArgumentException((String)tag);
                  }
               case 3:
                  if ("layout/dialog_progress_loader_0".equals(tag)) {
                     // Cases 3 to 8 leave the slot mapping and setup to the binding constructors,
                     // which take only the root view.
                     return new DialogProgressLoaderBinding(view);
                  }

                  tag = "The tag for dialog_progress_loader is invalid. Received: " + tag;
                  throw new IllegalArgumentException((String)tag);
               case 4:
                  if ("layout/fragment_forgot_password_0".equals(tag)) {
                     return new FragmentForgotPasswordBinding(view);
                  }

                  tag = "The tag for fragment_forgot_password is invalid. Received: " + tag;
                  throw new IllegalArgumentException((String)tag);
               case 5:
                  if ("layout/fragment_login_0".equals(tag)) {
                     return new FragmentLoginBinding(view);
                  }

                  tag = "The tag for fragment_login is invalid. Received: " + tag;
                  throw new IllegalArgumentException((String)tag);
               case 6:
                  if ("layout/fragment_main_0".equals(tag)) {
                     return new FragmentMainBindingImpl(view);
                  }

                  tag = "The tag for fragment_main is invalid. Received: " + tag;
                  throw new IllegalArgumentException((String)tag);
               case 7:
                  if ("layout/fragment_register_0".equals(tag)) {
                     return new RegisterBindingImpl(view);
                  }

                  tag = "The tag for fragment_register is invalid. Received: " + tag;
                  throw new IllegalArgumentException((String)tag);
               case 8:
                  if ("layout/fragment_update_password_0".equals(tag)) {
                     return new UpdatePassBindingImpl(view);
                  }

                  tag = "The tag for fragment_update_password is invalid. Received: " + tag;
                  throw new IllegalArgumentException((String)tag);
               case 9:
                  if ("layout/item_server_0".equals(tag)) {
                     // item_server needs 15 slots, from the root in slot 0 to view1 in slot 14.
                     // Only six of the mapped views reach the constructor.
                     Object[] bindings = ViewDataBinding.mapBindings(view, 15, null, ItemServerBinding.viewsWithIds);
                     ConstraintLayout layout = (ConstraintLayout)bindings[0];
                     View view1 = (View)bindings[14];
                     AppCompatImageView appCompatImage1 = (AppCompatImageView)bindings[7];
                     ImageView image1 = (ImageView)bindings[8];
                     ImageView image2 = (ImageView)bindings[9];
                     AppCompatImageView appCompatImage2 = (AppCompatImageView)bindings[2];
                     ImageView image3 = (ImageView)bindings[10];
                     ImageView image4 = (ImageView)bindings[11];
                     AppCompatImageView appCompatImage3 = (AppCompatImageView)bindings[13];
                     LinearLayoutCompat linearLayout = (LinearLayoutCompat)bindings[3];
                     TextView text1 = (TextView)bindings[6];
                     TextView text2 = (TextView)bindings[5];
                     TextView text3 = (TextView)bindings[12];
                     TextView text4 = (TextView)bindings[4];
                     TextView text5 = (TextView)bindings[1];
                     ItemServerBinding binding = new ItemServerBinding(
                        null, view, layout, view1, appCompatImage1, appCompatImage2, text1, text2
                     );
                     // Repeats the same four setup steps as the other hand-built bindings, in the
                     // same order.
                     binding.dirtyFlags = -1L;
                     binding.rootLayout.setTag(null);
                     view.setTag(R.id.dataBinding, binding);
                     binding.invalidateAll();
                     return binding;
                  } else {
                     tag = "The tag for item_server is invalid. Received: " + tag;
                     throw new IllegalArgumentException((String)tag);
                  }
               case 10:
                  if ("layout/layout_second_0".equals(tag)) {
                     // layout_second needs 14 slots, slot 0 being the root ConstraintLayout; five
                     // of the mapped views are passed to the constructor.
                     Object[] bindings = ViewDataBinding.mapBindings(view, 14, null, LayoutSecondBinding.viewsWithIds);
                     ConstraintLayout layout = (ConstraintLayout)bindings[0];
                     ImageView image1 = (ImageView)bindings[8];
                     ImageView image2 = (ImageView)bindings[9];
                     AppCompatImageView appCompatImage1 = (AppCompatImageView)bindings[2];
                     ImageView image3 = (ImageView)bindings[10];
                     ImageView image4 = (ImageView)bindings[11];
                     AppCompatImageView appCompatImage2 = (AppCompatImageView)bindings[13];
                     LottieAnimationView animation1 = (LottieAnimationView)bindings[6];
                     LottieAnimationView animation2 = (LottieAnimationView)bindings[5];
                     LinearLayoutCompat linearLayout = (LinearLayoutCompat)bindings[3];
                     TextView text1 = (TextView)bindings[7];
                     TextView text2 = (TextView)bindings[12];
                     TextView text3 = (TextView)bindings[4];
                     TextView text4 = (TextView)bindings[1];
                     LayoutSecondBinding binding = new LayoutSecondBinding(
                        null, view, layout, appCompatImage1, animation1, animation2, text1
                     );
                     // Applies the same four setup steps again: all dirty bits set, plain root tag
                     // cleared, binding stored under the keyed tag and a rebind queued.
                     binding.dirtyFlags = -1L;
                     binding.rootLayout.setTag(null);
                     view.setTag(R.id.dataBinding, binding);
                     binding.invalidateAll();
                     return binding;
                  } else {
                     tag = "The tag for layout_second is invalid. Received: " + tag;
                     throw new IllegalArgumentException((String)tag);
                  }
               // The table only holds indexes 1 to 10, so this branch is reached only if the table
               // and the cases fall out of step.
               default:
                  break;
            }
         }
      }
      return null;
   }

   @Override
   public final ViewDataBinding getDataBinder(View[] views, int layoutId) {
      // An empty array has no root view to check, so the result is null.
      if (views.length == 0) {
         return null;
      } else {
         // Fails the same way as the single-view method when a known layout's first view has no
         // tag. In every other case null is returned, so none of these layouts gets a binding from
         // a view array.
         if (layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
         }

         return null;
      }
   }

   public static class DataBindingNames {
      static {
         // Maps binding variable ids to their names: 0 is "_all", 1 is dividerVisibility and 2 is
         // viewModel.
         SparseArray names = new SparseArray<>(3);
         names.put(0, "_all");
         names.put(1, "dividerVisibility");
         names.put(2, "viewModel");
      }
   }

   public static class LayoutFileMap {
      static {
         // Each layout's tag string, in the same "layout/<name>_0" form that getDataBinder()
         // compares against.
         HashMap map = new HashMap<>(10);
         map.put("layout/activity_main_v_0", R.layout.activity_main_v);
         map.put("layout/bottom_sheet_country_0", R.layout.bottom_sheet_country);
         map.put("layout/dialog_progress_loader_0", R.layout.dialog_progress_loader);
         map.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
         map.put("layout/fragment_login_0", R.layout.fragment_login);
         map.put("layout/fragment_main_0", R.layout.fragment_main);
         map.put("layout/fragment_register_0", R.layout.fragment_register);
         map.put("layout/fragment_update_password_0", R.layout.fragment_update_password);
         map.put("layout/item_server_0", R.layout.item_server);
         map.put("layout/layout_second_0", R.layout.layout_second);
      }
   }
}
