/*
 * Gives typed, final references to the root and the 28 id-tagged views of the recorder_fragment
 * layout, so callers do not need repeated findViewById calls. Either inflate overload turns the
 * layout into a view tree and passes it to bind. bind looks up each id below the root in a fixed
 * order. If any id is absent, bind throws a NullPointerException naming the first absent id. Only
 * bind calls the private constructor, so an instance exists only when every listed view was found.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

import jaygoo.widget.wlv.WaveLineView;

public final class RecorderFragmentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same object passed to bind, cast to the layout's
   * top-level ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and is assigned once in the constructor from the matching
   * lookup in bind. None can be null, because bind throws rather than build a binding when a
   * lookup fails.
   */
  @NonNull
  public final RelativeLayout adsView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnCreateRecorder;

  @NonNull
  public final Button btnGoToMaker;

  @NonNull
  public final Button btnPlayRecord;

  @NonNull
  public final Button btnRecord;

  /**
   * Declared as a TextView although the name starts with btn, so callers get TextView methods
   * only. If the layout's view with this id were not a TextView, the assignment in bind would fail
   * with ClassCastException.
   */
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintLayout17;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout elapsedView;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imgAnimation1;

  @NonNull
  public final ImageView imgAnimation2;

  @NonNull
  public final ImageView imgRecord;

  @NonNull
  public final TextView lbTitle;

  @NonNull
  public final ConstraintLayout makerView;

  @NonNull
  public final ConstraintLayout navigationView;

  @NonNull
  public final ConstraintLayout resetRecordView;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final ConstraintLayout timeLeftView;

  @NonNull
  public final TextView txtTimeElapsed;

  @NonNull
  public final TextView txtTimeLeft;

  @NonNull
  public final TextView txtTimeRecord;

  /**
   * Third-party wave view from the jaygoo wlv package. This class only locates it and does not
   * start or configure it.
   */
  @NonNull
  public final WaveLineView waveLineView;

  /**
   * Private, so bind is its only caller. Many parameters share a type (seven ConstraintLayouts
   * besides the root, nine TextViews, four ImageViews), so swapping two of them would still
   * compile. The argument order in bind must match this list exactly.
   */
  private RecorderFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adsView, @NonNull ImageButton btnBack,
      @NonNull Button btnCreateRecorder, @NonNull Button btnGoToMaker, @NonNull Button btnPlayRecord,
      @NonNull Button btnRecord, @NonNull TextView btnSave, @NonNull CardView cardView,
      @NonNull ConstraintLayout constraintLayout17, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ConstraintLayout elapsedView, @NonNull ImageView imageView14,
      @NonNull ImageView imgAnimation1, @NonNull ImageView imgAnimation2,
      @NonNull ImageView imgRecord, @NonNull TextView lbTitle, @NonNull ConstraintLayout makerView,
      @NonNull ConstraintLayout navigationView, @NonNull ConstraintLayout resetRecordView,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull ConstraintLayout timeLeftView,
      @NonNull TextView txtTimeElapsed, @NonNull TextView txtTimeLeft,
      @NonNull TextView txtTimeRecord, @NonNull WaveLineView waveLineView) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.btnBack = btnBack;
    this.btnCreateRecorder = btnCreateRecorder;
    this.btnGoToMaker = btnGoToMaker;
    this.btnPlayRecord = btnPlayRecord;
    this.btnRecord = btnRecord;
    this.btnSave = btnSave;
    this.cardView = cardView;
    this.constraintLayout17 = constraintLayout17;
    this.constraintLayout3 = constraintLayout3;
    this.elapsedView = elapsedView;
    this.imageView14 = imageView14;
    this.imgAnimation1 = imgAnimation1;
    this.imgAnimation2 = imgAnimation2;
    this.imgRecord = imgRecord;
    this.lbTitle = lbTitle;
    this.makerView = makerView;
    this.navigationView = navigationView;
    this.resetRecordView = resetRecordView;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.timeLeftView = timeLeftView;
    this.txtTimeElapsed = txtTimeElapsed;
    this.txtTimeLeft = txtTimeLeft;
    this.txtTimeRecord = txtTimeRecord;
    this.waveLineView = waveLineView;
  }

  /**
   * Covariant override of ViewBinding.getRoot that narrows the return type from View to
   * ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls inflate(inflater, null, false). With no parent, the root gets no layout params from one
   * and stays detached, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static RecorderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to LayoutInflater.inflate only so it can supply the root's layout params.
   * attachToRoot stays false and attaching is done by addView below. attachToParent true therefore
   * requires a non-null parent, because parent.addView is called without a check.
   */
  @NonNull
  public static RecorderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recorder_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. A missing view therefore throws only after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Builds the binding from an existing tree. Each id is looked up below rootView; when all 28 are
   * found they go to the constructor in field order. Otherwise the resource name of the first
   * missing id is put into a NullPointerException. The root's type is checked only by the cast at
   * the end, after every lookup has passed.
   */
  @NonNull
  public static RecorderFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: a failed lookup breaks to the statements after it, while a full run returns
    // from inside. The throw below is therefore reached only on a miss.
    missingId: {
      // id is overwritten before every lookup so that on a break it still holds the id that just
      // failed. For example, if adsView is found but btnBack is not, id equals R.id.btnBack when
      // the block exits.
      id = R.id.adsView;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when no view carries the id. The result is typed by the variable
      // it is assigned to.
      RelativeLayout adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCreateRecorder;
      Button btnCreateRecorder = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateRecorder == null) {
        break missingId;
      }

      id = R.id.btnGoToMaker;
      Button btnGoToMaker = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToMaker == null) {
        break missingId;
      }

      id = R.id.btnPlayRecord;
      Button btnPlayRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayRecord == null) {
        break missingId;
      }

      id = R.id.btnRecord;
      Button btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.constraintLayout17;
      ConstraintLayout constraintLayout17 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout17 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.elapsedView;
      ConstraintLayout elapsedView = ViewBindings.findChildViewById(rootView, id);
      if (elapsedView == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.imgAnimation1;
      ImageView imgAnimation1 = ViewBindings.findChildViewById(rootView, id);
      if (imgAnimation1 == null) {
        break missingId;
      }

      id = R.id.imgAnimation2;
      ImageView imgAnimation2 = ViewBindings.findChildViewById(rootView, id);
      if (imgAnimation2 == null) {
        break missingId;
      }

      id = R.id.imgRecord;
      ImageView imgRecord = ViewBindings.findChildViewById(rootView, id);
      if (imgRecord == null) {
        break missingId;
      }

      id = R.id.lbTitle;
      TextView lbTitle = ViewBindings.findChildViewById(rootView, id);
      if (lbTitle == null) {
        break missingId;
      }

      id = R.id.makerView;
      ConstraintLayout makerView = ViewBindings.findChildViewById(rootView, id);
      if (makerView == null) {
        break missingId;
      }

      id = R.id.navigationView;
      ConstraintLayout navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.resetRecordView;
      ConstraintLayout resetRecordView = ViewBindings.findChildViewById(rootView, id);
      if (resetRecordView == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.timeLeftView;
      ConstraintLayout timeLeftView = ViewBindings.findChildViewById(rootView, id);
      if (timeLeftView == null) {
        break missingId;
      }

      id = R.id.txtTimeElapsed;
      TextView txtTimeElapsed = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeElapsed == null) {
        break missingId;
      }

      id = R.id.txtTimeLeft;
      TextView txtTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeLeft == null) {
        break missingId;
      }

      id = R.id.txtTimeRecord;
      TextView txtTimeRecord = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeRecord == null) {
        break missingId;
      }

      // Last of the 28 lookups; getting past this check means every required view exists.
      id = R.id.waveLineView;
      WaveLineView waveLineView = ViewBindings.findChildViewById(rootView, id);
      if (waveLineView == null) {
        break missingId;
      }

      // Requires rootView to be a ConstraintLayout. Any other root type throws ClassCastException
      // here, after all lookups have succeeded.
      return new RecorderFragmentBinding((ConstraintLayout) rootView, adsView, btnBack,
          btnCreateRecorder, btnGoToMaker, btnPlayRecord, btnRecord, btnSave, cardView,
          constraintLayout17, constraintLayout3, elapsedView, imageView14, imgAnimation1,
          imgAnimation2, imgRecord, lbTitle, makerView, navigationView, resetRecordView, textView6,
          textView7, textView8, textView9, timeLeftView, txtTimeElapsed, txtTimeLeft, txtTimeRecord,
          waveLineView);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message names
    // the view rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means callers never receive a partly filled binding. Only the first missing id is
    // reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
