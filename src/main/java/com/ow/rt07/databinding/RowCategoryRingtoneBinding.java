/*
 * Wraps the row_category_ringtone layout, whose ConstraintLayout root is the only view it exposes.
 * No child ids are looked up, so bind cannot fail on a missing view.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ow.rt07.R;

public final class RowCategoryRingtoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RowCategoryRingtoneBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCategoryRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCategoryRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params. With attachToParent true, a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.row_category_ringtone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCategoryRingtoneBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check turns a null argument into a
    // NullPointerException with message rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null view that is not a ConstraintLayout fails here with ClassCastException; nothing
    // else is checked.
    return new RowCategoryRingtoneBinding((ConstraintLayout) rootView);
  }
}
