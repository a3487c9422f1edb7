/*
 * Wraps a callback that takes a Long, narrowing its wildcard type by a cast.
 */
package app.panels;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LongClickListener {
	public final Function1<Long, Unit> listener;

	public LongClickListener(Function1<? super Long, Unit> clickListener) {
		this.listener = (Function1<Long, Unit>) clickListener;
	}
}
