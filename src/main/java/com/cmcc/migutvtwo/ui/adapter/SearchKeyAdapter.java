/*
 * Adapts a list of search keys to a ListView, one text row per key, reusing rows through a
 * ViewHolder kept in the view's tag.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;

import java.util.List;

public class SearchKeyAdapter extends BaseAdapter{
    private Context context;
    private List<String> keys;
    
    public SearchKeyAdapter(Context context,List<String> keys){
        this.context = context;
        this.keys = keys;
    
    }
    
    

    @Override
    public int getCount() {
        return keys.size();
    }

    @Override
    public Object getItem(int position) {
        return keys.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list is unchanged.
        return position;
    }

    class ViewHolder{
        TextView keyText;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            viewHolder = new ViewHolder();
            // Inflating with a null root means the layout root's layout_* attributes are not
            // applied; the list supplies default params.
            convertView = LayoutInflater.from(context).inflate(R.layout.searchkey, null, false);
            viewHolder.keyText =(TextView)convertView.findViewById(R.id.searchkey_tv);
            
            convertView.setTag(viewHolder);
        }else{
            // A recycled row already carries its holder, so findViewById runs once per row.
            viewHolder = (ViewHolder)convertView.getTag();
        }
        
        viewHolder.keyText.setText(keys.get(position));
        return convertView;
    }

}
