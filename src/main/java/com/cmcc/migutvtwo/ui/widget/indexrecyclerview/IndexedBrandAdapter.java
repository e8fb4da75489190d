/*
 * Shows brands in one sorted list. Each row carries a name and an icon, plus a header with its
 * initial when the row begins a new initial. setData copies and sorts the list. Binding compares
 * each row's initial with the row above to decide whether the header shows.
 */
package com.cmcc.migutvtwo.ui.widget.indexrecyclerview;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.CompanyBrand;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Brands sorted by the spelling of their names; a row shows its index letter when it starts a new
 * letter. A row (R.id.ll_item) carries its brand as tag and sends its click to the listener.
 */
public class IndexedBrandAdapter extends RecyclerView.Adapter<IndexedBrandAdapter.BrandHolder> {
    private final Context context;
    /**
     * The adapter's own copy, so the caller's list is never sorted or changed here.
     */
    private final List<CompanyBrand> brands = new ArrayList<>();
    private View.OnClickListener listener;

    public IndexedBrandAdapter(Context context, List<CompanyBrand> brands) {
        this.context = context;
        setData(brands);
    }

    public void setData(List<CompanyBrand> data) {
        brands.clear();
        brands.addAll(data);
        // Sorts by CompanyBrand's own ordering. The header logic needs brands with the same
        // initial to sit next to each other.
        Collections.sort(brands);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * The initial is the first character of the name transliterated to uppercase ASCII. A null or
     * empty name gives an empty spelling and so gets "#".
     */
    private static String letter(CompanyBrand brand) {
        String p = PinyinUtil.toPinyin(brand.getName());
        return p.isEmpty() ? "#" : p.substring(0, 1);
    }

    @Override
    public BrandHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrandHolder(LayoutInflater.from(context).inflate(R.layout.item_company_brand, parent, false));
    }

    @Override
    public void onBindViewHolder(BrandHolder holder, int position) {
        CompanyBrand brand = brands.get(position);
        String letter = letter(brand);
        // Row 0 always shows a header. Example: initials A, A, B show headers at rows 0 and 2
        // only.
        boolean first = position == 0 || !letter.equals(letter(brands.get(position - 1)));
        // Visibility is set both ways because holders are recycled.
        holder.letter.setVisibility(first ? View.VISIBLE : View.GONE);
        holder.letter.setText(letter);
        holder.name.setText(brand.getName());
        if (!TextUtils.isEmpty(brand.getIcon())) {
            holder.icon.setImageURI(Uri.parse(brand.getIcon()));
        } else {
            holder.icon.setImageURI((Uri) null);
        }
        // The click listener reads the brand from this tag. A null listener leaves the row without
        // clicks.
        holder.item.setTag(brand);
        holder.item.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    static class BrandHolder extends RecyclerView.ViewHolder {
        final TextView letter;
        final TextView name;
        final SimpleDraweeView icon;
        final View item;

        BrandHolder(View view) {
            super(view);
            letter = (TextView) view.findViewById(R.id.tv_letter);
            name = (TextView) view.findViewById(R.id.tv_name);
            icon = (SimpleDraweeView) view.findViewById(R.id.sd_icon);
            item = view.findViewById(R.id.ll_item);
        }
    }
}
