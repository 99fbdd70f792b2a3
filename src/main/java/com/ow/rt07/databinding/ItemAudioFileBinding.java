/*
 * Wraps one inflated item_audio_file layout and keeps its ten child views in final fields, so
 * callers reach them without repeated lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up each child by id; if one is absent it fails with that child's
 * resource name, and otherwise it calls the private constructor. getRoot returns the outer
 * CardView, while the public rootView field holds a separate ConstraintLayout found inside it.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.ow.rt07.R;

public final class ItemAudioFileBinding implements ViewBinding {
  /**
   * Outer CardView returned by getRoot. The trailing underscore keeps it apart from the public
   * rootView field, which is a child layout.
   */
  @NonNull
  private final CardView rootView_;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final FrameLayout cardView4;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final ProgressBar loading;

  /**
   * ConstraintLayout found by the id rootView among the root's descendants, not the root itself.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView txtArtist;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtNameSongRingtones;

  @NonNull
  public final CardView viewPlayRingtone;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each field is set once and
   * never reassigned.
   */
  private ItemAudioFileBinding(@NonNull CardView rootView_, @NonNull ImageButton btnPlay,
      @NonNull FrameLayout cardView4, @NonNull CheckBox checkBox,
      @NonNull CircularProgressBar circularProgressBar, @NonNull ProgressBar loading,
      @NonNull ConstraintLayout rootView, @NonNull TextView txtArtist,
      @NonNull TextView txtDuration, @NonNull TextView txtNameSongRingtones,
      @NonNull CardView viewPlayRingtone) {
    this.rootView_ = rootView_;
    this.btnPlay = btnPlay;
    this.cardView4 = cardView4;
    this.checkBox = checkBox;
    this.circularProgressBar = circularProgressBar;
    this.loading = loading;
    this.rootView = rootView;
    this.txtArtist = txtArtist;
    this.txtDuration = txtDuration;
    this.txtNameSongRingtones = txtNameSongRingtones;
    this.viewPlayRingtone = viewPlayRingtone;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemAudioFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so parent only supplies layout params and attachment is done below by
    // addView. When attachToParent is true, a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.item_audio_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioFileBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    // Each lookup stores its id first. For example, if btnPlay and cardView4 are found but
    // checkBox is not, id holds R.id.checkBox at the break and the message names checkBox.
    missingId: {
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

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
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

      id = R.id.rootView;
      // Named rootViewLayout so it does not shadow the rootView parameter being searched.
      ConstraintLayout rootViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootViewLayout == null) {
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

      id = R.id.viewPlayRingtone;
      CardView viewPlayRingtone = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayRingtone == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The cast throws ClassCastException if the
      // layout's root is not a CardView.
      return new ItemAudioFileBinding((CardView) rootView, btnPlay, cardView4, checkBox,
          circularProgressBar, loading, rootViewLayout, txtArtist, txtDuration, txtNameSongRingtones,
          viewPlayRingtone);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
