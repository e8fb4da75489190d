/*
 * Shows a channel's program schedule as list rows, each with a start time (HH:mm), a title and a
 * checkbox whose background marks the program as upcoming, live or ended. Clicks on upcoming rows
 * go to the adapter's own listener, which adds or removes a LiveAlert reservation through
 * AppointmentHelper, keeps the "bookCount" preference in step, and then refreshes alarms. Clicks
 * on all other rows go to the listener passed to setItemClickListener. getView stores the parent
 * and the DAO when it inflates a row, and the reservation listener reads both, so at least one row
 * must be created before any click is handled.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.DetailMenuBean;
import com.cmcc.migutvtwo.dao.GreenDaoHelper;
import com.cmcc.migutvtwo.dao.LiveAlert;
import com.cmcc.migutvtwo.dao.LiveAlertDao;
import com.cmcc.migutvtwo.ui.widget.banner.ProgramInfo;
import com.cmcc.migutvtwo.util.AlarmReceiver;
import com.cmcc.migutvtwo.util.AppointmentHelper;
import com.cmcc.migutvtwo.util.FileLogger;
import com.cmcc.migutvtwo.util.PreferenceStore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EpgReservationAdapter extends BaseListAdapter<DetailMenuBean.BodyEntity.ContentListEntity> {
    private ProgramInfo selector;
    private PreferenceStore preferences;
    private View.OnClickListener itemClickListener;
    private GreenDaoHelper daoHelper;
    private LiveAlertDao alertDao;
    /**
     * Holds the parent of the list that inflated a row. The reservation listener takes its Context
     * from this field for AppointmentHelper and PreferenceStore.
     */
    private ViewGroup parent2;
    private int itemType = 0;
    public EpgReservationAdapter(ProgramInfo selector, int itemType) {
        this.selector = selector;
        this.itemType = itemType;
    }

    /**
     * 将时间转为毫秒值
     *
     * @param time 时间
     */
    public Long parseTime(String time) {
        // Parses a 14-digit yyyyMMddHHmmss string in the device's default time zone and returns
        // epoch milliseconds. If parsing fails, d stays null and the return line throws a
        // NullPointerException. The only caller shown handles this in its catch-all.
        SimpleDateFormat inputFormate = new SimpleDateFormat("yyyyMMddHHmmss");
        Date d = null;
        try {
            d = inputFormate.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime();
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent and the DAO are captured only when a fresh row is inflated. Recycled rows
        // reuse the values stored earlier.
        if (convertView == null) {
            this.parent2 = parent;
            daoHelper = GreenDaoHelper.getInstance(parent.getContext());
            alertDao = daoHelper.getLiveAlertDao();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_vertical_detail_cont_epg, setParent(parent), false);
            convertView.setTag(new EpgViewHolder(convertView));
        }
        EpgViewHolder holder = (EpgViewHolder) convertView.getTag();
        holder.bind(getItem(position),position);

        return convertView;
    }

    private final class EpgViewHolder {
        private TextView timeView;
        private TextView messageView;
        private CheckBox checkBox;
        private RelativeLayout itemLayout;

        private EpgViewHolder(View rootView) {
            preferences = new PreferenceStore(rootView.getContext());
            this.timeView = (TextView) rootView.findViewById(R.id.time);
            this.messageView = (TextView) rootView.findViewById(R.id.msg);
            this.checkBox = (CheckBox) rootView.findViewById(R.id.checkbox);
            this.itemLayout = (RelativeLayout) rootView.findViewById(R.id.epg_item_layout);
        }

        private void bind(DetailMenuBean.BodyEntity.ContentListEntity programInfo, final int position) {
            if (programInfo == null || selector == null) {
                return;
            }
            String playbackbegin = programInfo.getPlaybackbegin();
            //判断节目开始播放时间
            if (!TextUtils.isEmpty(playbackbegin)) {
                // Requires at least 14 characters. Characters 8–9 are the hour and 10–11 the
                // minute, so a value ending in "220000" shows "22:00". A shorter value leaves
                // timeView with the text from whatever row last used this recycled view.
                if (playbackbegin.length() > 13) {
                    playbackbegin = playbackbegin.substring(8, 10) + ":" + playbackbegin.substring(10, 12);
                    if (timeView != null) {
                        timeView.setText(playbackbegin);//20151022220000
                    }
                }
            }
            if (messageView != null) {
                messageView.setText(programInfo.getTitle());
            }
            Date date = new Date();//直接得到时间
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            // The current time is formatted in the same yyyyMMddHHmmss pattern as the start and
            // end strings. Because the fields run from year down to second, comparing the three
            // strings as longs gives the same order as comparing the times.
            String now = format.format(date);
            String start = programInfo.getPlaybackbegin();
            String end = programInfo.getPlaybackend();
            if (itemLayout != null && checkBox != null) {
                //判断节目开始播放时间
                if (!TextUtils.isEmpty(now) && !TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)
                        && now.length() > 13 && start.length() > 13 && end.length() > 13) {
                    try {
                        long mCurrentTime = Long.parseLong(now);
                        long mStartTime = Long.parseLong(start);
                        long mEndTime = Long.parseLong(end);
                        // For example, with now ending 213000 and start ending 220000, the row is
                        // upcoming and gets the reservation toggle. A current time exactly equal
                        // to the start matches neither of the first two tests, so it gets the
                        // ended styling.
                        if (mCurrentTime < mStartTime) {
                            itemLayout.setTag(R.id.tag_detail_item, programInfo);
                            itemLayout.setOnClickListener(reservationClickListener);
                            checkBox.setBackgroundResource(R.drawable.btn_checkbox_live);
                        } else if (mCurrentTime > mStartTime && mCurrentTime < mEndTime) {
                            itemLayout.setTag(R.id.tag_detail_item, programInfo);
                            itemLayout.setOnClickListener(itemClickListener);
                            checkBox.setBackgroundResource(R.drawable.fulllive);
                        } else {
                            itemLayout.setTag(R.id.tag_detail_item, programInfo);
                            itemLayout.setOnClickListener(itemClickListener);
                            checkBox.setBackgroundResource(R.drawable.old_live_off);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        itemLayout.setTag(R.id.tag_detail_item, programInfo);
                        itemLayout.setOnClickListener(itemClickListener);
                        checkBox.setBackgroundResource(R.drawable.old_live_off);
                    }
                } else {
                    itemLayout.setTag(R.id.tag_detail_item, programInfo);
                    itemLayout.setOnClickListener(itemClickListener);
                    checkBox.setBackgroundResource(R.drawable.old_live_off);
                }
            }
            //时间和文本颜色设置 。
            if (timeView != null && messageView != null) {
                // The row is drawn in black when the selector's getDashUrl value equals this
                // program's id. Every other row is drawn gray.
                if (selector.getDashUrl() != null && selector.getDashUrl().equals(programInfo.getId())) {
                    //设置时间和文本颜色
                    timeView.setTextColor(timeView.getContext().getResources().getColor(R.color.black));
                    messageView.setTextColor(timeView.getContext().getResources().getColor(R.color.black));

                } else {
                    //设置时间和文本颜色
                    timeView.setTextColor(timeView.getContext().getResources().getColor(R.color.center_text_gray));
                    messageView.setTextColor(timeView.getContext().getResources().getColor(R.color.center_text_gray));
                }
            }
            //预约时查询条件设置
            try {
                String contid = programInfo.getId();
                //objectId检索条件。
                String contidStr = contid;
                // A reservation is stored under the program id as the LiveAlert Id. The checkbox
                // is checked when at least one matching row exists. The query runs on every bind,
                // on the thread calling getView.
                de.greenrobot.dao.query.WhereCondition whereCondition = LiveAlertDao.Properties.Id.eq(contidStr);
                List<LiveAlert> listAlert = alertDao.queryBuilder().where(whereCondition).list();
                if (checkBox != null) {
                    if (listAlert != null && listAlert.size() > 0) {
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                    }
                }
            } catch (Exception e) {
                FileLogger.logError("dev, 预约状态查询异常 = " + e.getMessage());
            }
        }

    }

    /**
     * Toggles the reservation for the clicked row. It reads the program from the tag that bind
     * placed on the item layout, and finds the checkbox inside the clicked view.
     */
    private View.OnClickListener reservationClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                CheckBox checkBox = (CheckBox) v.findViewById(R.id.checkbox);
                DetailMenuBean.BodyEntity.ContentListEntity contentListEntity = (DetailMenuBean.BodyEntity.ContentListEntity) v.getTag(R.id.tag_detail_item);
                String id = contentListEntity.getId();
                //objectId检索条件。
                de.greenrobot.dao.query.WhereCondition whereCondition = LiveAlertDao.Properties.Id.eq(id);
                List<LiveAlert> listAlert = alertDao.queryBuilder().where(whereCondition).list();
                if (listAlert != null && listAlert.size() > 0) {
                    FileLogger.logError("LIVE, 取消预约移除数据库 = " + listAlert.get(0).toString());
                    // Only the first matching alert is passed to deleteAppointment. bookCount is
                    // decremented but never goes below 0: a stored 0 stays 0.
                    AppointmentHelper.deleteAppointment(parent2.getContext(), listAlert.get(0).getId());
                    int bookCount = PreferenceStore.getInstance(parent2.getContext()).getInt("bookCount");// 客户端成功&&预约数量减1
                    if (bookCount > 0) {
                        PreferenceStore.getInstance(parent2.getContext()).putInt("bookCount", bookCount - 1);
                    } else {
                        PreferenceStore.getInstance(parent2.getContext()).putInt("bookCount", 0);
                    }
                    //更改checkbox状态
                    checkBox.setChecked(false);
                } else {
                    String beginTime = contentListEntity.getPlaybackbegin();
                    Log.i("LIVE", "beginTime = ：" + beginTime);
                    // parseTime runs before the length check below, so a malformed begin time
                    // throws here and goes straight to the catch block without inserting anything.
                    Long mStartTime = parseTime(beginTime);
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    // The time string always ends in ":00", whatever the seconds were in the begin
                    // time.
                    SimpleDateFormat formatter1 = new SimpleDateFormat("HH:mm:00");
                    Date curDat = new Date(mStartTime);
                    String date = formatter.format(curDat);//获取年月日
                    String time = formatter1.format(curDat);//获取时分秒
                    Log.i("LIVE", "beginTime date = ：" + date);
                    Log.i("LIVE", "beginTime time = ：" + time);
                    // An alert is added only when the begin time has the full 14 characters.
                    // Otherwise nothing is stored and the checkbox is left unchanged.
                    if (!TextUtils.isEmpty(beginTime) && beginTime.length() > 13) {
                        LiveAlert liveAlert = new LiveAlert();
                        liveAlert.setId(id);//id
                        liveAlert.setContid(id);//节目id
                        // The publisher name and the image URL are packed into one field,
                        // separated by a comma.
                        liveAlert.setLiveName(contentListEntity.getPublisherName() + "," + contentListEntity.getImageUrl());//频道名+图片地址
                        liveAlert.setTitle(contentListEntity.getTitle());
                        liveAlert.setDate(date);//日期
                        liveAlert.setTime(time);//时间
                        liveAlert.setAlert_time(curDat);//节目开始时间类型date
                        liveAlert.setType(contentListEntity.getType());
                        FileLogger.logError("LIVE, 预约成功插入数据库 = " + liveAlert.toString());
                        AppointmentHelper.addAppointment(parent2.getContext(), liveAlert);
                        int bookCount = PreferenceStore.getInstance(parent2.getContext()).getInt("bookCount");// 预约数量加1
                        PreferenceStore.getInstance(parent2.getContext()).putInt("bookCount", bookCount + 1);
                        //更改checkbox状态
                        checkBox.setChecked(true);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                FileLogger.logDebug("dev, 预约操作异常" + e.getMessage());
            }
            /**
             * 直播预约通知函数
             */
            AlarmReceiver.refreshAlarms(v.getContext());
        }
    };
}
