/*
 * Inflates one list screen and keeps its main containers. inflate builds the layout without
 * attaching it, looks up each required child by id, and passes the views it keeps to the
 * constructor together with layoutType 0. getRoot returns the root ConstraintLayout for every
 * layoutType. If a child is missing, inflate throws a NullPointerException naming that resource,
 * so the layout and the ids here must stay in step.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ListScreenBinding implements ViewBinding {
  // Which layout this binding was created for; the root is the same field in every case.
  public final int layoutType;

  public final ConstraintLayout rootView;

  public final ConstraintLayout toolbarLayout;

  public final ConstraintLayout contentLayout;

  public final LinearLayout listContainer;

  public final RecyclerView recyclerView;

  public final NestedScrollView scrollView;

  public final TextView emptyText;

  public ListScreenBinding(ConstraintLayout rootView, ConstraintLayout toolbarLayout,
      ConstraintLayout contentLayout, LinearLayout listContainer, RecyclerView recyclerView,
      NestedScrollView scrollView, TextView emptyText, int layoutType) {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.contentLayout = contentLayout;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.emptyText = emptyText;
  }

  // Inflates the layout and binds it; throws if a required child view is missing.
  public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The layout is inflated with attachToParent false, so parent only supplies layout parameters.
    // This method has no flag to attach the result, so the caller must add the returned root to a
    // parent itself.
    View root = inflater.inflate(2131558594, parent, false);
    // id always holds the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // A break leaves this labelled block at the first null lookup and skips the return, falling
    // through to the throw below. The block returns only when all eleven lookups succeed.
    missingId: {
      id = 2131362615;
      ConstraintLayout toolbarLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = 2131362863;
      // The constructor does not receive this view or the other lookups that are not passed to it,
      // yet they are still required: if one is absent, inflate throws.
      ImageView titleIcon = (ImageView) ViewFinder.findChildViewById(id, root);
      if (titleIcon == null) {
        break missingId;
      }

      id = 2131363063;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363093;
      LinearLayout listContainer = (LinearLayout) ViewFinder.findChildViewById(id, root);
      if (listContainer == null) {
        break missingId;
      }

      id = 2131363105;
      ImageView leftIcon = (ImageView) ViewFinder.findChildViewById(id, root);
      if (leftIcon == null) {
        break missingId;
      }

      id = 2131363106;
      LinearLayout centerContainer = (LinearLayout) ViewFinder.findChildViewById(id, root);
      if (centerContainer == null) {
        break missingId;
      }

      id = 2131363107;
      TextView listText = (TextView) ViewFinder.findChildViewById(id, root);
      if (listText == null) {
        break missingId;
      }

      id = 2131363847;
      LinearLayout subtitleLayout = (LinearLayout) ViewFinder.findChildViewById(id, root);
      if (subtitleLayout == null) {
        break missingId;
      }

      id = 2131363873;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, root);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363959;
      NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(id, root);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131364237;
      TextView emptyText = (TextView) ViewFinder.findChildViewById(id, root);
      if (emptyText == null) {
        break missingId;
      }

      // This cast expects the layout's top element to be a ConstraintLayout. Any other root type
      // fails here with a ClassCastException, after every child lookup has already passed.
      ConstraintLayout rootView = (ConstraintLayout) root;
      return new ListScreenBinding(rootView, toolbarLayout, contentLayout, listContainer,
          recyclerView, scrollView, emptyText, 0);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    switch (layoutType) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
