/*
 * Records played programmes in a local history table. Each id is kept once, and replaying a
 * programme moves its entry to the end by deleting it and inserting it again. Both save paths go
 * through keep, which bumps "historyNewCount" only for ids not already present. getHistories
 * returns the rows in the query's default order.
 */
package com.cmcc.migutvtwo.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cmcc.migutvtwo.bean.LiveDetail;
import com.cmcc.migutvtwo.dao.GreenDaoHelper;
import com.cmcc.migutvtwo.dao.History;
import com.cmcc.migutvtwo.dao.HistoryDao;
import com.cmcc.migutvtwo.ui.widget.banner.ProgramInfo;

import java.util.List;

public class HistoryUtils {

    public static List<History> getHistories(Context context) {
        return GreenDaoHelper.getInstance(context).getHistoryDao().queryBuilder().list();
    }

    /**
     * A null info is ignored, and so is an info missing either its dash URL or its mp4 URL.
     */
    public static void saveHistory(Context context, ProgramInfo info) {
        if (info != null) {
            if (TextUtils.isEmpty(info.getDashUrl()) || TextUtils.isEmpty(info.getMp4Url())) {
                return;
            }
            History history = new History(info.getDashUrl(), info.getPreviewUrl(), info.getResolution(), info.getPlaybackUrl(), info.getMp4Url());
            Log.i("LIVE", " 足迹 history =" + history.toString());
            LogUtil.logInfo("xyz, Historied = " + history.toString());
            keep(context, history);
        }
    }

    /** Keeps a programme of the older detail screen in the history, newest last. */
    public static void save(Context context, LiveDetail detail) {
        keep(context, new History(detail.getcId(), detail.getcName(), detail.getcName(), detail.getImageUrl(), "1"));
    }

    /** Moves a history entry to the end, counting it as new when it was not kept before. */
    private static void keep(Context context, History history) {
        // Delete then insert gives a replayed programme a fresh row. Inserting alone would hit the
        // key that is already stored, since deleteByKey uses the same id.
        if (isInHistory(context, history.getId())) {
            removeHistory(context, history.getId());
        } else {
            // Only first-time entries raise the counter, so replays do not inflate it.
            int his = PreferenceStore.getInstance(context).getInt("historyNewCount");
            PreferenceStore.getInstance(context).putInt("historyNewCount", his + 1);
        }
        GreenDaoHelper.getInstance(context).getHistoryDao().insert(history);
    }

    public static boolean isInHistory(Context context, String id) {
        return GreenDaoHelper.getInstance(context).getHistoryDao().queryBuilder().where(HistoryDao.Properties.Id.eq(id)).count() > 0;
    }

    public static void removeHistory(Context context, String id) {
        // A null id is skipped rather than passed to deleteByKey.
        if (id != null) {
            GreenDaoHelper.getInstance(context).getHistoryDao().deleteByKey(id);
        }
    }

}
