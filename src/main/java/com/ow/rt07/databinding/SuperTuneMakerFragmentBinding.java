/*
 * Gives typed, non-null access to the views of the super_tune_maker_fragment layout. Callers
 * either use an inflate overload, which creates the layout and passes the new root to bind, or
 * hand an already inflated root straight to bind. bind looks up each required child by id in a
 * fixed order. Only when every one is found does it build the instance through the private
 * constructor, so no field can hold null. A missing id stops construction with a
 * NullPointerException naming that id, and the root must be a ConstraintLayout, which also fills
 * rootLayout.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.jaygoo.widget.RangeSeekBar;
import com.ow.rt07.R;

public final class SuperTuneMakerFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree that getRoot hands out; bind casts this same view into rootLayout,
   * so both fields refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView alphabetHorizonScroll;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ConstraintLayout btnEffect;

  @NonNull
  public final ConstraintLayout btnFadeIn;

  @NonNull
  public final ConstraintLayout btnFadeOut;

  @NonNull
  public final ConstraintLayout btnLoop;

  @NonNull
  public final ConstraintLayout btnPlay;

  @NonNull
  public final ImageButton btnSave;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout11;

  @NonNull
  public final ConstraintLayout constraintLayout13;

  @NonNull
  public final ConstraintLayout constraintLayout14;

  @NonNull
  public final ConstraintLayout constraintLayout15;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView img20sPro;

  @NonNull
  public final ImageView img30sPro;

  @NonNull
  public final ImageView img40sPro;

  @NonNull
  public final ImageView imgEffect;

  @NonNull
  public final ImageView imgEffectPro;

  @NonNull
  public final ImageView imgFadein;

  @NonNull
  public final ImageView imgFadeout;

  @NonNull
  public final ImageView imgLoop;

  @NonNull
  public final ImageView imgPlayPause;

  @NonNull
  public final ConstraintLayout indicator;

  @NonNull
  public final TextView lbTitle;

  @NonNull
  public final ConstraintLayout leftDragview;

  @NonNull
  public final ImageView leftPullBar;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ConstraintLayout navigationView;

  @NonNull
  public final ConstraintLayout rightDragview;

  @NonNull
  public final ImageView rightPullBar;

  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * Not found by lookup: bind casts the root view into this field, so it is the very instance
   * getRoot returns, not a child of it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * RangeSeekBar and SegmentedButtonGroup come from third-party widget libraries; the layout must
   * declare these exact classes under these ids, or the typed lookup in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final RangeSeekBar seekBarMaxLength;

  @NonNull
  public final SegmentedButtonGroup segmentSpeed;

  @NonNull
  public final TextView txtEffect;

  @NonNull
  public final TextView txtEndTime;

  @NonNull
  public final TextView txtFadeIn;

  @NonNull
  public final TextView txtFadeOut;

  @NonNull
  public final TextView txtLoop;

  @NonNull
  public final TextView txtSinger;

  @NonNull
  public final TextView txtSong;

  @NonNull
  public final TextView txtStartTime;

  @NonNull
  public final TextView txtTrimmedTime;

  /**
   * Private so that bind is the only way to create an instance, and bind calls it only after every
   * lookup returned a view; that is what keeps the NonNull promise on all public fields.
   */
  private SuperTuneMakerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView alphabetHorizonScroll, @NonNull ImageButton btnBack,
      @NonNull ConstraintLayout btnEffect, @NonNull ConstraintLayout btnFadeIn,
      @NonNull ConstraintLayout btnFadeOut, @NonNull ConstraintLayout btnLoop,
      @NonNull ConstraintLayout btnPlay, @NonNull ImageButton btnSave, @NonNull CardView cardView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout11,
      @NonNull ConstraintLayout constraintLayout13, @NonNull ConstraintLayout constraintLayout14,
      @NonNull ConstraintLayout constraintLayout15, @NonNull ConstraintLayout constraintLayout8,
      @NonNull LinearLayout container, @NonNull ImageView imageView, @NonNull ImageView img20sPro,
      @NonNull ImageView img30sPro, @NonNull ImageView img40sPro, @NonNull ImageView imgEffect,
      @NonNull ImageView imgEffectPro, @NonNull ImageView imgFadein, @NonNull ImageView imgFadeout,
      @NonNull ImageView imgLoop, @NonNull ImageView imgPlayPause,
      @NonNull ConstraintLayout indicator, @NonNull TextView lbTitle,
      @NonNull ConstraintLayout leftDragview, @NonNull ImageView leftPullBar,
      @NonNull ConstraintLayout mainLayout, @NonNull ConstraintLayout navigationView,
      @NonNull ConstraintLayout rightDragview, @NonNull ImageView rightPullBar,
      @NonNull RelativeLayout rlRoot, @NonNull ConstraintLayout rootLayout,
      @NonNull RangeSeekBar seekBarMaxLength, @NonNull SegmentedButtonGroup segmentSpeed,
      @NonNull TextView txtEffect, @NonNull TextView txtEndTime, @NonNull TextView txtFadeIn,
      @NonNull TextView txtFadeOut, @NonNull TextView txtLoop, @NonNull TextView txtSinger,
      @NonNull TextView txtSong, @NonNull TextView txtStartTime, @NonNull TextView txtTrimmedTime) {
    this.rootView = rootView;
    this.alphabetHorizonScroll = alphabetHorizonScroll;
    this.btnBack = btnBack;
    this.btnEffect = btnEffect;
    this.btnFadeIn = btnFadeIn;
    this.btnFadeOut = btnFadeOut;
    this.btnLoop = btnLoop;
    this.btnPlay = btnPlay;
    this.btnSave = btnSave;
    this.cardView = cardView;
    this.constraintLayout = constraintLayout;
    this.constraintLayout11 = constraintLayout11;
    this.constraintLayout13 = constraintLayout13;
    this.constraintLayout14 = constraintLayout14;
    this.constraintLayout15 = constraintLayout15;
    this.constraintLayout8 = constraintLayout8;
    this.container = container;
    this.imageView = imageView;
    this.img20sPro = img20sPro;
    this.img30sPro = img30sPro;
    this.img40sPro = img40sPro;
    this.imgEffect = imgEffect;
    this.imgEffectPro = imgEffectPro;
    this.imgFadein = imgFadein;
    this.imgFadeout = imgFadeout;
    this.imgLoop = imgLoop;
    this.imgPlayPause = imgPlayPause;
    this.indicator = indicator;
    this.lbTitle = lbTitle;
    this.leftDragview = leftDragview;
    this.leftPullBar = leftPullBar;
    this.mainLayout = mainLayout;
    this.navigationView = navigationView;
    this.rightDragview = rightDragview;
    this.rightPullBar = rightPullBar;
    this.rlRoot = rlRoot;
    this.rootLayout = rootLayout;
    this.seekBarMaxLength = seekBarMaxLength;
    this.segmentSpeed = segmentSpeed;
    this.txtEffect = txtEffect;
    this.txtEndTime = txtEndTime;
    this.txtFadeIn = txtFadeIn;
    this.txtFadeOut = txtFadeOut;
    this.txtLoop = txtLoop;
    this.txtSinger = txtSinger;
    this.txtSong = txtSong;
    this.txtStartTime = txtStartTime;
    this.txtTrimmedTime = txtTrimmedTime;
  }

  /**
   * Required by ViewBinding; returns the ConstraintLayout that was passed to bind, whichever
   * inflate path produced it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no LayoutParams from the layout attributes on the XML
   * root, and the returned root is left detached for the caller to place.
   */
  @NonNull
  public static SuperTuneMakerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuperTuneMakerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to parent
    // while leaving the attach decision to the check below, so the binding is built the same way
    // in both cases.
    View root = inflater.inflate(R.layout.super_tune_maker_fragment, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly;
    // inflate(inflater) always passes false and never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any id absent from the inflated layout makes this throw, even after the root was already
    // added to parent above.
    return bind(root);
  }

  /**
   * Accepts any inflated view tree, not only one from inflate; rootView must be a ConstraintLayout
   * and contain every id below, otherwise a ClassCastException or NullPointerException is thrown
   * and no binding is returned.
   */
  @NonNull
  public static SuperTuneMakerFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Labelled block: each failed lookup breaks out past the return at its end, so the code after
    // the block runs only on failure, with id left at the value that failed.
    missingId: {
      // Lookups run in this fixed order and the first absent id wins; if both this view and
      // btnBack were missing, only this id would be reported.
      id = R.id.alphabet_horizon_Scroll;
      // findChildViewById searches only the descendants of rootView, not rootView itself, and its
      // generic result is cast to the declared type on assignment, so a view of another class with
      // this id throws ClassCastException here instead of yielding null.
      HorizontalScrollView alphabetHorizonScroll = ViewBindings.findChildViewById(rootView, id);
      if (alphabetHorizonScroll == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnEffect;
      ConstraintLayout btnEffect = ViewBindings.findChildViewById(rootView, id);
      if (btnEffect == null) {
        break missingId;
      }

      id = R.id.btnFadeIn;
      ConstraintLayout btnFadeIn = ViewBindings.findChildViewById(rootView, id);
      if (btnFadeIn == null) {
        break missingId;
      }

      id = R.id.btnFadeOut;
      ConstraintLayout btnFadeOut = ViewBindings.findChildViewById(rootView, id);
      if (btnFadeOut == null) {
        break missingId;
      }

      id = R.id.btnLoop;
      ConstraintLayout btnLoop = ViewBindings.findChildViewById(rootView, id);
      if (btnLoop == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ConstraintLayout btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnSave;
      ImageButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout11;
      ConstraintLayout constraintLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout11 == null) {
        break missingId;
      }

      id = R.id.constraintLayout13;
      ConstraintLayout constraintLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout13 == null) {
        break missingId;
      }

      id = R.id.constraintLayout14;
      ConstraintLayout constraintLayout14 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout14 == null) {
        break missingId;
      }

      id = R.id.constraintLayout15;
      ConstraintLayout constraintLayout15 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout15 == null) {
        break missingId;
      }

      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.img20sPro;
      ImageView img20sPro = ViewBindings.findChildViewById(rootView, id);
      if (img20sPro == null) {
        break missingId;
      }

      id = R.id.img30sPro;
      ImageView img30sPro = ViewBindings.findChildViewById(rootView, id);
      if (img30sPro == null) {
        break missingId;
      }

      id = R.id.img40sPro;
      ImageView img40sPro = ViewBindings.findChildViewById(rootView, id);
      if (img40sPro == null) {
        break missingId;
      }

      id = R.id.imgEffect;
      ImageView imgEffect = ViewBindings.findChildViewById(rootView, id);
      if (imgEffect == null) {
        break missingId;
      }

      id = R.id.imgEffectPro;
      ImageView imgEffectPro = ViewBindings.findChildViewById(rootView, id);
      if (imgEffectPro == null) {
        break missingId;
      }

      id = R.id.imgFadein;
      ImageView imgFadein = ViewBindings.findChildViewById(rootView, id);
      if (imgFadein == null) {
        break missingId;
      }

      id = R.id.imgFadeout;
      ImageView imgFadeout = ViewBindings.findChildViewById(rootView, id);
      if (imgFadeout == null) {
        break missingId;
      }

      id = R.id.imgLoop;
      ImageView imgLoop = ViewBindings.findChildViewById(rootView, id);
      if (imgLoop == null) {
        break missingId;
      }

      id = R.id.imgPlayPause;
      ImageView imgPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayPause == null) {
        break missingId;
      }

      id = R.id.indicator;
      ConstraintLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.lbTitle;
      TextView lbTitle = ViewBindings.findChildViewById(rootView, id);
      if (lbTitle == null) {
        break missingId;
      }

      id = R.id.leftDragview;
      ConstraintLayout leftDragview = ViewBindings.findChildViewById(rootView, id);
      if (leftDragview == null) {
        break missingId;
      }

      id = R.id.leftPullBar;
      ImageView leftPullBar = ViewBindings.findChildViewById(rootView, id);
      if (leftPullBar == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.navigationView;
      ConstraintLayout navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.rightDragview;
      ConstraintLayout rightDragview = ViewBindings.findChildViewById(rootView, id);
      if (rightDragview == null) {
        break missingId;
      }

      id = R.id.rightPullBar;
      ImageView rightPullBar = ViewBindings.findChildViewById(rootView, id);
      if (rightPullBar == null) {
        break missingId;
      }

      id = R.id.rlRoot;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which skips rootView itself, so it is cast
      // directly; a root that is not a ConstraintLayout fails here before any later id is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Lookups resume after the cast; the cast records nothing in id, so a wrong root type is
      // never reported through the missing-id message.
      id = R.id.seekBarMaxLength;
      RangeSeekBar seekBarMaxLength = ViewBindings.findChildViewById(rootView, id);
      if (seekBarMaxLength == null) {
        break missingId;
      }

      id = R.id.segmentSpeed;
      SegmentedButtonGroup segmentSpeed = ViewBindings.findChildViewById(rootView, id);
      if (segmentSpeed == null) {
        break missingId;
      }

      id = R.id.txtEffect;
      TextView txtEffect = ViewBindings.findChildViewById(rootView, id);
      if (txtEffect == null) {
        break missingId;
      }

      id = R.id.txtEndTime;
      TextView txtEndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtEndTime == null) {
        break missingId;
      }

      id = R.id.txtFadeIn;
      TextView txtFadeIn = ViewBindings.findChildViewById(rootView, id);
      if (txtFadeIn == null) {
        break missingId;
      }

      id = R.id.txtFadeOut;
      TextView txtFadeOut = ViewBindings.findChildViewById(rootView, id);
      if (txtFadeOut == null) {
        break missingId;
      }

      id = R.id.txtLoop;
      TextView txtLoop = ViewBindings.findChildViewById(rootView, id);
      if (txtLoop == null) {
        break missingId;
      }

      id = R.id.txtSinger;
      TextView txtSinger = ViewBindings.findChildViewById(rootView, id);
      if (txtSinger == null) {
        break missingId;
      }

      id = R.id.txtSong;
      TextView txtSong = ViewBindings.findChildViewById(rootView, id);
      if (txtSong == null) {
        break missingId;
      }

      id = R.id.txtStartTime;
      TextView txtStartTime = ViewBindings.findChildViewById(rootView, id);
      if (txtStartTime == null) {
        break missingId;
      }

      // Last required view; once it is found, nothing left in the block can stop construction.
      id = R.id.txtTrimmedTime;
      TextView txtTrimmedTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTrimmedTime == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; this second cast of rootView cannot
      // fail because the same cast already succeeded for rootLayout.
      return new SuperTuneMakerFragmentBinding((ConstraintLayout) rootView, alphabetHorizonScroll,
          btnBack, btnEffect, btnFadeIn, btnFadeOut, btnLoop, btnPlay, btnSave, cardView,
          constraintLayout, constraintLayout11, constraintLayout13, constraintLayout14,
          constraintLayout15, constraintLayout8, container, imageView, img20sPro, img30sPro,
          img40sPro, imgEffect, imgEffectPro, imgFadein, imgFadeout, imgLoop, imgPlayPause,
          indicator, lbTitle, leftDragview, leftPullBar, mainLayout, navigationView, rightDragview,
          rightPullBar, rlRoot, rootLayout, seekBarMaxLength, segmentSpeed, txtEffect, txtEndTime,
          txtFadeIn, txtFadeOut, txtLoop, txtSinger, txtSong, txtStartTime, txtTrimmedTime);
    }
    // id still holds the last value assigned before the break, which is the missing view;
    // getResourceName renders it as package:type/entry, so a missing btnSave yields a message
    // ending in id/btnSave.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException is used, so callers of bind and inflate are not forced to
    // catch anything.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
