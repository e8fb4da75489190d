/*
 * Shows TV live programmes from a search result as cards. Each card has a picture, names, a date,
 * a time and one action label reading 回看, 直播, 预约 or 已预约. onBindViewHolder picks the label from the
 * programme's start and end times. For a signed-in user, it shows 已预约 when the greenDAO LiveAlert
 * table already holds the programme's id. The label text is the state shared by the two click
 * handlers: the label click books or cancels a reminder, while the card click either shows a toast
 * for 预约 or 已预约 items or opens the player.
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
import com.cmcc.migutvtwo.util.PlayDetailLauncher;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LiveNodeItemListTVLiveAdapter extends BaseRecyclerAdapter<SearchVideoInfo.TvLive> {

    /**
     * Both DAO fields start null and are set on the first bind of a non-null item. The click
     * handlers use liveAlertDao, which is set by then because they are attached only after that
     * step.
     */
    private LiveAlertDao liveAlertDao;
    private GreenDaoHelper greenDaoHelper;

    public LiveNodeItemListTVLiveAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_tvlive_card, viewGroup, false);
        LiveViewHolder viewHolder = new LiveViewHolder(view);
        return viewHolder;
    }

    /**
     * Expects the pattern yyyyMMddHHmmss, a 14-character string read in the device's default time
     * zone, and returns epoch milliseconds, or null when the string does not match.
     */
    public Long parseToMillis(String date) {
        // The pattern uses the device's default locale and time zone, so the same string can give
        // different millis on devices set to different zones.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date d = null;
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d == null ? null : d.getTime();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final LiveViewHolder holder = (LiveViewHolder) viewHolder;

        final SearchVideoInfo.TvLive tvLive = getItem(position);

        // A null item skips every step below, so neither the labels nor the listeners of the
        // recycled holder are touched.
        if (tvLive != null) {
            if (greenDaoHelper == null)
                greenDaoHelper = GreenDaoHelper.getInstance(context);
            if (liveAlertDao == null) {
                liveAlertDao = greenDaoHelper.getLiveAlertDao();
            }
            // Passing null clears the picture, so a recycled card does not keep the previous
            // programme's image.
            if (!TextUtils.isEmpty(tvLive.getContentPic())) {
                holder.search_tvlive_img.setImageURI(Uri.parse(tvLive.getContentPic()));
            } else {
                holder.search_tvlive_img.setImageURI(null);
            }

            holder.search_tvlive_name.setText(tvLive.getLiveName());
            holder.search_tv_name.setText(tvLive.getContentName());
            holder.search_tv_date.setText(SearchTimeChangeHelper.searchdata(tvLive.getLiveDate()));
            holder.search_tv_time.setText(SearchTimeChangeHelper.getAtartAndEnd(tvLive.getStartTime(), tvLive.getEndTime()));
            // liveOrLookback returns a code for the start and end pair: "1" gives 回看, "2" gives 直播
            // and "3" gives 预约. Any other result, null included, falls through to 直播 in the final
            // else.
            if ("1".equals(SearchTimeChangeHelper.liveOrLookback(tvLive.getStartTime(), tvLive.getEndTime()))) {
                holder.search_button_text.setText("回看");
            } else if ("2".equals(SearchTimeChangeHelper.liveOrLookback(tvLive.getStartTime(), tvLive.getEndTime()))) {
                holder.search_button_text.setText("直播");
            } else if ("3".equals(SearchTimeChangeHelper.liveOrLookback(tvLive.getStartTime(), tvLive.getEndTime()))) {
                holder.search_button_text.setText("预约");
                // The booked check needs a signed-in user with a non-empty uid. Without one, a
                // bookable programme shows 预约 even when an alert for it is stored.
                if (UserAccountManager.getInstance(context).getUser() != null && !TextUtils.isEmpty(UserAccountManager.getInstance(context).getUser().getUid())) {
                    String id = tvLive.getId();
                    //校验数据库状态,根据数据库状态改变标签
                    de.greenrobot.dao.query.WhereCondition where = LiveAlertDao.Properties.Id.eq(id);
                    // This fetches the LiveAlert rows whose Id equals the programme id. An empty
                    // or null result leaves the 预约 label set above.
                    List<LiveAlert> liveAlerts = liveAlertDao.queryBuilder().where(where).list();
                    if (liveAlerts != null && liveAlerts.size() > 0) {
                        // The query already filters on Id, so the first row matches, sets 已预约 and
                        // ends the loop.
                        for (int i = 0; i < liveAlerts.size(); i++) {
                            String contid = liveAlerts.get(i).getId();
                            if (contid.equals(id)) {
                                holder.search_button_text.setText("已预约");
                                break;
                            } else {
                                holder.search_button_text.setText("预约");
                                continue;
                            }
                        }
                    }

                }

            } else {
                holder.search_button_text.setText("直播");
            }
            // The listener is attached whatever the label says, but only the texts 预约 and 已预约 lead
            // to any action. For a signed-in user, a click on 回看 or 直播 runs the query and changes
            // nothing.
            holder.search_button_text.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (UserAccountManager.getInstance(context).getUser() != null && !TextUtils.isEmpty(UserAccountManager.getInstance(context).getUser().getUid())) {
                        try {
                            String id = tvLive.getId();
                            de.greenrobot.dao.query.WhereCondition where = LiveAlertDao.Properties.Id.eq(id);
                            List<LiveAlert> liveAlerts = liveAlertDao.queryBuilder().where(where).list();

                            // The label currently shown, not the query result, decides whether
                            // this click books or cancels.
                            String isReservel = holder.search_button_text.getText().toString();

                            if ("预约".equals(isReservel)) {
                                // beginTime is passed to parseToMillis, so it is read with the
                                // yyyyMMddHHmmss pattern. The resulting instant is formatted
                                // twice: as yyyy-MM-dd for the alert's date, and as HH:mm:00 for
                                // its time, with the seconds always 00.
                                String beginTime = SearchTimeChangeHelper.getTimeLive(tvLive.getStartTime());
                                Log.i("LIVE", "beginTime = ：" + beginTime);
                                Long alertTimeL = parseToMillis(beginTime);
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                SimpleDateFormat stf = new SimpleDateFormat("HH:mm:00");

                                Date date = new Date(alertTimeL.longValue());
                                String alertDate = sdf.format(date);
                                String alertTime = stf.format(date);
                                Log.i("LIVE", "beginTime date = ：" + alertDate);
                                Log.i("LIVE", "beginTime time = ：" + alertTime);
                                if (!TextUtils.isEmpty(beginTime)) {
                                    // The alert is saved only when beginTime has at least 14
                                    // characters, the length of yyyyMMddHHmmss. A shorter value
                                    // leaves the label at 预约 and stores nothing.
                                    if (beginTime.length() > 13) {
                                        LiveAlert liveAlert = new LiveAlert();
                                        String contid = tvLive.getId();
                                        // The programme id is used as both the row key and contid,
                                        // and the key is what the Id queries in onBindViewHolder
                                        // and this handler match on.
                                        liveAlert.setId(contid);
                                        liveAlert.setContid(contid);
                                        if (!TextUtils.isEmpty(tvLive.getContentPic())) {
                                            // liveName joins the content name and picture URL with
                                            // a comma into one string. It stays unset when there
                                            // is no picture.
                                            liveAlert.setLiveName(tvLive.getContentName() + "," + tvLive.getContentPic());
                                        }
                                        liveAlert.setTitle(tvLive.getLiveName());
                                        liveAlert.setDate(alertDate);
                                        liveAlert.setTime(alertTime);
                                        liveAlert.setAlert_time(date);
                                        liveAlert.setType("3");
                                        // The steps run in this order: the alert is saved, the
                                        // label changes to 已预约, the bookCount preference goes up
                                        // by one, and AlarmReceiver.refreshAlarms is called last,
                                        // once the row exists.
                                        AppointmentHelper.addAppointment(context, liveAlert);
                                        holder.search_button_text.setText("已预约");
                                        int bookCount = PreferenceStore.getInstance(context).getInt("bookCount");
                                        bookCount++;
                                        PreferenceStore.getInstance(context).putInt("bookCount", bookCount);
                                        AlarmReceiver.refreshAlarms(context);
                                    }
                                }
                            } else if ("已预约".equals(isReservel)) {
                                // This cancels the first stored alert that matches the programme
                                // id, then lowers bookCount without letting it go below zero. A
                                // stored 3 becomes 2, while a stored 0 would become -1 and is
                                // written as 0.
                                AppointmentHelper.deleteAppointment(context, liveAlerts.get(0).getId());
                                int bookCount = PreferenceStore.getInstance(context).getInt("bookCount");
                                bookCount--;
                                if (bookCount > 0) {
                                    PreferenceStore.getInstance(context).putInt("bookCount", bookCount);
                                } else {
                                    PreferenceStore.getInstance(context).putInt("bookCount", 0);
                                }
                                holder.search_button_text.setText("预约");
                            }
                        } catch (Exception e) {
                            // Any exception thrown in the toggle is printed and a toast is shown. If it
                            // occurs before a setText, the label stays as it was.
                            e.printStackTrace();
                            NetworkUtils.showToast(context, "操作失败");
                        }
                    } else {
                        //未登录
                        NetworkUtils.showToast(context, "用户未登录");
                    }
                }
            });

            // A card whose label reads 预约 or 已预约 only shows a toast; any other label leads on to
            // opening the player.
            holder.content_tvlive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("预约".equals(holder.search_button_text.getText().toString()) ||
                            "已预约".equals(holder.search_button_text.getText().toString())) {
                        Log.d("TVLive", "该节目还没有播放 ");
                        //预约提示
                        NetworkUtils.showToast(context, "该节目还没有播放");
                    } else {

                        String begin = "";
                        String end = "";

                        // A null start or end time, or one of 19 characters or fewer, leaves begin
                        // or end as an empty string. A longer value keeps its first 17 characters
                        // with colons, dashes and whitespace removed. For a value laid out as
                        // yyyy-MM-dd HH:mm:ss.S, that keeps yyyy-MM-dd HH:mm: and yields the
                        // 12-character yyyyMMddHHmm.
                        if (tvLive.getStartTime() != null) {
                            if (tvLive.getStartTime().length() > 19) {
                                begin = tvLive.getStartTime().substring(0, 17).replaceAll(":|-|\\s", "");
                            }
                        }

                        if (tvLive.getEndTime() != null) {
                            if (tvLive.getEndTime().length() > 19) {
                                end = tvLive.getEndTime().substring(0, 17).replaceAll(":|-|\\s", "");
                            }
                        }


                        // Playback opens with type "3" and the trimmed begin and end values. An
                        // empty or null id shows a toast instead.
                        if (!TextUtils.isEmpty(tvLive.getId())) {
                            PlayDetailLauncher.openPlayDetail(context,
                                    tvLive.getId(),
                                    "3",
                                    begin,
                                    end,
                                    tvLive.getContentName(),
                                    tvLive.getLiveName(),
                                    tvLive.getContentPic(),
                                    "",
                                    "");
                        } else {
                            NetworkUtils.showToast(context, "该节目异常看看别的节目吧");
                        }
                    }
                }
            });
        }
    }

    /**
     * The fields are package-private so that the binder class in this package can assign them
     * during ButterKnife.bind.
     */
    public class LiveViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.search_tvlive_img)
        SimpleDraweeView search_tvlive_img;
        @Bind(R.id.search_tvlive_name)
        TextView search_tvlive_name;
        @Bind(R.id.search_tv_name)
        TextView search_tv_name;
        @Bind(R.id.search_button_text)
        TextView search_button_text;
        @Bind(R.id.search_tv_date)
        TextView search_tv_date;
        @Bind(R.id.search_tv_time)
        TextView search_tv_time;
        @Bind(R.id.content_tvlive)
        RelativeLayout content_tvlive;

        public LiveViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
