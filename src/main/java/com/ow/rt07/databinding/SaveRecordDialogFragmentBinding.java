/*
 * Binds a dialog layout for naming a saved recording: an EditText, cancel and save controls built
 * from ConstraintLayouts, a LinearLayout and three TextViews. inflate builds the tree and
 * delegates to bind. bind resolves seven children in a fixed order and throws at the first missing
 * id, so the constructor is only reached with all seven views found.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

public final class SaveRecordDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout rather than Button, so any click listener is set on the layout. A
   * view of another type under this id makes bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout btnCancel;

  @NonNull
  public final ConstraintLayout btnSave;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  /**
   * The field whose text holds the name the user enters. Reading and checking that text is left to
   * the code that owns the dialog.
   */
  @NonNull
  public final EditText tftName;

  /**
   * The arguments must arrive in the same order that bind passes them. Swapping two parameters of
   * the same type, such as the three TextViews, would compile but bind the wrong views.
   */
  private SaveRecordDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnCancel, @NonNull ConstraintLayout btnSave,
      @NonNull LinearLayout linearLayout, @NonNull TextView textView14,
      @NonNull TextView textView15, @NonNull TextView textView16, @NonNull EditText tftName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.linearLayout = linearLayout;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.tftName = tftName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveRecordDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveRecordDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent without attaching it. It is added by hand only when
    // attachToParent is true, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.save_record_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveRecordDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup so that a break leaves the failing child's id in place
      // for the exception.
      id = R.id.btnCancel;
      ConstraintLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      ConstraintLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.tftName;
      EditText tftName = ViewBindings.findChildViewById(rootView, id);
      if (tftName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with another root type throws
      // ClassCastException here.
      return new SaveRecordDialogFragmentBinding((ConstraintLayout) rootView, btnCancel, btnSave,
          linearLayout, textView14, textView15, textView16, tftName);
    }
    // For example, if btnCancel, btnSave and linearLayout are found but textView14 is not, the
    // fourth check breaks with id set to R.id.textView14. getResourceName turns that id into the
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
