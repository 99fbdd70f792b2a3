/*
 * Binds the children of the video file item layout to typed fields: a CardView root holding a
 * shaped thumbnail inside a frame, a play button, a checkbox, a ShadowLayout and three text views.
 * Instances come from inflate, which ends in bind, or from bind on a tree the caller already
 * inflated. bind looks up eleven children in a fixed order and returns a binding only when every
 * lookup succeeds; the first absent child ends the lookups and an exception names its id. The
 * fields are final and set once, so a binding always refers to the views of the one tree it was
 * built from.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gigamole.library.ShadowLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.ow.rt07.R;

public final class ItemVideoFileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A Material ShapeableImageView, so corner shape and stroke are set through its shape appearance
   * API rather than plain ImageView methods.
   */
  @NonNull
  public final ShapeableImageView avatarVideo;

  @NonNull
  public final FrameLayout avatarView;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout constraintLayout18;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ConstraintLayout rootAvatarView;

  /**
   * The ShadowLayout type comes from a third-party library, so a layout that changes this child's
   * class breaks the lookup's typed assignment.
   */
  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView txtArtist;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtNameSongRingtones;

  /**
   * The constructor is private so that bind, which checks each lookup for null first, is the only
   * way to build an instance.
   */
  private ItemVideoFileBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView avatarVideo, @NonNull FrameLayout avatarView,
      @NonNull ImageButton btnPlay, @NonNull CheckBox checkBox,
      @NonNull ConstraintLayout constraintLayout18, @NonNull ConstraintLayout contentView,
      @NonNull ConstraintLayout rootAvatarView, @NonNull ShadowLayout shadowLayout,
      @NonNull TextView txtArtist, @NonNull TextView txtDuration,
      @NonNull TextView txtNameSongRingtones) {
    this.rootView = rootView;
    this.avatarVideo = avatarVideo;
    this.avatarView = avatarView;
    this.btnPlay = btnPlay;
    this.checkBox = checkBox;
    this.constraintLayout18 = constraintLayout18;
    this.contentView = contentView;
    this.rootAvatarView = rootAvatarView;
    this.shadowLayout = shadowLayout;
    this.txtArtist = txtArtist;
    this.txtDuration = txtDuration;
    this.txtNameSongRingtones = txtNameSongRingtones;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The root is inflated without a parent, so it gets no parent-based layout params and stays
   * detached until the caller adds getRoot.
   */
  @NonNull
  public static ItemVideoFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot is false so adding the view stays
    // under the explicit check below.
    View root = inflater.inflate(R.layout.item_video_file, parent, false);
    // Attaching requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoFileBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // All eleven lookups share this labeled block; a break leaves id set to the child that was not
    // found, for the message after the block.
    missingId: {
      id = R.id.avatarVideo;
      ShapeableImageView avatarVideo = ViewBindings.findChildViewById(rootView, id);
      if (avatarVideo == null) {
        break missingId;
      }

      id = R.id.avatarView;
      FrameLayout avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.constraintLayout18;
      ConstraintLayout constraintLayout18 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout18 == null) {
        break missingId;
      }

      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.rootAvatarView;
      ConstraintLayout rootAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (rootAvatarView == null) {
        break missingId;
      }

      id = R.id.shadowLayout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.txtArtist;
      TextView txtArtist = ViewBindings.findChildViewById(rootView, id);
      if (txtArtist == null) {
        break missingId;
      }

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

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the passed
      // root is not a CardView.
      return new ItemVideoFileBinding((CardView) rootView, avatarVideo, avatarView, btnPlay,
          checkBox, constraintLayout18, contentView, rootAvatarView, shadowLayout, txtArtist,
          txtDuration, txtNameSongRingtones);
    }
    // Converts the failing id to its resource name. For example, a tree without txt_duration
    // reports that name, and any children after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
