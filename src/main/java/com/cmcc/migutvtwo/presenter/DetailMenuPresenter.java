/*
 * Loads a detail menu for an id through DetailMenuModel and passes the result to a DetailMenuView
 * via the inner callback. The model's onStart event closes the view through onClose, and
 * onMenuLoaded forwards the bean unchanged. A null view turns both into no-ops.
 */
package com.cmcc.migutvtwo.presenter;

import com.cmcc.migutvtwo.api2.DetailMenuModel;
import com.cmcc.migutvtwo.bean.DetailMenuBean;
import com.cmcc.migutvtwo.callback.DetailMenuView;

public class DetailMenuPresenter {
	DetailMenuView view;
	private DetailMenuModel api;
	private DetailMenuCallback callback = new DetailMenuCallback() {
		@Override
		public void onStart() {
			if (view != null) {
				view.onClose();
			}
		}

		@Override
		public void onMenuLoaded(DetailMenuBean info) {
			if (view != null) {
				view.onMenuLoaded(info);
			}
		}
	};


	public DetailMenuPresenter(DetailMenuView view) {
		this.view = view;
		api = new DetailMenuModel(callback);
	}

	public void loadDetailMenu(String id) {
		if (api != null) {
			api.loadDetailMenu(id);
		}
	}

	public abstract class DetailMenuCallback {
		public abstract void onStart();
		public abstract void onMenuLoaded(DetailMenuBean info);
	}

}
