/*
 * List adapter that shows WebviewPanel items through data-bound rows, letting PanelDiffCallback
 * decide which rows change when a new list is submitted. Each bound row gets its panel plus three
 * handlers fixed at construction, for edit, menu and options actions.
 */
package app.panels;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.data.WebviewPanel;
import app.panel.databinding.WebviewPanelItemBinding;

import com.obbelix.linkscreenapp.R;

public final class PanelsAdapter extends ListAdapter {
	/**
	 * The three handlers are shared by all rows; each row's binding receives the same instances.
	 */
	public final ItemClickListener editListener;
	public final PanelClickListenerHolder viewListener;
	public final LongClickListener deleteListener;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		PanelsAdapter.PanelViewHolder viewHolder = (PanelsAdapter.PanelViewHolder) holder;
		WebviewPanel item = (WebviewPanel) getItem(position);
		viewHolder.binding.setPanel(item);
		viewHolder.binding.setEditHandler(this.editListener);
		viewHolder.binding.setMenuHandler(this.viewListener);
		viewHolder.binding.setOptionsHandler(this.deleteListener);
		// Applies the binding immediately rather than on the next frame, so a recycled row shows
		// the new item before RecyclerView measures it.
		viewHolder.binding.executePendingBindings();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		// attachToRoot is false because RecyclerView adds the row view to the parent itself.
		WebviewPanelItemBinding binding = (WebviewPanelItemBinding) DataBindingUtil.inflate(layoutInflater, R.layout.list_item_panel, parent, false);
		return new PanelViewHolder(binding);
	}

	public PanelsAdapter(ItemClickListener clickListenerEdit, PanelClickListenerHolder clickListenerView, LongClickListener clickListenerDelete) {
		super(new PanelDiffCallback());
		this.editListener = clickListenerEdit;
		this.viewListener = clickListenerView;
		this.deleteListener = clickListenerDelete;
	}

	public static final class PanelViewHolder extends RecyclerView.ViewHolder {
		public final WebviewPanelItemBinding binding;

		public PanelViewHolder(WebviewPanelItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}
}
