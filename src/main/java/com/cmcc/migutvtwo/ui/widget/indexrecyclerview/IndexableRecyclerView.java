package com.cmcc.migutvtwo.ui.widget.indexrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Vertical list of brands grouped under their index letters (see IndexedBrandAdapter).
 */
public class IndexableRecyclerView extends RecyclerView {
    public IndexableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }
}
