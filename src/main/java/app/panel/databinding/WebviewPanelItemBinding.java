/*
 * Abstract binding for one panel row. It holds the row's five views and the four variables the row
 * binds: a WebviewPanel and three click handlers. WebviewPanelItemBindingImpl stores each variable
 * when its setter runs and uses them when filling views and dispatching clicks.
 */
package app.panel.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.data.WebviewPanel;
import app.panels.ItemClickListener;
import app.panels.LongClickListener;
import app.panels.PanelClickListenerHolder;

public abstract class WebviewPanelItemBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE;
   /**
    * The panel shown in the row; null until setPanel runs.
    */
   public WebviewPanel mPanel;
   public PanelClickListenerHolder mMenuHandler;
   public LongClickListener mOptionsHandler;
   public ItemClickListener mEditHandler;
   public final Button optionsButton;
   public final Button editButton;
   public final ImageView icon;
   public final TextView title;
   public final Button deleteButton;

   static {
      DEFAULT_VALUE = 0;
   }

   /**
    * View arguments come in the order options, edit, icon, title, delete, so a subclass must pass
    * its mapped views in that order.
    */
   public WebviewPanelItemBinding(Object bindingComponent, View root, int localFieldCount, Button optionsButton, Button editButton, ImageView icon, TextView title, Button deleteButton) {
      super(bindingComponent, root, localFieldCount);
      this.optionsButton = optionsButton;
      this.editButton = editButton;
      this.icon = icon;
      this.title = title;
      this.deleteButton = deleteButton;
   }

   public abstract void setEditHandler(ItemClickListener editHandler);

   public abstract void setMenuHandler(PanelClickListenerHolder menuHandler);

   public abstract void setOptionsHandler(LongClickListener optionsHandler);

   public abstract void setPanel(WebviewPanel panel);
}
