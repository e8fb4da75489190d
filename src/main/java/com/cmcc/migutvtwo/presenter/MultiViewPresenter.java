package com.cmcc.migutvtwo.presenter;

import com.cmcc.migutvtwo.api2.MultiViewModel;
import com.cmcc.migutvtwo.bean.MultiViewBean;
import com.cmcc.migutvtwo.callback.MultiViewView;

public class MultiViewPresenter {

	MultiViewView view;
	private MultiViewModel api;
	private MultiViewCallback callback = new MultiViewCallback() {
		@Override
		public void onStart() {
			if (view != null) {
				view.onClose();
			}
		}

		@Override
		public void onMultiViewLoaded(MultiViewBean info) {
			if (view != null) {
				view.onMultiView(info);
			}
		}
	};

	public MultiViewPresenter(MultiViewView view) {
		this.view = view;
		api = new MultiViewModel(callback);
	}

	public void loadMultiView(String id) {
		if (api != null) {
			api.loadMultiView(id);
		}
	}

	public abstract class MultiViewCallback {
		public abstract void onStart();
		public abstract void onMultiViewLoaded(MultiViewBean info);
	}
}
