/*
 * Binds a row whose single required child is the RecyclerView recycleViewCategoryRingtones.
 * inflate inflates the row layout and passes it to bind. bind looks up the list, throws with its
 * resource name if it is missing, and otherwise wraps the root and the list.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

public final class RowTopCategoryRingtonesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The row's only exposed child. Its adapter and layout manager must be set by the holder of this
   * binding.
   */
  @NonNull
  public final RecyclerView recycleViewCategoryRingtones;

  private RowTopCategoryRingtonesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycleViewCategoryRingtones) {
    this.rootView = rootView;
    this.recycleViewCategoryRingtones = recycleViewCategoryRingtones;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTopCategoryRingtonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTopCategoryRingtonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the row itself is returned. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.row_top_category_ringtones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTopCategoryRingtonesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycleViewCategoryRingtones;
      RecyclerView recycleViewCategoryRingtones = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewCategoryRingtones == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout and throws ClassCastException if the layout root has
      // another type.
      return new RowTopCategoryRingtonesBinding((ConstraintLayout) rootView,
          recycleViewCategoryRingtones);
    }
    // Only one lookup can break out, so id is always R.id.recycleViewCategoryRingtones when this
    // line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
