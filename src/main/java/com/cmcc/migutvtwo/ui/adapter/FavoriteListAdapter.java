/*
 * Shows saved favorites as sliding rows, each with a delete button and a checkbox that appears in
 * edit mode. Selection is a list of favorite ids. Checkbox changes, selectAll and selectSingle
 * fill it; deleteSelected removes those ids through FavoriteUtils, reloads the list in reverse
 * order and reports the new state to the ItemEventListener. Only one open sliding menu is tracked,
 * in menuView. Tapping a row while a menu is open closes that menu instead of opening the item.
 * setListener must be called before rows are tapped, checked or deleted, because those paths call
 * the listener directly.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.dao.Favorite;
import com.cmcc.migutvtwo.ui.ItemEventListener;
import com.cmcc.migutvtwo.ui.base.BaseRecyclerAdapter;
import com.cmcc.migutvtwo.util.FavoriteUtils;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.PlayDetailLauncher;
import com.cmcc.migutvtwo.util.ScreenUtils2;
import com.cmcc.migutvtwo.util.SlidingButtonView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FavoriteListAdapter extends BaseRecyclerAdapter<Favorite> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SlidingButtonView.SlidingButtonListener {

    /**
     * The confirmation dialog now shown; its own button handlers use this field to dismiss it.
     */
    Dialog dialog;
    private ItemEventListener listener;
    /**
     * When true, rows show their checkboxes. Turning it off through setEditMode also empties the
     * selection.
     */
    private boolean editMode;
    /**
     * The row whose sliding menu is open, or null when none is; isMenuOpen only tests this
     * reference.
     */
    private SlidingButtonView menuView = null;

    // 选中的集合
    private List<String> selectedIds = new ArrayList<>();

    public FavoriteListAdapter(Context context) {
        super(context);
    }

    /**
     * type 1 comes from selectSingle, where cancelling clears the single id so it does not linger.
     * type 2 comes from onDeleteClick, where cancelling keeps the checkbox selection. Confirm
     * always runs deleteSelected.
     */
    private void showDeleteDialog(final int type) {
        View vwDialog = LayoutInflater.from(context).inflate(
                R.layout.dialog_prompt_newdialog, null);
        dialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before setContentView so the custom layout replaces the default
        // content that AlertDialog installs when first created.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(vwDialog);
        ((TextView) vwDialog.findViewById(R.id.Tv_title)).setVisibility(View.VISIBLE);
        ((TextView) vwDialog.findViewById(R.id.Tv_content))
                .setVisibility(View.VISIBLE);
        ((TextView) vwDialog.findViewById(R.id.Tv_content))
                .setText("将删除所选的收藏记录，是否删除？");
        ((Button) vwDialog.findViewById(R.id.Rl_confirm))
                .setText("确定");
        ((Button) vwDialog.findViewById(R.id.Rl_cancel))
                .setText("取消");
        ((Button) vwDialog.findViewById(R.id.Rl_cancel))
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (type == 1) selectedIds.clear();
                    }
                });
        ((Button) vwDialog.findViewById(R.id.Rl_confirm))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        deleteSelected();
                    }
                });
    }

    /**
     * Deletes each selected id from local storage, then rebuilds the adapter from a fresh read
     * rather than removing rows one by one.
     */
    private void deleteSelected() {
        for (int i = 0; i < selectedIds.size(); i++) {
            FavoriteUtils.removeFavorite(context, selectedIds.get(i));
            Log.i("retrofit", "本地删除 " + selectedIds.get(i));
        }
        List<Favorite> favorites = FavoriteUtils.getFavorites(context);
        // 倒序
        Collections.reverse(favorites);
        Log.i("retrofit", "重新获取收藏集合，长度 = " + favorites.size());
        // onToggle receives whether any favorite remains; deleting the last one of one reports
        // false.
        listener.onToggle(favorites != null && favorites.size() > 0);
        setItems(favorites);
        selectedIds.clear();
        // The selection was just cleared, so the reported count is reset to 0.
        listener.onPositionChanged(0);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_local, parent, false);
        return new SoftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder v, int position) {
        final SoftViewHolder holder = (SoftViewHolder) v;
        // Forces the row's content part to the full screen width on every bind.
        holder.favorite_layout.getLayoutParams().width = ScreenUtils2.getScreenWidth(context);
        Favorite item = items.get(position);
        // With no picture, the URI is set to null so a recycled row does not keep the previous
        // item's image.
        if (!TextUtils.isEmpty(item.getContentPic()))
            holder.image.setImageURI(Uri.parse(item.getContentPic()));
        else
            holder.image.setImageURI((Uri) null);
        holder.title.setText(item.getContentName());
        holder.show_time.setText(item.getLiveName());
        holder.favorite_layout.setOnClickListener(this);
        holder.favorite_layout.setTag(position);
        holder.delete_check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The listener and tag are set before setChecked below, so the callback that setChecked
        // can trigger adds or removes this row's own id. The contains checks there prevent
        // duplicates.
        holder.delete_check.setOnCheckedChangeListener(this);
        holder.delete_check.setTag(item.getId());
        if (selectedIds.contains(item.getId())) holder.delete_check.setChecked(true);
        else holder.delete_check.setChecked(false);
        holder.favorite_layout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // A tap while any menu is open only closes that menu.
                        if (isMenuOpen()) {
                            closeMenu();
                        } else {
                            // getAdapterPosition gives the row's current position, not the one
                            // captured at bind time.
                            final int pos = holder.getAdapterPosition();
                            listener.onItemClick(view, pos);
                        }
                    }
                });
        holder.btn_Delete.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The slide-out delete button reports its row through onItemLongClick.
                        final int pos = holder.getAdapterPosition();
                        listener.onItemLongClick(view, pos);
                    }
                });
    }

    @Override
    public void onMenuOpened(View menuView) {
        this.menuView = (SlidingButtonView) menuView;
    }

    public void setListener(ItemEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void closeOtherMenu(SlidingButtonView sMenu) {
        if (isMenuOpen() && menuView != sMenu) {
            closeMenu();
        }
    }

    /**
     * Rebinds every row so checkboxes appear or disappear. Leaving edit mode drops all selected
     * ids.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) selectedIds.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds every non-empty id not already selected, then reports the count. For example, 5 items
     * with one empty id report 4.
     */
    public void selectAll(boolean selected) {
        if (selected) {
            for (int i = 0; i < items.size(); i++) {
                Favorite favorite = getItem(i);
                if (!TextUtils.isEmpty(favorite.getId()) && !selectedIds.contains(favorite.getId()))
                    selectedIds.add(favorite.getId());
            }
            listener.onPositionChanged(selectedIds.size());
        } else {
            // Deselecting reports 0 before the list is emptied; both orders give the same count to
            // the listener.
            listener.onPositionChanged(0);
            selectedIds.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Number of selected ids, 0 when none are selected.
     */
    public int getSelectedCount() {
        return selectedIds != null && selectedIds.size() > 0 ? selectedIds.size() : 0;
    }

    /**
     * Opens the bulk-delete confirmation only when something is checked; otherwise it shows a
     * toast.
     */
    public void onDeleteClick() {
        if (selectedIds != null && selectedIds.size() > 0)
            showDeleteDialog(2);
        else
            NetworkUtils.showToast(context, "您还没有勾选要删除的节目！");
    }

    /**
     * Requires an open menu, since menuView is dereferenced; callers test isMenuOpen first.
     */
    public void closeMenu() {
        menuView.closeMenu();
        menuView = null;
    }

    /**
     * Replaces any selection with this row's id and asks for confirmation, so confirming deletes
     * only this favorite.
     */
    public void selectSingle(int position) {
        selectedIds.clear();
        selectedIds.add(items.get(position).getId());
        showDeleteDialog(1);
        if (isMenuOpen()) {
            closeMenu();
        }
    }

    /**
     * True exactly when a sliding menu has been recorded as open.
     */
    public Boolean isMenuOpen() {
        Boolean result;
        if (menuView != null) {
            result = true;
        } else {
            Log.i("asd", "mMenu为null");
            result = false;
        }
        return result;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            // 判断列表里面是否有该ID
            if (!selectedIds.contains(compoundButton.getTag()))
                selectedIds.add((String) compoundButton.getTag());
        } else {
            if (selectedIds.contains(compoundButton.getTag()))
                selectedIds.remove(compoundButton.getTag());
        }
        // In both branches the reported number equals the selected count; for example, checking 3
        // of 5 reports 3.
        if (selectedIds.size() == items.size())
            listener.onPositionChanged(items.size());
        else
            listener.onPositionChanged(selectedIds.size());
    }

    @Override
    public void onClick(View view) {
        if (!editMode) {
            int position = (Integer) view.getTag();
            Favorite favorite = items.get(position);
            if (TextUtils.isEmpty(favorite.getId()) || TextUtils.isEmpty(favorite.getType())) {
                NetworkUtils.showToast(context, "该节目异常看看别的节目吧");
                return;
            }
            PlayDetailLauncher.openPlayDetail(context,
                    favorite.getId(), favorite.getType(),
                    favorite.getStartTime(), "", favorite.getContentName(),
                    favorite.getLiveName(), favorite.getContentPic(),
                    "",
                    favorite.getContentName());
        }
    }

    /**
     * The row's root view is cast to SlidingButtonView, so the layout must use it. The adapter is
     * registered so menu events reach onMenuOpened and closeOtherMenu.
     */
    public class SoftViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.search_item)
        LinearLayout search_item;
        @Bind(R.id.tv_delete)
        TextView btn_Delete;
        @Bind(R.id.image)
        SimpleDraweeView image;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.show_time)
        TextView show_time;
        @Bind(R.id.checkbox)
        CheckBox delete_check;
        @Bind(R.id.layout_)
        ViewGroup favorite_layout;

        public SoftViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ((SlidingButtonView) itemView).setSlidingButtonListener(FavoriteListAdapter.this);
        }
    }
}
