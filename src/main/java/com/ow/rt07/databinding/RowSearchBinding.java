/*
 * Binds a search row made of a TagContainerLayout from the androidtagview library and a suggestion
 * TextView. inflate creates the tree and passes it to bind. bind resolves tagView and then
 * txt_key_suggest_wallpaper, and throws naming the first one that is absent. An instance therefore
 * exists only when both views were found.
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

import co.lujun.androidtagview.TagContainerLayout;

import com.ow.rt07.R;

public final class RowSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the library's TagContainerLayout. If the view under this id has another type, bind
   * fails with ClassCastException at the lookup's assignment.
   */
  @NonNull
  public final TagContainerLayout tagView;

  @NonNull
  public final TextView txtKeySuggestWallpaper;

  private RowSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TagContainerLayout tagView, @NonNull TextView txtKeySuggestWallpaper) {
    this.rootView = rootView;
    this.tagView = tagView;
    this.txtKeySuggestWallpaper = txtKeySuggestWallpaper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against the parent for sizing but not attached. It is added by hand only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id the error names. If both views are missing, the exception
      // names tagView because it is checked first.
      id = R.id.tagView;
      TagContainerLayout tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.txt_key_suggest_wallpaper;
      TextView txtKeySuggestWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (txtKeySuggestWallpaper == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different root type throws ClassCastException.
      return new RowSearchBinding((ConstraintLayout) rootView, tagView, txtKeySuggestWallpaper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
