/*
 * Lists play sources as text items. The item whose name matches the name stored in preferences
 * under UrlConfig.playSourceKey is highlighted, and taps are reported to an optional
 * ItemSelectListener. onBindViewHolder reads the stored name on every bind and maps two source
 * names to display labels. It colours the text, either highlighted or with the holder's original
 * colours, and attaches a click listener for that position.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.LiveDetailSourceItem;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.base.BaseRecyclerAdapter;
import com.cmcc.migutvtwo.util.FileLogger;
import com.cmcc.migutvtwo.util.PreferenceStore;

public class DetailPlaySourceAdapter extends BaseRecyclerAdapter<LiveDetailSourceItem> {
    /**
     * Holds whichever item was bound last and is overwritten on every onBindViewHolder call.
     */
    private LiveDetailSourceItem selectedSource;
    /**
     * When null, taps on items do nothing.
     */
    private ItemSelectListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SourceHolder(LayoutInflater.from(context).inflate(R.layout.media_source_item_control_right, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        selectedSource = items.get(position);
        // A new PreferenceStore is created and read on every bind, so a change to the stored
        // source shows once rows are rebound.
        PreferenceStore store = new PreferenceStore(context);
        String playName = store.getString(UrlConfig.playSourceKey);
        if (selectedSource != null) {
            FileLogger.logError("detail source  adapter " + selectedSource.toString());
            SourceHolder sourceHolder = (SourceHolder) holder;
            String name = selectedSource.getName();
            // Only the displayed label changes; the highlight comparison below still uses the raw
            // getName value.
            if ("移动源".equals(name))
                name = "咪咕直播";
            else if ("央视网".equals(name))
                name = "CNTV";
            sourceHolder.source_item.setText(name);
            if (playName.equals(selectedSource.getName())) {
                sourceHolder.source_item.setTextColor(context.getResources().getColor(R.color.live_yellow_color));
            } else {
                // Restores the colours captured when the holder was created, so a recycled row
                // that was highlighted goes back to the layout's colours.
                sourceHolder.source_item.setTextColor(sourceHolder.defaultColors);
            }

            // Clicks report the item at the bind-time position to the listener, when one is set.
            sourceHolder.source_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSourceSelected(items.get(position));
                    }
                }
            });
        }
    }

    /**
     * Protected, so instances come only from subclasses or this package.
     */
    protected DetailPlaySourceAdapter() {
        super(null);
    }

    /**
     * Receives the item at the row's bind-time position when its text is tapped.
     */
    public interface ItemSelectListener {
        public void onSourceSelected(LiveDetailSourceItem sourceItem);
    }

    public class SourceHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.source_item)
        TextView source_item;

        /**
         * The text colours from the layout, captured before any highlight is applied.
         */
        ColorStateList defaultColors;

        public SourceHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultColors = source_item.getTextColors();
        }
    }
}
