/*
 * Binds the item_detail_category_ringtones layout, a CardView root holding three image buttons,
 * two progress indicators, three text views, a FrameLayout and an inner CardView. The inflate
 * overloads create the tree and hand its root to bind, which resolves all ten children by id in a
 * fixed order. If a lookup returns null, bind stops there and throws with that view's resource
 * name. Otherwise the private constructor stores every view in a final field, and getRoot returns
 * the outer CardView.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.ow.rt07.R;

public final class ItemDetailCategoryRingtonesBinding implements ViewBinding {
  /**
   * Private, with no public twin; reach it through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton actionPlay;

  @NonNull
  public final ImageButton btnFavorite;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final FrameLayout cardView4;

  /**
   * Comes from the circularprogressbar library and is distinct from the platform ProgressBar held
   * in loading.
   */
  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView txtCategory;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtNameSongRingtones;

  @NonNull
  public final CardView viewPlayRingtone;

  /**
   * Called only from bind, once every argument is known to be non-null.
   */
  private ItemDetailCategoryRingtonesBinding(@NonNull CardView rootView,
      @NonNull ImageButton actionPlay, @NonNull ImageButton btnFavorite,
      @NonNull ImageButton btnPlay, @NonNull FrameLayout cardView4,
      @NonNull CircularProgressBar circularProgressBar, @NonNull ProgressBar loading,
      @NonNull TextView txtCategory, @NonNull TextView txtDuration,
      @NonNull TextView txtNameSongRingtones, @NonNull CardView viewPlayRingtone) {
    this.rootView = rootView;
    this.actionPlay = actionPlay;
    this.btnFavorite = btnFavorite;
    this.btnPlay = btnPlay;
    this.cardView4 = cardView4;
    this.circularProgressBar = circularProgressBar;
    this.loading = loading;
    this.txtCategory = txtCategory;
    this.txtDuration = txtDuration;
    this.txtNameSongRingtones = txtNameSongRingtones;
    this.viewPlayRingtone = viewPlayRingtone;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailCategoryRingtonesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent yields a detached root with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailCategoryRingtonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so attachment happens below. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_detail_category_ringtones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailCategoryRingtonesBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    // id is updated before each lookup. For example, if actionPlay, btnFavorite and btnPlay exist
    // but cardView4 does not, the fourth check breaks with id equal to R.id.cardView4.
    missingId: {
      id = R.id.actionPlay;
      ImageButton actionPlay = ViewBindings.findChildViewById(rootView, id);
      if (actionPlay == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      ImageButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.cardView4;
      FrameLayout cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.txtCategory;
      TextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      // The resource id uses snake_case while the field is camelCase; an error message shows the
      // resource form, txt_duration.
      id = R.id.txt_duration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txt_name_song_ringtones;
      TextView txtNameSongRingtones = ViewBindings.findChildViewById(rootView, id);
      if (txtNameSongRingtones == null) {
        break missingId;
      }

      id = R.id.viewPlayRingtone;
      CardView viewPlayRingtone = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayRingtone == null) {
        break missingId;
      }

      // Reached only when all ten checks passed. The CardView cast runs last, so a root of the
      // wrong type surfaces as ClassCastException, not as the missing-view error.
      return new ItemDetailCategoryRingtonesBinding((CardView) rootView, actionPlay, btnFavorite,
          btnPlay, cardView4, circularProgressBar, loading, txtCategory, txtDuration,
          txtNameSongRingtones, viewPlayRingtone);
    }
    // Only reached through a break, so id is always one of the ten ids assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
