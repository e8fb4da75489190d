/*
 * Inflates tagcloud_item for a word and sets the word as its text. The layout requests each view
 * once.
 */
package com.cmcc.migutvtwo.ui.widget.tagcloud;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;

import java.util.List;

/**
 * One tag view per word for TagCloudLayout.
 */
public class TagCloudAdapter extends BaseAdapter {
    private Context context;
    /**
     * A null list counts as empty.
     */
    private List<String> words;

    public TagCloudAdapter(Context context, List<String> words) {
        this.context = context;
        this.words = words;
    }

    @Override
    public int getCount() {
        return words == null ? 0 : words.size();
    }

    @Override
    public String getItem(int position) {
        // Valid only for positions below getCount.
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; only its text is replaced.
        if (convertView == null) {
            // The layout's root must be a TextView, because getView casts the view to one.
            convertView = LayoutInflater.from(context).inflate(R.layout.tagcloud_item, parent, false);
        }
        ((TextView) convertView).setText(getItem(position));
        return convertView;
    }
}
