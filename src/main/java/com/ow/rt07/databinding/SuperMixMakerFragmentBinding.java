/*
 * Wraps the views of the super_mix_maker_fragment layout in one object that has a typed final
 * field for each view with an ID, so callers can reach every view without their own lookups. Both
 * inflate overloads inflate the layout, optionally attach it to a parent, and pass the root to
 * bind. bind resolves every required view by ID beneath that root and then hands them all to the
 * private constructor. If any lookup fails, bind throws a NullPointerException naming that view's
 * resource, so a binding is only ever built with every field set.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.jaygoo.widget.RangeSeekBar;
import com.ow.rt07.R;

/**
 * The constructor is private, so instances are reachable only through inflate or bind. The object
 * holds view references and no other state, and the views themselves stay owned by the hierarchy
 * they were inflated into.
 */
public final class SuperMixMakerFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot to meet the ViewBinding contract. It is not the same
   * view as rootLayout: bind finds rootLayout with ViewBindings.findChildViewById, which searches
   * only beneath the root's children, so rootLayout must be a descendant.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field's declared type must match the class the layout declares for that ID, or be a
   * supertype of it. bind assigns each lookup result to a local of this type, so a mismatch fails
   * with ClassCastException inside bind rather than later at use.
   */
  @NonNull
  public final ImageButton btnBack;

  /**
   * The type here is ConstraintLayout, not a button class, so only View and ViewGroup methods are
   * available on it; the same holds for btnFadeIn, btnFadeOut and btnLoop.
   */
  @NonNull
  public final ConstraintLayout btnEffect;

  @NonNull
  public final ConstraintLayout btnFadeIn;

  @NonNull
  public final ConstraintLayout btnFadeOut;

  @NonNull
  public final ConstraintLayout btnLoop;

  @NonNull
  public final ImageView btnMixPlay;

  @NonNull
  public final LinearLayout btnPlay;

  @NonNull
  public final ImageButton btnSave;

  @NonNull
  public final ImageView btnSong1;

  @NonNull
  public final ImageView btnSong2;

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
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final ConstraintLayout constraintLayout9;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView7;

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
  public final ConstraintLayout indicatorMix;

  @NonNull
  public final ConstraintLayout indicatorRingtone1;

  @NonNull
  public final ConstraintLayout indicatorRingtone2;

  @NonNull
  public final TextView lbTitle;

  @NonNull
  public final ConstraintLayout leftDragview;

  @NonNull
  public final LinearLayout leftLinear;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat2;

  @NonNull
  public final ConstraintLayout navigationView;

  @NonNull
  public final ConstraintLayout rightDragview;

  @NonNull
  public final LinearLayout rightLinear;

  @NonNull
  public final RelativeLayout rltSong1;

  @NonNull
  public final RelativeLayout rltSong2;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * RangeSeekBar comes from the com.jaygoo.widget library imported above. The layout must declare
   * that class, or a subclass, for this ID, or bind fails with ClassCastException; segmentSpeed
   * has the same requirement for SegmentedButtonGroup.
   */
  @NonNull
  public final RangeSeekBar seekBarMaxLength;

  @NonNull
  public final SegmentedButtonGroup segmentSpeed;

  @NonNull
  public final ImageView song1PullBar;

  /**
   * HorizontalScrollView accepts only one direct child, so anything the layout places inside it
   * has to sit in a single container.
   */
  @NonNull
  public final HorizontalScrollView song1ScrollView;

  @NonNull
  public final ImageView song2PullBar;

  @NonNull
  public final HorizontalScrollView song2ScrollView;

  @NonNull
  public final TextView txtEffect;

  @NonNull
  public final TextView txtFadeIn;

  @NonNull
  public final TextView txtFadeOut;

  @NonNull
  public final TextView txtLoop;

  @NonNull
  public final TextView txtRingtone1;

  @NonNull
  public final TextView txtRingtone2;

  @NonNull
  public final TextView txtTrimmedTime1;

  @NonNull
  public final TextView txtTrimmedTime2;

  private SuperMixMakerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ConstraintLayout btnEffect,
      @NonNull ConstraintLayout btnFadeIn, @NonNull ConstraintLayout btnFadeOut,
      @NonNull ConstraintLayout btnLoop, @NonNull ImageView btnMixPlay,
      @NonNull LinearLayout btnPlay, @NonNull ImageButton btnSave, @NonNull ImageView btnSong1,
      @NonNull ImageView btnSong2, @NonNull CardView cardView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout11,
      @NonNull ConstraintLayout constraintLayout13, @NonNull ConstraintLayout constraintLayout14,
      @NonNull ConstraintLayout constraintLayout15, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout constraintLayout8, @NonNull ConstraintLayout constraintLayout9,
      @NonNull ImageView imageView, @NonNull ImageView imageView5, @NonNull ImageView imageView7,
      @NonNull ImageView img20sPro, @NonNull ImageView img30sPro, @NonNull ImageView img40sPro,
      @NonNull ImageView imgEffect, @NonNull ImageView imgEffectPro, @NonNull ImageView imgFadein,
      @NonNull ImageView imgFadeout, @NonNull ImageView imgLoop,
      @NonNull ConstraintLayout indicatorMix, @NonNull ConstraintLayout indicatorRingtone1,
      @NonNull ConstraintLayout indicatorRingtone2, @NonNull TextView lbTitle,
      @NonNull ConstraintLayout leftDragview, @NonNull LinearLayout leftLinear,
      @NonNull LinearLayoutCompat linearLayoutCompat2, @NonNull ConstraintLayout navigationView,
      @NonNull ConstraintLayout rightDragview, @NonNull LinearLayout rightLinear,
      @NonNull RelativeLayout rltSong1, @NonNull RelativeLayout rltSong2,
      @NonNull ConstraintLayout rootLayout, @NonNull RangeSeekBar seekBarMaxLength,
      @NonNull SegmentedButtonGroup segmentSpeed, @NonNull ImageView song1PullBar,
      @NonNull HorizontalScrollView song1ScrollView, @NonNull ImageView song2PullBar,
      @NonNull HorizontalScrollView song2ScrollView, @NonNull TextView txtEffect,
      @NonNull TextView txtFadeIn, @NonNull TextView txtFadeOut, @NonNull TextView txtLoop,
      @NonNull TextView txtRingtone1, @NonNull TextView txtRingtone2,
      @NonNull TextView txtTrimmedTime1, @NonNull TextView txtTrimmedTime2) {
    // Stores the references as passed; no view is copied or re-parented, so each field points at
    // the live view in the inflated hierarchy.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEffect = btnEffect;
    this.btnFadeIn = btnFadeIn;
    this.btnFadeOut = btnFadeOut;
    this.btnLoop = btnLoop;
    this.btnMixPlay = btnMixPlay;
    this.btnPlay = btnPlay;
    this.btnSave = btnSave;
    this.btnSong1 = btnSong1;
    this.btnSong2 = btnSong2;
    this.cardView = cardView;
    this.constraintLayout = constraintLayout;
    this.constraintLayout11 = constraintLayout11;
    this.constraintLayout13 = constraintLayout13;
    this.constraintLayout14 = constraintLayout14;
    this.constraintLayout15 = constraintLayout15;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout8 = constraintLayout8;
    this.constraintLayout9 = constraintLayout9;
    this.imageView = imageView;
    this.imageView5 = imageView5;
    this.imageView7 = imageView7;
    this.img20sPro = img20sPro;
    this.img30sPro = img30sPro;
    this.img40sPro = img40sPro;
    this.imgEffect = imgEffect;
    this.imgEffectPro = imgEffectPro;
    this.imgFadein = imgFadein;
    this.imgFadeout = imgFadeout;
    this.imgLoop = imgLoop;
    this.indicatorMix = indicatorMix;
    this.indicatorRingtone1 = indicatorRingtone1;
    this.indicatorRingtone2 = indicatorRingtone2;
    this.lbTitle = lbTitle;
    this.leftDragview = leftDragview;
    this.leftLinear = leftLinear;
    this.linearLayoutCompat2 = linearLayoutCompat2;
    this.navigationView = navigationView;
    this.rightDragview = rightDragview;
    this.rightLinear = rightLinear;
    this.rltSong1 = rltSong1;
    this.rltSong2 = rltSong2;
    this.rootLayout = rootLayout;
    this.seekBarMaxLength = seekBarMaxLength;
    this.segmentSpeed = segmentSpeed;
    this.song1PullBar = song1PullBar;
    this.song1ScrollView = song1ScrollView;
    this.song2PullBar = song2PullBar;
    this.song2ScrollView = song2ScrollView;
    this.txtEffect = txtEffect;
    this.txtFadeIn = txtFadeIn;
    this.txtFadeOut = txtFadeOut;
    this.txtLoop = txtLoop;
    this.txtRingtone1 = txtRingtone1;
    this.txtRingtone2 = txtRingtone2;
    this.txtTrimmedTime1 = txtTrimmedTime1;
    this.txtTrimmedTime2 = txtTrimmedTime2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, typed as ConstraintLayout because bind cast it when
    // constructing this binding.
    return rootView;
  }

  /**
   * Inflates without a parent. With a null parent the inflater has nothing to build LayoutParams
   * from, so the layout_ attributes on the layout's root element are not turned into LayoutParams
   * until the caller adds the view somewhere.
   */
  @NonNull
  public static SuperMixMakerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, addView is called on
   * parent.
   */
  @NonNull
  public static SuperMixMakerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater uses parent only to build LayoutParams and returns
    // the inflated view itself rather than the parent. Attaching happens explicitly below, which
    // keeps root pointing at the layout's own top view for bind.
    View root = inflater.inflate(R.layout.super_mix_maker_fragment, parent, false);
    if (attachToParent) {
      // Adds the inflated view as the parent's last child, using the LayoutParams the inflater
      // derived from parent.
      parent.addView(root);
    }
    // Binding runs whether or not the view was attached. If a view is missing, the exception is
    // thrown here, after the view may already have been added to parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because the cast in the return throws ClassCastException
   * otherwise. If rootView is not a ViewGroup at all, findChildViewById returns null for every ID,
   * so the first lookup, btnBack, is reported as missing.
   */
  @NonNull
  public static SuperMixMakerFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Every failed check breaks out to the code after this block with id still holding the ID that
    // failed. The only normal way out of the block is the return that builds the binding.
    missingId: {
      // id is set before each lookup rather than after it, so after a break it names exactly the
      // view that was not found.
      id = R.id.btnBack;
      // If the same ID occurs more than once under the root, findChildViewById returns the first
      // match, searching each direct child of the root in order.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Example: if btnBack is present but btnEffect is not, id has just been set to
      // R.id.btnEffect, the break lands after the block, and the message names btnEffect's
      // resource; later views such as btnFadeIn are never looked up.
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

      id = R.id.btnMixPlay;
      ImageView btnMixPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnMixPlay == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      LinearLayout btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnSave;
      ImageButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSong1;
      ImageView btnSong1 = ViewBindings.findChildViewById(rootView, id);
      if (btnSong1 == null) {
        break missingId;
      }

      id = R.id.btnSong2;
      ImageView btnSong2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSong2 == null) {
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

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = R.id.constraintLayout9;
      ConstraintLayout constraintLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout9 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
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

      id = R.id.indicatorMix;
      ConstraintLayout indicatorMix = ViewBindings.findChildViewById(rootView, id);
      if (indicatorMix == null) {
        break missingId;
      }

      id = R.id.indicatorRingtone1;
      ConstraintLayout indicatorRingtone1 = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRingtone1 == null) {
        break missingId;
      }

      id = R.id.indicatorRingtone2;
      ConstraintLayout indicatorRingtone2 = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRingtone2 == null) {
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

      id = R.id.leftLinear;
      LinearLayout leftLinear = ViewBindings.findChildViewById(rootView, id);
      if (leftLinear == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat2;
      LinearLayoutCompat linearLayoutCompat2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat2 == null) {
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

      id = R.id.rightLinear;
      LinearLayout rightLinear = ViewBindings.findChildViewById(rootView, id);
      if (rightLinear == null) {
        break missingId;
      }

      id = R.id.rltSong1;
      RelativeLayout rltSong1 = ViewBindings.findChildViewById(rootView, id);
      if (rltSong1 == null) {
        break missingId;
      }

      id = R.id.rltSong2;
      RelativeLayout rltSong2 = ViewBindings.findChildViewById(rootView, id);
      if (rltSong2 == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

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

      id = R.id.song1PullBar;
      ImageView song1PullBar = ViewBindings.findChildViewById(rootView, id);
      if (song1PullBar == null) {
        break missingId;
      }

      id = R.id.song1ScrollView;
      HorizontalScrollView song1ScrollView = ViewBindings.findChildViewById(rootView, id);
      if (song1ScrollView == null) {
        break missingId;
      }

      id = R.id.song2PullBar;
      ImageView song2PullBar = ViewBindings.findChildViewById(rootView, id);
      if (song2PullBar == null) {
        break missingId;
      }

      id = R.id.song2ScrollView;
      HorizontalScrollView song2ScrollView = ViewBindings.findChildViewById(rootView, id);
      if (song2ScrollView == null) {
        break missingId;
      }

      id = R.id.txtEffect;
      TextView txtEffect = ViewBindings.findChildViewById(rootView, id);
      if (txtEffect == null) {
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

      id = R.id.txtRingtone1;
      TextView txtRingtone1 = ViewBindings.findChildViewById(rootView, id);
      if (txtRingtone1 == null) {
        break missingId;
      }

      id = R.id.txtRingtone2;
      TextView txtRingtone2 = ViewBindings.findChildViewById(rootView, id);
      if (txtRingtone2 == null) {
        break missingId;
      }

      id = R.id.txtTrimmedTime1;
      TextView txtTrimmedTime1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTrimmedTime1 == null) {
        break missingId;
      }

      // This is the last required view. Once it is found, every local holds a non-null view and
      // control falls through to the return.
      id = R.id.txtTrimmedTime2;
      TextView txtTrimmedTime2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTrimmedTime2 == null) {
        break missingId;
      }

      // The constructor takes many parameters of the same type in a row, for example the eight
      // constraintLayout views, so the argument order must track the parameter order exactly. A
      // swap would still compile and would bind fields to the wrong views.
      return new SuperMixMakerFragmentBinding((ConstraintLayout) rootView, btnBack, btnEffect,
          btnFadeIn, btnFadeOut, btnLoop, btnMixPlay, btnPlay, btnSave, btnSong1, btnSong2,
          cardView, constraintLayout, constraintLayout11, constraintLayout13, constraintLayout14,
          constraintLayout15, constraintLayout2, constraintLayout8, constraintLayout9, imageView,
          imageView5, imageView7, img20sPro, img30sPro, img40sPro, imgEffect, imgEffectPro,
          imgFadein, imgFadeout, imgLoop, indicatorMix, indicatorRingtone1, indicatorRingtone2,
          lbTitle, leftDragview, leftLinear, linearLayoutCompat2, navigationView, rightDragview,
          rightLinear, rltSong1, rltSong2, rootLayout, seekBarMaxLength, segmentSpeed, song1PullBar,
          song1ScrollView, song2PullBar, song2ScrollView, txtEffect, txtFadeIn, txtFadeOut, txtLoop,
          txtRingtone1, txtRingtone2, txtTrimmedTime1, txtTrimmedTime2);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, for example one ending in id/btnEffect, so the message identifies
    // the view by name. If the ID is not a known resource, it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported with NullPointerException, an unchecked exception, so callers of
    // bind and inflate need no throws clause. concat joins the fixed prefix and the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
