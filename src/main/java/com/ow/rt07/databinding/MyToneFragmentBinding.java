/*
 * Gives typed access to the views of the my_tone_fragment layout, including a nested binding for
 * one included view. Both inflate overloads inflate the layout and hand the root to bind, and bind
 * can also be called on a root inflated elsewhere. bind checks twelve ids in a fixed order and
 * throws on the first one missing, so an instance exists only when every field is non-null. The
 * root is cast to ConstraintLayout when the binding is built.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

public final class MyToneFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object for the view with id bannerView rather than the view itself, so that
   * view's own children are reached through the fields of this nested binding.
   */
  @NonNull
  public final BottomNatvieViewBinding bannerView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnGetRingtone;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final TextView lbTitle;

  @NonNull
  public final RecyclerView listTonesView;

  @NonNull
  public final ConstraintLayout navigationView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView txtDes;

  @NonNull
  public final TextView txtFind;

  /**
   * Filled from the resource id view_empty, renamed to camel case for the field.
   */
  @NonNull
  public final ConstraintLayout viewEmpty;

  private MyToneFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNatvieViewBinding bannerView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnGetRingtone, @NonNull CardView cardView3,
      @NonNull ImageView imageView20, @NonNull TextView lbTitle,
      @NonNull RecyclerView listTonesView, @NonNull ConstraintLayout navigationView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView txtDes,
      @NonNull TextView txtFind, @NonNull ConstraintLayout viewEmpty) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.btnBack = btnBack;
    this.btnGetRingtone = btnGetRingtone;
    this.cardView3 = cardView3;
    this.imageView20 = imageView20;
    this.lbTitle = lbTitle;
    this.listTonesView = listTonesView;
    this.navigationView = navigationView;
    this.swipeRefresh = swipeRefresh;
    this.txtDes = txtDes;
    this.txtFind = txtFind;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyToneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps no layout params from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyToneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not the parent, which is
    // the view bind must search; parent is passed only to build matching layout params.
    View root = inflater.inflate(R.layout.my_tone_fragment, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyToneFragmentBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that after a failed check it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.bannerView;
      // Kept as a plain View because only the nested binding needs its concrete type.
      View bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }
      // The found view is handed to the nested binding's bind before the remaining lookups run, so
      // the nested binding is built as soon as its root is known to exist.
      BottomNatvieViewBinding bindingBannerView = BottomNatvieViewBinding.bind(bannerView);

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnGetRingtone;
      ImageButton btnGetRingtone = ViewBindings.findChildViewById(rootView, id);
      if (btnGetRingtone == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.imageView20;
      ImageView imageView20 = ViewBindings.findChildViewById(rootView, id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.lbTitle;
      TextView lbTitle = ViewBindings.findChildViewById(rootView, id);
      if (lbTitle == null) {
        break missingId;
      }

      id = R.id.listTonesView;
      RecyclerView listTonesView = ViewBindings.findChildViewById(rootView, id);
      if (listTonesView == null) {
        break missingId;
      }

      id = R.id.navigationView;
      ConstraintLayout navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.txtDes;
      TextView txtDes = ViewBindings.findChildViewById(rootView, id);
      if (txtDes == null) {
        break missingId;
      }

      id = R.id.txtFind;
      TextView txtFind = ViewBindings.findChildViewById(rootView, id);
      if (txtFind == null) {
        break missingId;
      }

      id = R.id.view_empty;
      ConstraintLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twelve lookups succeed, so a missing
      // id is reported before any problem with the root's type.
      return new MyToneFragmentBinding((ConstraintLayout) rootView, bindingBannerView, btnBack,
          btnGetRingtone, cardView3, imageView20, lbTitle, listTonesView, navigationView,
          swipeRefresh, txtDes, txtFind, viewEmpty);
    }
    // Turns the numeric id left in id into its resource name, so the exception message names the
    // first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
