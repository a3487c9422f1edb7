/*
 * Holds a callback that receives a WebviewPanel, cast from its wildcard-typed constructor argument
 * to a fixed type.
 */
package app.panels;

import app.data.WebviewPanel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemClickListener {
	public final Function1<WebviewPanel, Unit> listener;

	public ItemClickListener(Function1<? super WebviewPanel, Unit> clickListener) {
		this.listener = (Function1<WebviewPanel, Unit>) clickListener;
	}
}
