/*
 * Binds a row layout with one required TextView, textView20. inflate builds the view and delegates
 * to bind. bind checks for that child and throws with its resource name if it is absent; otherwise
 * it wraps the root and the text view together.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

public final class RowPopularRingtonesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView20;

  private RowPopularRingtonesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView20) {
    this.rootView = rootView;
    this.textView20 = textView20;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPopularRingtonesBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form passes no parent, so the root gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPopularRingtonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so the returned root is always the row itself.
    // Attaching happens afterwards only on request, and a null parent with attachToParent set to
    // true throws NullPointerException.
    View root = inflater.inflate(R.layout.row_popular_ringtones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPopularRingtonesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RowPopularRingtonesBinding((ConstraintLayout) rootView, textView20);
    }
    // There is only one lookup, so id here is always R.id.textView20.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
