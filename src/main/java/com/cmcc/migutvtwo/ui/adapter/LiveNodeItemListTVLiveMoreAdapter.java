/*
 * Shows TV live programs from search results as cards and lets the user watch, replay or book each
 * one. onBindViewHolder fills a card from a TVLiveMore item and picks the button label from
 * SearchTimeChangeHelper.liveOrLookback. For a logged-in user it shows 已预约 when the LiveAlert
 * table already holds the item's id. The button's listener treats that label as the booking state:
 * it adds or deletes a LiveAlert through AppointmentHelper, adjusts the stored bookCount and
 * refreshes alarms. The card's listener opens the play page unless the label says the program has
 * not aired yet.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.SearchVideoInfo;
import com.cmcc.migutvtwo.dao.GreenDaoHelper;
import com.cmcc.migutvtwo.dao.LiveAlert;
import com.cmcc.migutvtwo.dao.LiveAlertDao;
import com.cmcc.migutvtwo.dao.SearchTimeChangeHelper;
import com.cmcc.migutvtwo.ui.base.BaseRecyclerAdapter;
import com.cmcc.migutvtwo.util.AlarmReceiver;
import com.cmcc.migutvtwo.util.AppointmentHelper;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.PlayDetailLauncher;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * TV直播适配器
 */
public class LiveNodeItemListTVLiveMoreAdapter extends BaseRecyclerAdapter<SearchVideoInfo.TVLiveMore> {
    /**
     * Both fields start null and are filled on the first bind of a non-null item; the click
     * listener below reuses alertDao, so it depends on that earlier bind.
     */
    private GreenDaoHelper daoHelper;
    private LiveAlertDao alertDao;

    public LiveNodeItemListTVLiveMoreAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_tvlive_card, parent, false);
        return new LiveViewHolder(v);
    }
    /**
     * Reads a compact yyyyMMddHHmmss string in the device's default time zone and returns its
     * epoch milliseconds.
     */
    public Long parseTime(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = null;
        try {
            date = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }
    /**
     * Every value is rewritten on each bind, including the button label, because RecyclerView
     * reuses holders across positions.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LiveViewHolder viewHolder = (LiveViewHolder) holder;
        final SearchVideoInfo.TVLiveMore item = getItem(position);
        if (item != null) {
            // The GreenDaoHelper instance and its LiveAlertDao are looked up once and kept for all
            // later binds.
            if (daoHelper == null) {
                daoHelper = GreenDaoHelper.getInstance(context);
            }
            if (alertDao == null) {
                alertDao = daoHelper.getLiveAlertDao();
            }
            // Setting a null URI on an empty picture clears any image left on a reused holder.
            if (!TextUtils.isEmpty(item.getContentPic())) {
                viewHolder.search_tvlive_img.setImageURI(Uri.parse(item.getContentPic()));
            } else {
                viewHolder.search_tvlive_img.setImageURI(null);
            }
            viewHolder.search_tvlive_name.setText(item.getLiveName());
            viewHolder.search_tv_name.setText(item.getContentName());
            viewHolder.search_tv_date.setText(SearchTimeChangeHelper.searchdata(item.getLiveDate()));

            viewHolder.search_tv_time.setText(SearchTimeChangeHelper.getAtartAndEnd(item.getStartTime(), item.getEndTime()));

            // The status code picks the label: "1" gives 回看, "2" gives 直播, "3" gives 预约, and any
            // other value falls back to 直播.
            if ("1".equals(SearchTimeChangeHelper.liveOrLookback(item.getStartTime(), item.getEndTime()))) {
                viewHolder.search_button_text.setText("回看");
            } else if ("2".equals(SearchTimeChangeHelper.liveOrLookback(item.getStartTime(), item.getEndTime()))) {
                viewHolder.search_button_text.setText("直播");
            } else if ("3".equals(SearchTimeChangeHelper.liveOrLookback(item.getStartTime(), item.getEndTime()))) {
                viewHolder.search_button_text.setText("预约");

                // Only a logged-in user with a non-empty uid can see 已预约; otherwise the label
                // stays 预约.
                if (UserAccountManager.getInstance(context).getUser() != null && !TextUtils.isEmpty(UserAccountManager.getInstance(context).getUser().getUid())) {
                    final String id = item.getId();
                    de.greenrobot.dao.query.WhereCondition condition = LiveAlertDao.Properties.Id.eq(id);
                    // The query already filters on the item's id, so the label becomes 已预约 as soon
                    // as an entry with that id is found, and the loop then stops.
                    List<LiveAlert> list = alertDao.queryBuilder().where(condition).list();
                    if (list != null && list.size() > 0) {
                        for (int a1 = 0; a1 < list.size(); a1++) {

                            if (list.get(a1).getId().equals(id)) {
                                viewHolder.search_button_text.setText("已预约");
                                break;
                            } else {
                                viewHolder.search_button_text.setText("预约");
                            }
                        }
                    }
                }
            } else {
                viewHolder.search_button_text.setText("直播");
            }
            // The current label text is the booking state: 预约 books, 已预约 cancels, and 回看 or 直播
            // leave the click with no effect beyond the lookup.
            viewHolder.search_button_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserAccountManager.getInstance(context).getUser() != null && !TextUtils.isEmpty(UserAccountManager.getInstance(context).getUser().getUid())) {
                        try {
                            Log.d("lwb", "onClick预约: ");
                            final String id = item.getId();
                            de.greenrobot.dao.query.WhereCondition condition = LiveAlertDao.Properties.Id.eq(id);
                            // The fetched list is needed only by the cancel branch, which deletes
                            // its first entry.
                            List<LiveAlert> list = alertDao.queryBuilder().where(condition).list();
                            if ("预约".equals(viewHolder.search_button_text.getText().toString())) {
                                Log.d("lwb", "item.getStartTime() = ：" + item.getStartTime());
                                // The start time is turned into a compact string, parsed to
                                // milliseconds and then split into a date text and a time text
                                // with the seconds forced to zero; for example, a start at
                                // 20:30:45 gives the time text 20:30:00.
                                String timeLive = SearchTimeChangeHelper.getTimeLive(item.getStartTime());
                                Log.d("lwb", "beginTime = ：" + timeLive);
                                Long time = parseTime(timeLive);
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:00");
                                Date date = new Date(time);
                                String dateText = sdf.format(date);
                                String timeText= sdf2.format(date);
                                Log.d("lwb", "beginTime date = ：" + dateText);
                                Log.d("lwb", "beginTime time = ：" + timeText);
                                if (!TextUtils.isEmpty(timeLive)) {
                                    // The alert's id and contid both hold the item's id, and the
                                    // picture URL is appended to liveName after a comma only when
                                    // one exists.
                                    LiveAlert alert = new LiveAlert();
                                    alert.setId(id);
                                    alert.setContid(id);
                                    if (!TextUtils.isEmpty(item.getContentPic())) {
                                        alert.setLiveName(item.getContentName() + "," + item.getContentPic());
                                    }
                                    alert.setTitle(item.getLiveName());
                                    alert.setDate(dateText);
                                    alert.setTime(timeText);
                                    alert.setAlert_time(date);
                                    alert.setType("3");
                                    AppointmentHelper.addAppointment(context, alert);
                                    // bookCount counts active bookings in PreferenceStore;
                                    // AlarmReceiver.refreshAlarms then re-reads the alerts so the
                                    // new one can fire.
                                    int bookCount = PreferenceStore.getInstance(context).getInt("bookCount");
                                    PreferenceStore.getInstance(context).putInt("bookCount", bookCount + 1);
                                    AlarmReceiver.refreshAlarms(context);
                                }

                                  // The label flips to 已预约 after the booking branch, so the next
                                  // click on this card takes the cancel branch.
                                  viewHolder.search_button_text.setText("已预约");
                            } else if ("已预约".equals(viewHolder.search_button_text.getText().toString())) {
                                // This branch expects the query above to have returned at least
                                // one alert; an empty list throws inside the try and ends in the
                                // catch below.
                                AppointmentHelper.deleteAppointment(context, list.get(0).getId());
                                // The decremented count is clamped at zero: a stored 1 becomes 0,
                                // and a stored 0 gives −1, which is written back as 0.
                                int bookCount = PreferenceStore.getInstance(context).getInt("bookCount") - 1;
                                if (bookCount > 0) {
                                    PreferenceStore.getInstance(context).putInt("bookCount", bookCount);
                                } else {
                                    PreferenceStore.getInstance(context).putInt("bookCount", 0);
                                }
                                viewHolder.search_button_text.setText("预约");
                            }
                        } catch (Exception e) {
                            // Any exception from the lookup, booking or cancelling ends here, and
                            // the user sees the 操作失败 toast.
                            e.printStackTrace();
                            Log.d("lwb", "onClick预约错误: ");
                            NetworkUtils.showToast(context, "操作失败");

                        }
                    } else {
                        // Without a logged-in user, no database work happens and only a toast is
                        // shown.
                        NetworkUtils.showToast(context, "用户未登录");
                    }
                }
            });
            // A card labelled 预约 or 已预约 has not started yet, so it only shows a toast; any other
            // label opens the play page.
            viewHolder.content_tvlive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("预约".equals(viewHolder.search_button_text.getText().toString()) || "已预约".equals(viewHolder.search_button_text.getText().toString())) {
                        Log.d("lwb", "该节目还没有播放 ");
                        NetworkUtils.showToast(context, "该节目还没有播放");
                    } else {
                        String starttime = item.getStartTime();
                        String startData = "";
                        if (starttime != null) {
                            // Only start and end strings longer than 19 characters are used. A
                            // value shaped like yyyy-MM-dd HH:mm:ss.S is cut to its first 17
                            // characters, "yyyy-MM-dd HH:mm:", and stripped of colons, dashes and
                            // spaces to give yyyyMMddHHmm; shorter or null values give an empty
                            // string.
                            if (starttime.length() > 19) {
                                starttime = starttime.substring(0, 17);
                                startData = starttime.replaceAll(":|-|\\s", "");
                            } else {
                                startData = "";
                            }
                        } else {
                            startData = "";
                        }
                        String endTime = item.getEndTime();
                        String endData = "";
                        if (endTime != null) {
                            if (endTime.length() > 19) {
                                endTime = endTime.substring(0, 17);
                                endData = endTime.replaceAll(":|-|\\s", "");
                            } else {
                                endData = "";
                            }
                        } else {
                            endData = "";
                        }
                        // The play page is opened with the item's id, the type "3" and the trimmed
                        // start and end times, or a toast is shown when the id is empty.
                        if (!TextUtils.isEmpty(item.getId())) {
                            PlayDetailLauncher.openPlayDetail(context, item.getId(), "3", startData, endData, item.getContentName(), item.getLiveName(), item.getContentPic(), "", "");
                        } else {
                            NetworkUtils.showToast(context, "该节目异常看看别的节目吧");
                        }
                    }
                }
            });

        }
    }

    /**
     * Holds the views of one live-program card; after the constructor runs, every field refers to
     * a view in the inflated layout.
     */
    public class LiveViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.search_tvlive_img)
        SimpleDraweeView search_tvlive_img;
        @Bind(R.id.search_tvlive_name)
        TextView search_tvlive_name;
        //播出节目
        @Bind(R.id.search_tv_name)
        TextView search_tv_name;
        //预约
        @Bind(R.id.search_button_text)
        TextView search_button_text;
        //播出日期
        @Bind(R.id.search_tv_date)
        TextView search_tv_date;
        //播出时间
        @Bind(R.id.search_tv_time)
        TextView search_tv_time;
        // item
        @Bind(R.id.content_tvlive)
        RelativeLayout content_tvlive;


        public LiveViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
