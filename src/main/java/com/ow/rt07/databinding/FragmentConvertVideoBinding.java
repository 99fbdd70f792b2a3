/*
 * Binds the convert video layout to typed fields. The inflate overloads build the tree from
 * R.layout.fragment_convert_video and pass the root to bind. bind resolves twenty child views by
 * id and wraps one of them, bannerView, in its own binding, so that field exposes a nested layout
 * instead of a single view. Every lookup must succeed before the constructor runs. If one fails,
 * bind throws and no partial binding is returned. Fields are final, so the binding stays tied to
 * the tree it was built from.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.nex3z.notificationbadge.NotificationBadge;
import com.ow.rt07.R;

public final class FragmentConvertVideoBinding implements ViewBinding {
  /**
   * Kept private behind getRoot. bind casts the received root to ConstraintLayout, so the layout's
   * outer element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NotificationBadge badge;

  /**
   * Typed as the nested binding, not as a View. The included layout's inner views are reached
   * through this object's own members.
   */
  @NonNull
  public final BottomNatvieViewBinding bannerView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnMp3Cutter;

  @NonNull
  public final ImageButton btnMyTones;

  @NonNull
  public final Button btnSaveToMyTone;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Declared and looked up as a ConstraintLayout whatever its name suggests. Changing the view
   * type in the layout means changing this field and its lookup together.
   */
  @NonNull
  public final ConstraintLayout frameLayout3;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imvPhoto;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat3;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtMp3File;

  @NonNull
  public final TextView txtProgress;

  @NonNull
  public final TextView txtStateConvert;

  @NonNull
  public final ConstraintLayout viewMp3Cutter;

  @NonNull
  public final ConstraintLayout viewSaveToMyTone;

  /**
   * Private, so the only way in is bind, which has already checked every argument for null and
   * built the nested banner binding.
   */
  private FragmentConvertVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull NotificationBadge badge, @NonNull BottomNatvieViewBinding bannerView,
      @NonNull ImageButton btnBack, @NonNull Button btnMp3Cutter, @NonNull ImageButton btnMyTones,
      @NonNull Button btnSaveToMyTone, @NonNull CircularProgressBar circularProgressBar,
      @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout frameLayout3,
      @NonNull ImageView imageView10, @NonNull ImageView imvPhoto,
      @NonNull LinearLayoutCompat linearLayoutCompat3, @NonNull TextView textView23,
      @NonNull TextView textView24, @NonNull TextView txtDescription, @NonNull TextView txtMp3File,
      @NonNull TextView txtProgress, @NonNull TextView txtStateConvert,
      @NonNull ConstraintLayout viewMp3Cutter, @NonNull ConstraintLayout viewSaveToMyTone) {
    this.rootView = rootView;
    this.badge = badge;
    this.bannerView = bannerView;
    this.btnBack = btnBack;
    this.btnMp3Cutter = btnMp3Cutter;
    this.btnMyTones = btnMyTones;
    this.btnSaveToMyTone = btnSaveToMyTone;
    this.circularProgressBar = circularProgressBar;
    this.frameLayout = frameLayout;
    this.frameLayout3 = frameLayout3;
    this.imageView10 = imageView10;
    this.imvPhoto = imvPhoto;
    this.linearLayoutCompat3 = linearLayoutCompat3;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.txtDescription = txtDescription;
    this.txtMp3File = txtMp3File;
    this.txtProgress = txtProgress;
    this.txtStateConvert = txtStateConvert;
    this.viewMp3Cutter = viewMp3Cutter;
    this.viewSaveToMyTone = viewSaveToMyTone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConvertVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means any layout params on the root element are not applied. Use the other
    // overload when the view goes into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConvertVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout root itself. With true it would return
    // parent, and bind would search the wrong view. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_convert_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConvertVideoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // Lookups run in field order, starting with badge. If badge and btnBack are both absent, the
    // error names badge only.
    missingId: {
      id = R.id.badge;
      NotificationBadge badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.bannerView;
      // Looked up as a plain View because this id marks an included layout. Only its presence is
      // checked here.
      View bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never gets null. Views inside the
      // include are resolved by that call, not by this chain.
      BottomNatvieViewBinding binding_bannerView = BottomNatvieViewBinding.bind(bannerView);

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnMp3Cutter;
      Button btnMp3Cutter = ViewBindings.findChildViewById(rootView, id);
      if (btnMp3Cutter == null) {
        break missingId;
      }

      // The resource id is spelled btn_myTones while the field is btnMyTones. Renaming the id in
      // the layout requires updating this lookup.
      id = R.id.btn_myTones;
      ImageButton btnMyTones = ViewBindings.findChildViewById(rootView, id);
      if (btnMyTones == null) {
        break missingId;
      }

      id = R.id.btnSaveToMyTone;
      Button btnSaveToMyTone = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveToMyTone == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout3;
      ConstraintLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imvPhoto;
      ImageView imvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imvPhoto == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat3;
      LinearLayoutCompat linearLayoutCompat3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat3 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtMp3File;
      TextView txtMp3File = ViewBindings.findChildViewById(rootView, id);
      if (txtMp3File == null) {
        break missingId;
      }

      id = R.id.txtProgress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      id = R.id.txtStateConvert;
      TextView txtStateConvert = ViewBindings.findChildViewById(rootView, id);
      if (txtStateConvert == null) {
        break missingId;
      }

      id = R.id.viewMp3Cutter;
      ConstraintLayout viewMp3Cutter = ViewBindings.findChildViewById(rootView, id);
      if (viewMp3Cutter == null) {
        break missingId;
      }

      id = R.id.viewSaveToMyTone;
      ConstraintLayout viewSaveToMyTone = ViewBindings.findChildViewById(rootView, id);
      if (viewSaveToMyTone == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a ConstraintLayout. Arguments
      // follow the constructor's order, so reordering fields means reordering here too.
      return new FragmentConvertVideoBinding((ConstraintLayout) rootView, badge,
          binding_bannerView, btnBack, btnMp3Cutter, btnMyTones, btnSaveToMyTone,
          circularProgressBar, frameLayout, frameLayout3, imageView10, imvPhoto,
          linearLayoutCompat3, textView23, textView24, txtDescription, txtMp3File, txtProgress,
          txtStateConvert, viewMp3Cutter, viewSaveToMyTone);
    }
    // Reached only through a break. id holds the first id that was not found, and its full
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
