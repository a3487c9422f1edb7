/*
 * Implements the panel-row binding. The constructor finds six views, clears their tags and creates
 * three click callbacks whose source ids 1, 2 and 3 lead back to _internalCallbackOnClick. Each
 * setter stores its variable, sets a dirty bit, notifies the property id and requests a rebind.
 * executeBindings later takes and clears the bits under the object's lock and applies them. Clicks
 * read the handler and panel fields at click time, so a handler set later still takes effect
 * without rebinding.
 */
package app.panel.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obbelix.linkscreenapp.R;

import app.data.WebviewPanel;
import app.generated.callback.OnClickCallback;
import app.panels.ItemClickListener;
import app.panels.LongClickListener;
import app.panels.PanelClickListenerHolder;

public class WebviewPanelItemBindingImpl extends WebviewPanelItemBinding implements OnClickCallback.Listener {
   public long mDirtyFlags;
   public final ConstraintLayout rootLayout;
   public final View.OnClickListener optionsButtonListener;
   public final View.OnClickListener editButtonListener;
   public final View.OnClickListener deleteButtonListener;

   public WebviewPanelItemBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root));
   }

   private WebviewPanelItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Mapped slots are 0 root, 1 title, 2 edit, 3 delete, 4 options and 5 icon; they are
      // reordered here to match the base constructor.
      super(bindingComponent, root, 0, (Button)bindings[4], (Button)bindings[2], (ImageView)bindings[5], (TextView)bindings[1], (Button)bindings[3]);
      this.mDirtyFlags = -1L;
      this.optionsButton.setTag(null);
      this.editButton.setTag(null);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.icon.setTag(null);
      this.title.setTag(null);
      this.deleteButton.setTag(null);
      root.setTag(R.id.dataBinding, this);
      // The source id picks the branch in _internalCallbackOnClick: 1 for edit, 2 for delete, 3
      // for options.
      this.editButtonListener = new OnClickCallback(this, 1);
      this.deleteButtonListener = new OnClickCallback(this, 2);
      this.optionsButtonListener = new OnClickCallback(this, 3);
      synchronized(this) {
         // 32 is 0x20, the initial-bind bit. executeBindings() attaches the click listeners only when that
         // bit is set.
         this.mDirtyFlags = 32L;
      }

      this.requestRebind();
   }

   private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
      // Six slots are filled; with no id table, views are found by the layout's binding tags,
      // which the constructor then clears with setTag(null).
      Object[] bindings = mapBindings(bindingComponent, root, 6, null, null);
      return bindings;
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Flags are copied and cleared in one locked step, so a setter running meanwhile re-marks
         // its bit for the next pass instead of losing it.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      WebviewPanel panel = this.mPanel;
      // bit 0x20 marks the initial bind, bit 0x04 a changed panel
      long panelDirty = 0x24L & dirtyFlags;
      // Listeners are attached only on a full bind, since the listener objects never change.
      if((dirtyFlags & 0x20L) != 0L) {
         this.optionsButton.setOnClickListener(this.optionsButtonListener);
         this.editButton.setOnClickListener(this.editButtonListener);
         this.deleteButton.setOnClickListener(this.deleteButtonListener);
      }
      // Before a panel is set there is nothing to show.
      if(panel == null) {
         return;
      }
      // For example, the first bind after setPanel sees flags 0x24, so listeners are attached and
      // the views filled; a later setEditHandler alone gives 0x02, and panelDirty is 0.
      if(panelDirty != 0L) {
         // The icon shows only for the default panel and is removed from layout otherwise.
         this.icon.setVisibility(panel.defaultView ? View.VISIBLE : View.GONE);
         this.title.setText(panel.name);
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
   public void setEditHandler(ItemClickListener editHandler) {
      this.mEditHandler = editHandler;
      synchronized(this) {
         // Setter bits: options 1, edit 2, panel 4, menu 8. executeBindings() tests only 4 and 0x20, so a
         // handler change alone updates no view.
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(1);
      this.requestRebind();
   }

   @Override
   public void setMenuHandler(PanelClickListenerHolder menuHandler) {
      this.mMenuHandler = menuHandler;
      synchronized(this) {
         this.mDirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(2);
      this.requestRebind();
   }

   @Override
   public void setOptionsHandler(LongClickListener optionsHandler) {
      this.mOptionsHandler = optionsHandler;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(3);
      this.requestRebind();
   }

   @Override
   public void setPanel(WebviewPanel panel) {
      this.mPanel = panel;
      synchronized(this) {
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(5);
      this.requestRebind();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Resetting to the initial-bind bit also refreshes the panel views, because panelDirty
         // includes 0x20.
         this.mDirtyFlags = 32L;
      }
      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Ids match those each setter passes to notifyPropertyChanged; an unknown id returns false
      // and stores nothing.
      switch (variableId) {
         case 1: setEditHandler((ItemClickListener) variable); return true;
         case 2: setMenuHandler((PanelClickListenerHolder) variable); return true;
         case 3: setOptionsHandler((LongClickListener) variable); return true;
         case 5: setPanel((WebviewPanel) variable); return true;
      }
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
      switch (sourceId) {
         case 1:
            // An edit-button click gives the whole panel to the edit handler; with no handler set
            // the click does nothing.
            if (this.mEditHandler != null) this.mEditHandler.listener.invoke(this.mPanel);
            break;
         case 2:
            // The delete button reports only the panel id, through the options handler.
            if (this.mOptionsHandler != null) this.mOptionsHandler.listener.invoke(this.mPanel.panelId);
            break;
         case 3:
            // The options button passes the panel to the menu handler.
            if (this.mMenuHandler != null) this.mMenuHandler.clickListener.invoke(this.mPanel);
            break;
      }
   }
}
