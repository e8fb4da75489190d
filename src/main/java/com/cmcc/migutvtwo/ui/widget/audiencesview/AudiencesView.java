/*
 * Shows audience avatars in a horizontal RecyclerView inside a RelativeLayout. Every constructor
 * inflates view_audiences and sets a horizontal LinearLayoutManager. setAudiences creates the
 * AudienceAdapter on its first call and afterwards only hands it the new list.
 */
package com.cmcc.migutvtwo.ui.widget.audiencesview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.AudienceModel;

import java.util.List;

/**
 * 横向 观众列表
 */
public class AudiencesView extends RelativeLayout {

    private RecyclerView recyclerView;
    private View rootView;
    private AudienceAdapter adapter;
    private OnClickListener clickListener;

    public AudiencesView(Context context) {
        super(context);
        initView();
    }


    public AudiencesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AudiencesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        // Passing this as the root attaches the layout, and inflate then returns this view itself.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_audiences, this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview_horizontal);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(linearLayoutManager);
        }
    }

    /**
     * The adapter takes clickListener only when it is created here, so setListener must be called
     * before the first setAudiences; a listener set later never reaches the avatars.
     */
    public void setAudiences(List<AudienceModel> audiences) {
        if (adapter == null) {
            adapter = new AudienceAdapter(getContext(), audiences, clickListener);
            // If recyclerview_horizontal is missing, the adapter is still built but never
            // attached.
            if (recyclerView != null) {
                recyclerView.setAdapter(adapter);
            }
        } else {
            adapter.setAudiences(audiences);
        }
    }

    /**
     * 设置监听器。
     * @param listener 监听器对象。
     */
    public void setListener(OnClickListener listener) {
        this.clickListener = listener;
    }

}
