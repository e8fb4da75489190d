/*
 * Shows the user's saved live-program reminders in a RecyclerView, with per-row sliding menus, an
 * edit mode with checkboxes, and a tap that opens playback once the program has started. Rows come
 * from items in the base adapter, and the selection is kept in selectedIds as alert IDs. The
 * checkboxes, selectAll, the single-row delete and the confirm dialog all share that list.
 * Deletion only happens from the confirm button of showDeleteConfirm, which calls deleteSelected
 * to remove the stored appointments, reload and re-sort them, and refresh the list. Counts and
 * navigation are reported through the ItemEventListener, which must be set before any click, check
 * change or delete.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.dao.LiveAlert;
import com.cmcc.migutvtwo.ui.ItemEventListener;
import com.cmcc.migutvtwo.ui.base.BaseRecyclerAdapter;
import com.cmcc.migutvtwo.util.AppointmentHelper;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.PlayDetailLauncher;
import com.cmcc.migutvtwo.util.ScreenUtils2;
import com.cmcc.migutvtwo.util.SlidingButtonView;
import com.cmcc.migutvtwo.util.StringUtils2;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Acts as its own click, checkbox and sliding-menu listener, so one adapter instance handles
 * events for all rows.
 */
public class LiveAlertListAdapter extends BaseRecyclerAdapter<LiveAlert> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,SlidingButtonView.SlidingButtonListener {

    /**
     * The row whose sliding menu last reported open; null means none is open, and isMenuOpen
     * relies on that.
     */
    private SlidingButtonView openMenu = null;
    private boolean editMode;
    /**
     * Holds alert IDs rather than positions, so checkbox state survives holder recycling: each
     * bind checks its row's ID against this list.
     */
    private List<String> selectedIds;
    private ItemEventListener itemActionListener;
    /**
     * Holds whichever dialog either dialog method showed last; each button dismisses whatever this
     * field holds at click time.
     */
    Dialog dialog;
    private Context context3;

    public LiveAlertListAdapter(Context context) {
        super(context);
        this.context3 = context;
        selectedIds = new ArrayList<String>();
    }

    /**
     * Mode 1 is the single-row delete from deleteItem, and mode 2 is the edit-mode delete from
     * confirmDelete. Only mode 1 clears the selection on cancel, because deleteItem replaced the
     * selection with one row's ID, while an edit-mode selection survives a cancel. The dialog is
     * shown before its content view is set, and then the custom layout's text and buttons are
     * filled in.
     */
    private void showDeleteConfirm(final int mode) {
        View root = LayoutInflater.from(context3).inflate(R.layout.dialog_prompt_newdialog, null);
        dialog = new AlertDialog.Builder(context3).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(root);
        root.findViewById(R.id.Tv_title).setVisibility(View.VISIBLE);
        root.findViewById(R.id.Tv_content).setVisibility(View.VISIBLE);
        ((TextView) root.findViewById(R.id.Tv_content)).setText("将删除所选中的预订信息，是否删除？");
        ((Button) root.findViewById(R.id.Rl_confirm)).setText("确定");
        ((Button) root.findViewById(R.id.Rl_cancel)).setText("取消");
        root.findViewById(R.id.Rl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (dialog != null) {
                    dialog.dismiss();
                }
                if(mode==1){
                    if(selectedIds!=null){
                        selectedIds.clear();
                    }
                }
            }
        });
        root.findViewById(R.id.Rl_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                deleteSelected();
            }
        });
    }

    /**
     * An empty selection removes nothing, one ID uses the single-delete helper, and several IDs
     * use the batch helper. The list is then rebuilt from storage instead of removing rows
     * locally, so it matches what was persisted.
     */
    private void deleteSelected() {

        if (selectedIds.size() > 1) {
            AppointmentHelper.deleteAppointments(context, selectedIds);
        } else if (selectedIds.size() == 1) {
            AppointmentHelper.deleteAppointment(context, selectedIds.get(0));
        }
        List<LiveAlert> cachedAppointments = AppointmentHelper.loadAppointments(context);
        // Collections.sort is stable, so reversing first places alerts with equal date and time in
        // the reverse of their stored order.
        Collections.reverse(cachedAppointments);
        //预约按日期排序
        Collections.sort(cachedAppointments, new Comparator() {

            @Override
            public int compare(Object lhs, Object rhs) {
                return compareAlerts((LiveAlert) lhs, (LiveAlert) rhs);
            }

            // Keys compare as plain strings: a time of "20:30" becomes "2030" appended to the
            // date, so alerts on the same date order by hour and minute. A time stored as
            // "20:30:00" gives "203000", which sorts after "2030" for the same minute because the
            // shorter prefix is smaller.
            private int compareAlerts(LiveAlert lhs, LiveAlert rhs) {
                //将日期与去掉“:”的时间拼接后按字符串比较
                String lhsKeyStr=lhs.getDate()+lhs.getTime().replace(":","");
                String rhsKeyStr=rhs.getDate()+rhs.getTime().replace(":","");
                // The two conditionals reduce compareTo to -1, 0 or 1.
                int p=lhsKeyStr.compareTo(rhsKeyStr) > 0 ? 1 : 0 ;
                return  lhsKeyStr.compareTo(rhsKeyStr) < 0 ? -1 :p ;
            }
        });
        // Reports whether any alerts remain, installs the sorted list, clears the selection and
        // reports zero selected before redrawing.
        itemActionListener.onToggle(cachedAppointments != null && cachedAppointments.size() > 0);
        setItems(cachedAppointments);
        selectedIds.clear();
        itemActionListener.onPositionChanged(0);
        notifyDataSetChanged();
    }
    private void showNotStartedDialog() {
        View root = LayoutInflater.from(context3).inflate(R.layout.dialog_prompt_newdialog, null);
        dialog = new AlertDialog.Builder(context3).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(root);
        root.findViewById(R.id.Tv_title).setVisibility(View.VISIBLE);
        root.findViewById(R.id.Tv_content).setVisibility(View.VISIBLE);
        root.findViewById(R.id.Rl_cancel).setVisibility(View.GONE);
        ((TextView) root.findViewById(R.id.Tv_content)).setText("节目尚未开始，请耐心等待...");
        ((Button) root.findViewById(R.id.Rl_confirm)).setText("确定");
        root.findViewById(R.id.Rl_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_livea_alert, parent, false);
        return new SoftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder ho, int position) {
        final SoftViewHolder holder= (SoftViewHolder) ho;
        if(holder.live_alert_layout!=null){
            // Stretches the content layout to the full screen width on every bind.
            holder.live_alert_layout.getLayoutParams().width = ScreenUtils2.getScreenWidth(context);
        }
        LiveAlert item=items.get(position);
        if(holder.mShowTime!=null){
            // The time is shown only when both date and time are non-empty; otherwise it is
            // blanked, so a recycled row does not keep an earlier alert's time.
            if(!TextUtils.isEmpty(item.getDate()) && !TextUtils.isEmpty(item.getTime())){
                String showTime=StringUtils2.formatMonthDay(item.getDate())+"  "+item.getTime();
                holder.mShowTime.setText(showTime);
            }else {
                holder.mShowTime.setText("");
            }
        }
        if(holder.mTitle!=null){
            if(!TextUtils.isEmpty(item.getTitle())){
                holder.mTitle.setText(item.getTitle());
            }else{
                holder.mTitle.setText("");
            }
        }
        //频道名称+图片
        if (!TextUtils.isEmpty(item.getLiveName())) {
            // The live name holds a channel name and an image URI separated by a comma, so
            // "name,uri" sets the channel text to "name" and the image to "uri". Only a value with
            // exactly two parts updates either view.
            String [] str = item.getLiveName().split(",");
            if(str!=null){
                if(str.length==2){
                    if(holder.mChannelName!=null){
                        holder.mChannelName.setText(str[0]);
                    }
                    if(holder.imgView!=null){
                        holder.imgView.setImageURI(Uri.parse(str[1]));
                    }
                }
            }
        }
        if(holder.live_alert_layout!=null){
            holder.live_alert_layout.setOnClickListener(this);
            holder.live_alert_layout.setTag(position);
        }
        if (holder.delete_check != null) {
            // Checkboxes are visible only in edit mode.
            holder.delete_check.setVisibility(editMode ? View.VISIBLE : View.GONE);
            // The listener and the tag holding this row's ID are set before setChecked, so any
            // check-change callback that setChecked fires updates selectedIds for the right alert.
            holder.delete_check.setOnCheckedChangeListener(this);
            holder.delete_check.setTag(item.getId());
            if (selectedIds.contains(item.getId())) {
                holder.delete_check.setChecked(true);
            } else {
                holder.delete_check.setChecked(false);
            }
        }
        if(holder.live_alert_layout!=null){
            // The adapter position is read at click time because the bound position can be stale
            // after inserts or removals. A tap while any row's menu is open only closes that menu.
            holder.live_alert_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isMenuOpen()) {
                        closeMenu();
                    } else {
                        int n = holder.getAdapterPosition();
                        itemActionListener.onItemClick(v, n);
                    }
                }
            });
        }
        if(holder.btn_Delete!=null){
            // The delete button revealed by sliding reports the row's current position to
            // onItemLongClick, and the listener decides what happens next.
            holder.btn_Delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int n = holder.getAdapterPosition();
                    itemActionListener.onItemLongClick(v, n);

                }
            });
        }
    }
    //获得当前已经打开的ViewHolder
    @Override
    public void onMenuOpened(View view) {
        // Records the row whose menu just opened, so a later tap or another row's slide can close
        // it.
        openMenu = (SlidingButtonView) view;

    }
    public void setItemActionListener(ItemEventListener listener) {
        this.itemActionListener = listener;
    }

    @Override
    public void closeOtherMenu(SlidingButtonView view) {
        // Closes the recorded menu only when a different row starts sliding, so a row never closes
        // its own menu.
        if (isMenuOpen() && openMenu != view) {
            closeMenu();
        }
    }

    public void setEditMode(boolean state) {
        this.editMode = state;
        // Leaving edit mode drops the selection, and the redraw shows or hides every row's
        // checkbox.
        if (!editMode) {
            selectedIds.clear();
        }
        notifyDataSetChanged();
    }

    public void selectAll(boolean flag) {
        if (flag) {
            for (int i = 0; i < items.size(); i++) {
                LiveAlert bean= getItem(i);
                // Skips empty and already selected IDs, so the reported count can be smaller than
                // the number of items.
                if (!TextUtils.isEmpty(bean.getId()) && !selectedIds.contains(bean.getId())) {
                    selectedIds.add(bean.getId());
                }
            }
            itemActionListener.onPositionChanged(selectedIds.size());
        } else {
            itemActionListener.onPositionChanged(0);
            selectedIds.clear();
        }
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        // Returns 0 when selectedIds is null or empty, otherwise its size.
        return selectedIds != null && selectedIds.size() > 0 ? selectedIds.size() : 0;
    }

    public void confirmDelete() {
        if (selectedIds != null && selectedIds.size() > 0) {
            // Mode 2 keeps the selection if the user cancels; an empty selection shows a toast
            // instead of the dialog.
            showDeleteConfirm(2);
        } else {
            NetworkUtils.showToast(context,"您还没有勾选要删除的节目！");
        }
    }


    public void closeMenu() {
        // Precondition: openMenu must be non-null, or this throws NullPointerException. Every
        // caller in this class checks isMenuOpen first.
        openMenu.closeMenu();
        openMenu = null;
    }
    public void deleteItem(int position) {
        if (selectedIds != null) {
            // Replaces any existing selection with this row's ID, so confirming deletes exactly
            // that alert.
            selectedIds.clear();
            selectedIds.add(items.get(position).getId());
        }
        showDeleteConfirm(1);
        if (isMenuOpen()) {
            closeMenu();
        }

    }

    /**
     * Returns a boxed Boolean that callers unbox in if conditions; it is never null.
     */
    public Boolean isMenuOpen() {
        if (openMenu != null) {
            return true;
        } else {
            Log.i("asd","mMenu为null");
            return false;
        }
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The tag is the row's alert ID from onBindViewHolder. The contains checks keep the
            // list free of duplicates and make repeated callbacks harmless.
            if (!selectedIds.contains(buttonView.getTag())) {
                selectedIds.add((String)buttonView.getTag());
            }
        } else {
            if (selectedIds.contains(buttonView.getTag())) {
                selectedIds.remove(buttonView.getTag());
            }
        }
        if (selectedIds.size() == items.size()) {
            itemActionListener.onPositionChanged(items.size());
        } else {
            itemActionListener.onPositionChanged(selectedIds.size());
        }
    }


    @Override
    public void onClick(View view) {
        // Taps do nothing in edit mode.
        if(!editMode){
            //预约的时间和当前时间作比较，确定是否开始节目
            String nowTime=new SimpleDateFormat("MM-dd HH:mm").format(new Date(System.currentTimeMillis()));
            LiveAlert tapped=items.get((Integer) view.getTag());
            String showTime=StringUtils2.formatMonthDay(tapped.getDate())+"  "+tapped.getTime();
            //去掉时间中的“-”、空格和“:”后转换成Long值
            //时间存为“HH:mm”或“HH:mm:00”，只比较到分钟
            String showTimeStr=showTime.replace("-","").replace(" ","").replace(":","").substring(0, 8);
            String nowTimeStr=nowTime.replace("-","").replace(" ","").replace(":","");
            Long showTimeValue=Long.parseLong(showTimeStr);
            Long nowTimeValue=Long.parseLong(nowTimeStr);
            // Playback opens once the current minute reaches the show time; earlier taps get the
            // not-started dialog.
            if(nowTimeValue>=showTimeValue){
                // Both ID and type are needed to open playback; if either is empty, a toast is
                // shown instead.
                if(!TextUtils.isEmpty(items.get((Integer) view.getTag()).getId()) && !TextUtils.isEmpty(items.get((Integer) view.getTag()).getType())){
                    int n = (int) view.getTag();
                    // Date and time are passed concatenated as a single argument.
                    PlayDetailLauncher.openPlayDetail(context3, items.get(n).getId(), items.get(n).getType(), items.get(n).getDate() + items.get(n).getTime(), "", items.get(n).getTitle(),
                            items.get(n).getLiveName(),items.get(n).getNum(), "", items.get(n).getTitle());
                }else{
                    NetworkUtils.showToast(context,"该节目异常看看别的节目吧");
                }
            }else{
                showNotStartedDialog();
            }
        }
    }
    public class SoftViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_live_alert_time)
        TextView mShowTime;
        @Bind(R.id.tv_live_alert_title)
        TextView mTitle;
        @Bind(R.id.tv_live_alert_channel)
        TextView mChannelName;
        @Bind(R.id.checkbox)
        CheckBox delete_check;
        @Bind(R.id.layout_)
        LinearLayout live_alert_layout;
        @Bind(R.id.image)
        ImageView imgView;
        @Bind(R.id.tv_delete)
        TextView btn_Delete;

        @Bind(R.id.search_item)
        LinearLayout search_item;

        /**
         * Binding runs first so the fields are set before any menu callback arrives. The row's
         * root view must be a SlidingButtonView, because the constructor casts it to register this
         * adapter for menu open and close callbacks.
         */
        public SoftViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            ((SlidingButtonView)view).setSlidingButtonListener(LiveAlertListAdapter.this);
        }
    }
}
