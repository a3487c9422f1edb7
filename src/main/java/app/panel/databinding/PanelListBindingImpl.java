/*
 * Builds the panel-list binding from an inflated layout. The static id table tells mapBindings
 * which views to find, and the constructor casts the found views into the base-class fields. Dirty
 * flags track pending work, but executeBindings only clears them and setPanelItem keeps nothing,
 * so a binding pass changes no view.
 */
package app.panel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obbelix.linkscreenapp.R;

import app.panels.PanelsViewModel;

public class PanelListBindingImpl extends PanelListBinding {
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags;
   public final ConstraintLayout rootLayout;

   static {
      // Slot 0 of the mapped array is the root layout; these ids fill slots 1 and 2, matching the
      // casts in the constructor.
      SparseIntArray viewsWithIds = new SparseIntArray();
      sViewsWithIds = viewsWithIds;
      viewsWithIds.put(R.id.add_panel_button, 1);
      sViewsWithIds.put(R.id.panel_list, 2);
   }

   public PanelListBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root));
   }

   private PanelListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (FloatingActionButton)bindings[1], (RecyclerView)bindings[2]);
      // All bits stay set while construction runs. They are then reduced to bit 2, so
      // hasPendingBindings() reports pending work until executeBindings() runs.
      this.mDirtyFlags = -1L;
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      root.setTag(R.id.dataBinding, this);
      synchronized(this) {
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
      // 3 is the slot count: root, add button and list.
      Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
      return bindings;
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         // No expressions are bound, so a binding pass only clears every dirty bit.
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void setPanelItem(PanelsViewModel panelItem) {
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // 4 is the id for panelItem; any other id returns false so the caller knows this binding
      // does not hold that variable.
      if (variableId == 4) {
         setPanelItem((PanelsViewModel) variable);
         return true;
      }
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // With a local field count of 0 nothing is observed, so a field change never asks for a
      // rebind.
      return false;
   }
}
