/*
 * Binds a row layout that holds a RecyclerView and a TextView to typed fields. Callers either go
 * through inflate, which builds the view tree and passes it to bind, or hand an already inflated
 * view straight to bind. bind finds each required child by id and throws on the first one it
 * cannot find, so every instance holds all of its views.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

public final class RowCategorySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView txtCategory;

  private RowCategorySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listView, @NonNull TextView txtCategory) {
    this.rootView = rootView;
    this.listView = listView;
    this.txtCategory = txtCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCategorySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container, and the root is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCategorySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout's own root is returned rather than the parent.
    // Attaching is done by hand just below, and it needs a non-null parent. Passing attachToParent
    // as true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.row_category_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCategorySearchBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id of the first child that
    // was not found, and the exception below names that id.
    missingId: {
      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.txtCategory;
      TextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new RowCategorySearchBinding((ConstraintLayout) rootView, listView, txtCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
