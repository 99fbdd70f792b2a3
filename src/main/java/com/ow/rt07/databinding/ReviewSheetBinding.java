/*
 * Binds the review_sheet layout: its ConstraintLayout root plus eight id-tagged views, among them
 * an AppCompatButton and a CardView found under the id btnRating. Each inflate overload inflates
 * the layout and calls bind. bind checks the ids in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The private constructor is reached
 * only when all eight views were found.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

public final class ReviewSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  /**
   * Typed as a CardView despite the btn prefix, so it offers CardView methods, not Button ones.
   */
  @NonNull
  public final CardView btnRating;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView2;

  /**
   * Private, with bind as the only caller. The three TextView parameters, and the two ImageViews,
   * could be swapped without a compile error, so the order must match the call in bind.
   */
  private ReviewSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull CardView btnRating,
      @NonNull ConstraintLayout constraintLayout6, @NonNull ImageView imageView17,
      @NonNull ImageView imageView18, @NonNull TextView textView13, @NonNull TextView textView15,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRating = btnRating;
    this.constraintLayout6 = constraintLayout6;
    this.imageView17 = imageView17;
    this.imageView18 = imageView18;
    this.textView13 = textView13;
    this.textView15 = textView15;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent-derived layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because attachToRoot is false. A true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.review_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any addView, so a missing view throws only after the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ReviewSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Exits at the first null lookup with id still set to that view's id. A run that finds all
    // eight returns from inside and never reaches the throw.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnRating;
      CardView btnRating = ViewBindings.findChildViewById(rootView, id);
      if (btnRating == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root type fails at this cast with
      // ClassCastException.
      return new ReviewSheetBinding((ConstraintLayout) rootView, btnCancel, btnRating,
          constraintLayout6, imageView17, imageView18, textView13, textView15, textView2);
    }
    // Converts the integer id to its resource name for the message. For example, a missing
    // textView2 gives a name ending in id/textView2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
