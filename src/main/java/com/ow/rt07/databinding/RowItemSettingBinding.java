/*
 * Binds a settings row's five required children to fields: an image, an inner layout whose id is
 * rootView, a separator, a description text and a card. inflate creates the tree and hands it to
 * bind. bind checks the children in a fixed order and throws at the first missing one, so an
 * instance is only built when every view is present.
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

public final class RowItemSettingBinding implements ViewBinding {
  /**
   * The layout's outermost view. It carries a trailing underscore because the public name rootView
   * belongs to a child with that id. getRoot returns this view, not the child.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView imgSetting;

  /**
   * A child ConstraintLayout with id rootView. It is a different view from the outermost one that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout seperatorView;

  @NonNull
  public final TextView txtDescriptionSetting;

  @NonNull
  public final CardView viewParentIcSetting;

  private RowItemSettingBinding(@NonNull ConstraintLayout rootView_, @NonNull ImageView imgSetting,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout seperatorView,
      @NonNull TextView txtDescriptionSetting, @NonNull CardView viewParentIcSetting) {
    this.rootView_ = rootView_;
    this.imgSetting = imgSetting;
    this.rootView = rootView;
    this.seperatorView = seperatorView;
    this.txtDescriptionSetting = txtDescriptionSetting;
    this.viewParentIcSetting = viewParentIcSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static RowItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params but the view is not attached during inflation.
    // Attaching is a separate addView, done only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.row_item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_setting;
      ImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      // The local is named rootView1 because the parameter already uses rootView. It holds the
      // nested child, and the constructor receives the two views as separate arguments.
      id = R.id.rootView;
      ConstraintLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.seperator_view;
      ConstraintLayout seperatorView = ViewBindings.findChildViewById(rootView, id);
      if (seperatorView == null) {
        break missingId;
      }

      id = R.id.txt_description_setting;
      TextView txtDescriptionSetting = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionSetting == null) {
        break missingId;
      }

      id = R.id.view_parent_ic_setting;
      CardView viewParentIcSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewParentIcSetting == null) {
        break missingId;
      }

      // The outer view is cast to ConstraintLayout, so a layout with a root of another type fails
      // with ClassCastException before any binding is returned.
      return new RowItemSettingBinding((ConstraintLayout) rootView, imgSetting, rootView1,
          seperatorView, txtDescriptionSetting, viewParentIcSetting);
    }
    // Reached only through a break. For example, if img_setting and rootView are found but
    // seperator_view is not, id still equals R.id.seperator_view, and the message ends with that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
