/*
 * Abstract binding for the panel-list layout. It exposes the RecyclerView and declares the setter
 * for a PanelsViewModel variable, while PanelListBindingImpl supplies the views and the setter.
 */
package app.panel.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.panels.PanelsViewModel;

public abstract class PanelListBinding extends ViewDataBinding {
   public final RecyclerView panelList;

   public PanelListBinding(Object bindingComponent, View root, int localFieldCount, FloatingActionButton addPanelButton, RecyclerView panelList) {
      super(bindingComponent, root, localFieldCount);
      this.panelList = panelList;
   }

   public abstract void setPanelItem(PanelsViewModel panelItem);
}
