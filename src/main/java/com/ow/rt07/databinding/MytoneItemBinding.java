/*
 * Maps the views of the mytone_item layout to typed fields: one card, one image, two text views
 * and four ConstraintLayout containers. An instance is created either by inflating the layout,
 * optionally into a parent, or by binding an existing root. Both paths end in bind, which builds
 * an instance only when all eight ids are found and otherwise throws with the name of the first
 * missing one.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

public final class MytoneItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ConstraintLayout seperatorView;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtTitle;

  private MytoneItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView2,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5,
      @NonNull ConstraintLayout contentView, @NonNull ImageView imageView8,
      @NonNull ConstraintLayout seperatorView, @NonNull TextView txtDuration,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.contentView = contentView;
    this.imageView8 = imageView8;
    this.seperatorView = seperatorView;
    this.txtDuration = txtDuration;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MytoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params from the XML root are not applied and the root
    // is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the root gets layout params built for that parent but
   * is left unattached, so the parent can add it later.
   */
  @NonNull
  public static MytoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout's own root, which is the view
    // bind expects; when attaching, it is added to parent in the next step instead.
    View root = inflater.inflate(R.layout.mytone_item, parent, false);
    // parent must be non-null whenever this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytoneItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so that a failed check leaves the missing id here for
    // the message.
    int id;
    // Each null result breaks out of this block to the throw below; only a complete pass reaches
    // the return.
    missingId: {
      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.seperatorView;
      ConstraintLayout seperatorView = ViewBindings.findChildViewById(rootView, id);
      if (seperatorView == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // rootView is cast here, after all eight lookups pass, so it must be a ConstraintLayout for
      // the binding to be built.
      return new MytoneItemBinding((ConstraintLayout) rootView, cardView2, constraintLayout4,
          constraintLayout5, contentView, imageView8, seperatorView, txtDuration, txtTitle);
    }
    // Resolves the id left from the failed check to its resource name to build the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
