/*
 * Changes the visibility of one of two layouts in a FormScreenBinding when a view is clicked. The
 * mode field picks the layout and whether that click shows or hides it.
 */
package app.lostcard;

import android.view.View;

import app.binding.FormScreenBinding;
import kotlin.jvm.internal.Intrinsics;

public final class BindingVisibilityClickListener implements View.OnClickListener {
   // 0/1 show/hide the body layout, 2/other show/hide the popup layout
   public final int mode;
   public final FormScreenBinding binding;

   public BindingVisibilityClickListener(FormScreenBinding binding, int mode) {
      this.mode = mode;
      this.binding = binding;
   }

   @Override
   public final void onClick(View view) {
      // Visibility 4 is View.INVISIBLE and 0 is View.VISIBLE. Each branch acts only when the
      // layout is in the opposite state, so a layout set to View.GONE is left unchanged by every
      // mode.
      switch (this.mode) {
         case 0: {
            FormScreenBinding binding = this.binding;
            // Throws if the binding was null when the listener was built.
            Intrinsics.checkNotNullParameter(binding, "$binding");
            View bodyLayout = binding.bodyLayout;
            if (bodyLayout.getVisibility() == 4) {
               // The layout is raised above its siblings before it becomes visible, so it draws on
               // top of them.
               bodyLayout.bringToFront();
               bodyLayout.setVisibility(0);
            }
            return;
         }
         case 1: {
            FormScreenBinding binding = this.binding;
            Intrinsics.checkNotNullParameter(binding, "$binding");
            View bodyLayout = binding.bodyLayout;
            if (bodyLayout.getVisibility() == 0) {
               bodyLayout.setVisibility(4);
            }
            return;
         }
         case 2: {
            FormScreenBinding binding = this.binding;
            Intrinsics.checkNotNullParameter(binding, "$binding");
            View popupLayout = binding.rowFive;
            if (popupLayout.getVisibility() == 4) {
               // Brought to the front first, as in mode 0, so the rowFive layout draws over its
               // siblings once shown.
               popupLayout.bringToFront();
               popupLayout.setVisibility(0);
            }
            return;
         }
         default: {
            FormScreenBinding binding = this.binding;
            Intrinsics.checkNotNullParameter(binding, "$binding");
            View popupLayout = binding.rowFive;
            if (popupLayout.getVisibility() == 0) {
               popupLayout.setVisibility(4);
            }
            return;
         }
      }
   }

}
