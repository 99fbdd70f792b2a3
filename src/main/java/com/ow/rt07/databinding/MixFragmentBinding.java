/*
 * Holds typed references to the views of the mix_fragment layout so callers can use fields instead
 * of repeated id lookups. A caller either inflates the layout through one of the two inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * looks up eighteen child views by id in a fixed order and builds the object only once every one
 * is found, so all public fields are non-null for the life of the binding. The root must be a
 * ConstraintLayout, because bind casts it when calling the constructor.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.ow.rt07.R;

/**
 * Instances come only from bind through the private constructor, and the fields are final, so a
 * binding always points at the views it was first built from.
 */
public final class MixFragmentBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, kept private and exposed only through getRoot with its
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView btnButton1;

  @NonNull
  public final ImageView btnButton2;

  /**
   * btnPickFile1 and btnPickFile2 are ConstraintLayout containers rather than Button widgets, so
   * callers get layout methods on these fields, not button methods.
   */
  @NonNull
  public final ConstraintLayout btnPickFile1;

  @NonNull
  public final ConstraintLayout btnPickFile2;

  @NonNull
  public final Button btnTunnerMaker;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView8;

  /**
   * Filled from the resource id img_detail_wallpaper; the field name is that id turned into camel
   * case.
   */
  @NonNull
  public final ImageView imgDetailWallpaper;

  @NonNull
  public final TextView lbTitle;

  @NonNull
  public final ConstraintLayout navigationView;

  @NonNull
  public final ShapeableImageView shapeableImageView;

  @NonNull
  public final ShapeableImageView shapeableImageView2;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView txtDurationFile1;

  @NonNull
  public final TextView txtDurationFile2;

  @NonNull
  public final TextView txtFileName1;

  @NonNull
  public final TextView txtFileName2;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * reference for null before this runs; the constructor itself only stores them.
   */
  private MixFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageView btnButton1, @NonNull ImageView btnButton2,
      @NonNull ConstraintLayout btnPickFile1, @NonNull ConstraintLayout btnPickFile2,
      @NonNull Button btnTunnerMaker, @NonNull CardView cardView, @NonNull ImageView imageView8,
      @NonNull ImageView imgDetailWallpaper, @NonNull TextView lbTitle,
      @NonNull ConstraintLayout navigationView, @NonNull ShapeableImageView shapeableImageView,
      @NonNull ShapeableImageView shapeableImageView2, @NonNull TextView textView7,
      @NonNull TextView txtDurationFile1, @NonNull TextView txtDurationFile2,
      @NonNull TextView txtFileName1, @NonNull TextView txtFileName2) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnButton1 = btnButton1;
    this.btnButton2 = btnButton2;
    this.btnPickFile1 = btnPickFile1;
    this.btnPickFile2 = btnPickFile2;
    this.btnTunnerMaker = btnTunnerMaker;
    this.cardView = cardView;
    this.imageView8 = imageView8;
    this.imgDetailWallpaper = imgDetailWallpaper;
    this.lbTitle = lbTitle;
    this.navigationView = navigationView;
    this.shapeableImageView = shapeableImageView;
    this.shapeableImageView2 = shapeableImageView2;
    this.textView7 = textView7;
    this.txtDurationFile1 = txtDurationFile1;
    this.txtDurationFile2 = txtDurationFile2;
    this.txtFileName1 = txtFileName1;
    this.txtFileName2 = txtFileName2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's XML layout params are dropped and the root is not attached
   * anywhere; the caller must add it to a container or window itself.
   */
  @NonNull
  public static MixFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MixFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true the inflater returns the parent instead
    // of the inflated root and bind would search the wrong view; parent is still passed so the
    // root's layout params are built for that container.
    View root = inflater.inflate(R.layout.mix_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MixFragmentBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a lookup fails it still holds the id of the view that
    // was missing, for the error message after the block.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below it, while reaching
    // the end of the block returns, so the code after the block runs only on failure.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById returns the match as the type of the declared local, so a view of
      // another class under this id fails with a ClassCastException here rather than a null.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnButton1;
      ImageView btnButton1 = ViewBindings.findChildViewById(rootView, id);
      if (btnButton1 == null) {
        break missingId;
      }

      id = R.id.btnButton2;
      ImageView btnButton2 = ViewBindings.findChildViewById(rootView, id);
      if (btnButton2 == null) {
        break missingId;
      }

      id = R.id.btnPickFile1;
      ConstraintLayout btnPickFile1 = ViewBindings.findChildViewById(rootView, id);
      if (btnPickFile1 == null) {
        break missingId;
      }

      id = R.id.btnPickFile2;
      ConstraintLayout btnPickFile2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPickFile2 == null) {
        break missingId;
      }

      id = R.id.btnTunnerMaker;
      Button btnTunnerMaker = ViewBindings.findChildViewById(rootView, id);
      if (btnTunnerMaker == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.img_detail_wallpaper;
      ImageView imgDetailWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (imgDetailWallpaper == null) {
        break missingId;
      }

      id = R.id.lbTitle;
      TextView lbTitle = ViewBindings.findChildViewById(rootView, id);
      if (lbTitle == null) {
        break missingId;
      }

      id = R.id.navigationView;
      ConstraintLayout navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.shapeableImageView;
      ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(rootView, id);
      if (shapeableImageView == null) {
        break missingId;
      }

      id = R.id.shapeableImageView2;
      ShapeableImageView shapeableImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (shapeableImageView2 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.txtDurationFile1;
      TextView txtDurationFile1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDurationFile1 == null) {
        break missingId;
      }

      id = R.id.txtDurationFile2;
      TextView txtDurationFile2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDurationFile2 == null) {
        break missingId;
      }

      id = R.id.txtFileName1;
      TextView txtFileName1 = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName1 == null) {
        break missingId;
      }

      id = R.id.txtFileName2;
      TextView txtFileName2 = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName2 == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all children are found, so a root that is
      // not a ConstraintLayout fails with a ClassCastException only when no id is missing.
      return new MixFragmentBinding((ConstraintLayout) rootView, btnBack, btnButton1, btnButton2,
          btnPickFile1, btnPickFile2, btnTunnerMaker, cardView, imageView8, imgDetailWallpaper,
          lbTitle, navigationView, shapeableImageView, shapeableImageView2, textView7,
          txtDurationFile1, txtDurationFile2, txtFileName1, txtFileName2);
    }
    // getResourceName gives the full name of the id in the form package:id/entry, for example
    // ending in id/btnBack if the first check failed, so the message names the first view in
    // lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
