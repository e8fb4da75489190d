/*
 * Renders a live-show collection entry whose clicks either toggle a local start-time reminder or
 * open the entry. A click reads the entry from the clicked view's tag. For status "1" it flips the
 * stored alert through setLiveAlert, re-reads it with hasAlert to pick the button icon and, when
 * an alert now exists, later hands the clicked view to the shared static handler. Both alert
 * methods build the same key from contId, the start date and the collection id, and both query the
 * greenDAO LiveAlertDao obtained in the constructor.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.LiveProgramItem;
import com.cmcc.migutvtwo.dao.GreenDaoHelper;
import com.cmcc.migutvtwo.dao.LiveAlert;
import com.cmcc.migutvtwo.dao.LiveAlertDao;
import com.cmcc.migutvtwo.util.AlarmReceiver;
import com.cmcc.migutvtwo.util.ProgramNavigator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LiveShowCollectionView extends RelativeLayout implements View.OnClickListener {

    @Bind(R.id.layout_grid)
    GridLayout mGridView;
    /**
     * Obtained from the GreenDaoHelper singleton in the constructor; every alert read and write
     * goes through it.
     */
    private LiveAlertDao alertDao;
    /**
     * Static, so every instance shares it; the delayed follow-up message in onClick is posted only
     * when it is non-null.
     */
    private static Handler handler;


    /**
     * Returns true when at least one stored alert has the key contId + start date + collection id;
     * an empty start time skips the lookup and yields false.
     */
    private boolean hasAlert(LiveProgramItem.LiveShowListEntity.CollectionListEntity entity) {
        boolean flag = false;
        if (!TextUtils.isEmpty(entity.getStartTime())) {
            // The start time must be a numeric epoch-millisecond string; it is parsed before the
            // try block, so a NumberFormatException reaches the caller.
            Date startDate = new Date(Long.parseLong(entity.getStartTime()));
            // Formatting uses the default time zone, so the date part of the key is the local
            // calendar day; one collection shown on two different days gets two distinct keys.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            /**
             *  提醒ID: contID+开播日期+collectionId
             */
            String contId = entity.getContid();
            String dateStr = dateFormat.format(startDate);
            String collectionId = entity.getId();
            String id = contId + dateStr + collectionId;
            try {
                List<LiveAlert> liveAlerts = alertDao.queryBuilder()
                        .where(LiveAlertDao.Properties.Id.eq(id)).list();
                if (liveAlerts != null && liveAlerts.size() > 0) {
                    flag = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any query failure deletes every stored alert, not just this one, and the method
                // then reports false.
                alertDao.deleteAll();
            }
        }
        return flag;
    }

    /**
     * Toggles the reminder: it deletes all alerts with the key if any exist, otherwise it inserts
     * a new one, so a following hasAlert reflects the new state.
     */
    private void setLiveAlert(LiveProgramItem.LiveShowListEntity.CollectionListEntity entity) {
        if (!TextUtils.isEmpty(entity.getStartTime())) {
            Date startDate = new Date(Long.parseLong(entity.getStartTime()));
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

            String contId = entity.getContid();
            String collection = entity.getId();
            String date = dateFormat.format(startDate);
            String time = timeFormat.format(startDate);
            String title = entity.getTitle();
            String extend1 = entity.getExtend1();
            String pic = entity.getImage();
            String id = contId + date + collection;
            try {
                List<LiveAlert> liveAlerts = alertDao.queryBuilder()
                        .where(LiveAlertDao.Properties.Id.eq(id)).list();
                if (null != liveAlerts && liveAlerts.size() > 0) {
                    alertDao.deleteInTx(liveAlerts);
                } else {
                    // The image field stores a fixed label and a comma before the picture, extend1
                    // fills two fields, and AlarmReceiver.toAlertTime derives the alert time from
                    // the same date and time strings.
                    LiveAlert alert = new LiveAlert(id, collection, date, time, title, contId, "现场," + pic, extend1, AlarmReceiver.toAlertTime(date, time), extend1);
                    alertDao.insert(alert);
                }
            } catch (Exception e) {
                e.printStackTrace();
                alertDao.deleteAll();
            }
        }
    }

    @Override
    public void onClick(final View v) {
        LiveProgramItem.LiveShowListEntity.CollectionListEntity tag = (LiveProgramItem.LiveShowListEntity.CollectionListEntity) v.getTag();
        ImageView reservationBtn = (ImageView) v.findViewById(R.id.live_play_reservation);
        // Only status "1" with a reservation button inside the clicked view toggles a reminder;
        // any other status, or a missing button, opens the entry instead.
        if ("1".equals(tag.getStatus()) && reservationBtn != null) {
            setLiveAlert(tag);
            // The store is re-queried instead of assuming the toggle worked, so if the toggle
            // failed and the table was cleared, the icon shows the unreserved state.
            if (hasAlert(tag)) {
                reservationBtn.setImageResource(R.drawable.ic_success_reservation_btn);
                // After 2000 ms a message with what 0 and the clicked view as obj is sent to the
                // handler.
                if (handler != null) handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Message message = handler.obtainMessage();
                        message.what = 0;
                        message.obj = v;
                        message.sendToTarget();
                    }
                }, 2000);
            } else {
                reservationBtn.setImageResource(R.drawable.ic_reservation_btn);
            }
        } else {
            ProgramNavigator.openCollectionEntry(getContext(), tag);
        }
    }

    public LiveShowCollectionView(Context context) {
        super(context);
        alertDao = GreenDaoHelper.getInstance(context).getLiveAlertDao();
    }
}
