/*
 * Exposes an observable message for a support screen, set once to fixed text in the constructor.
 */
package app.support;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class SupportViewModel extends ViewModel {
	public final MutableLiveData<String> message;

	public SupportViewModel() {
		this.message = new MutableLiveData<String>();
		// setValue must run on the main thread, so this view model must be created there.
		this.message.setValue("Lorem Ipsum contact suport today....");
	}
}
