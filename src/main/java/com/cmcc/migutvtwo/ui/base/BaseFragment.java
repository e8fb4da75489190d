/*
 * Base fragment that inflates its layout only once, keeps it in rootView and returns the same view
 * on later onCreateView calls. ButterKnife fields are bound on each call and unbound in
 * onDestroyView. viewCreated tells subclasses whether the current call inflated a new view.
 */
package com.cmcc.migutvtwo.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {
    protected View rootView;
    /**
     * True only when the latest onCreateView inflated the layout; false when rootView was reused.
     */
    protected boolean viewCreated = false;

    // 布局只在第一次创建时加载，之后复用rootView
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            viewCreated = true;
        } else {
            viewCreated = false;
        }

        // A reused view may still be attached to its old container, and a view that has a parent
        // can't be added again, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // Binding runs on every call, including for a reused view, because onDestroyView unbinds.
        ButterKnife.bind(this, rootView);
        onViewCreated();
        return rootView;
    }

    protected void onViewCreated() {
        // NO OP
        //do nothing
    }

    protected abstract int getLayoutId();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Clears Fresco's in-memory image caches when the system reports low memory.
        com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().clearMemoryCaches();
    }
}
