/*
 * Binds the ringtone_favorite_fragment layout. It gives typed access to the root, a RecyclerView,
 * a SwipeRefreshLayout, the ConstraintLayout with id view_empty and four other views. inflate
 * produces the view tree and passes it to bind. bind finds all seven views by id in a fixed order,
 * or throws a NullPointerException naming the first absent one. The constructor is private, so
 * every instance holds seven non-null views.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

public final class RingtoneFavoriteFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnFindRingtone;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final RecyclerView listRingtone;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView txtDes;

  @NonNull
  public final TextView txtFind;

  /**
   * Holds the view whose layout id is view_empty. The field name is its camel-case form, so
   * searching the layout or R.id for viewEmpty finds nothing.
   */
  @NonNull
  public final ConstraintLayout viewEmpty;

  /**
   * Private; bind is the only caller. txtDes and txtFind share a type, so their order must match
   * bind's call exactly.
   */
  private RingtoneFavoriteFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnFindRingtone, @NonNull CardView cardView3,
      @NonNull RecyclerView listRingtone, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView txtDes, @NonNull TextView txtFind, @NonNull ConstraintLayout viewEmpty) {
    this.rootView = rootView;
    this.btnFindRingtone = btnFindRingtone;
    this.cardView3 = cardView3;
    this.listRingtone = listRingtone;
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
  public static RingtoneFavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the returned root is detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingtoneFavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching happens through
    // addView. attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.ringtone_favorite_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingtoneFavoriteFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup breaks out with id still naming that view. If all seven are found, the
    // return inside the block skips the throw.
    missingId: {
      id = R.id.btnFindRingtone;
      // findChildViewById searches below rootView, not rootView itself, and returns null when the
      // id is not present.
      ImageButton btnFindRingtone = ViewBindings.findChildViewById(rootView, id);
      if (btnFindRingtone == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.listRingtone;
      RecyclerView listRingtone = ViewBindings.findChildViewById(rootView, id);
      if (listRingtone == null) {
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

      // The id keeps its underscore while the variable drops it, so this R.id reference and the
      // viewEmpty field name differ in spelling.
      id = R.id.view_empty;
      ConstraintLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other type throws ClassCastException here, after
      // every lookup has passed.
      return new RingtoneFavoriteFragmentBinding((ConstraintLayout) rootView, btnFindRingtone,
          cardView3, listRingtone, swipeRefresh, txtDes, txtFind, viewEmpty);
    }
    // The integer id becomes a readable package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
