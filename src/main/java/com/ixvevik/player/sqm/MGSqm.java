/*
 * Turns player callbacks into quality reports. The public player_* methods run on the caller's
 * side and fill reusable event objects for first render, stuck, error and traffic. addEvent posts
 * a copy of each event to one HandlerThread, whose handler picks a process* method by event type;
 * that method builds a string map and hands it to the static listener. Media info read from the
 * current player is merged into first-render and error maps, and mobile and wifi byte totals build
 * up in static counters. initSQM must run before events can be delivered.
 */
package com.ixvevik.player.sqm;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.ixvevik.player.IMGPlayer;
import com.ixvevik.player.MGLogUtil.MGLog;
import com.ixvevik.player.MGMediaPlayer;
import com.ixvevik.player.crash.CrashLogInitializer;
import com.ixvevik.player.misc.ITrackInfo;
import com.ixvevik.player.sqm.FirstVideoRenderEvent.FirstRenderField;
import com.ixvevik.player.sqm.MediaInfo.MediaInfoField;
import com.ixvevik.player.sqm.PlayerErrorEvent.PlayerErrorField;
import com.ixvevik.player.sqm.StuckEvent.StuckField;
import com.ixvevik.player.sqm.TrafficStatisticsEvent.TrafficStatisticsField;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Collects playback quality statistics and reports them to an {@link IMGSqmListener}.
 */
public class MGSqm {
    private final String TAG = "MGSQM2";
    private final String SQMTAG = "SQMTEST";
    private String mSqmMediaPath;
    private String mSqmMediaSegmentIp;
    private final String FFP_PROP_HTTP_REQ = "http_request";
    private final String FFP_PROP_IP_ADDR = "ip_address";
    /**
     * processStuckEvent drops stalls whose duration is not strictly above this value, so a
     * duration of exactly 1000 is still dropped.
     */
    private static final int IGNORE_STUCK_TIME = 1000;
    /**
     * These event objects are created on first need and then overwritten field by field for later
     * events. That reuse is why addEvent posts copies rather than the objects themselves.
     */
    private StuckEvent mStuckEvent = null;
    private FirstVideoRenderEvent mFirstVideoRenderEvent = null;
    private TrafficStatisticsEvent mDataUsageEvent = null;
    private PlayerErrorEvent mPlayerErrorEvent = null;
    private HandlerThread mEventHandlerThread = null;
    private Handler mEventHandler = null;
    /**
     * Static totals shared by every use of this class. They grow only through getDataUsage and go
     * back to zero only through clearMobileBytes and clearWifiBytes.
     */
    private static long mDataUsage = 0;
    private static long mWifiDataUsage = 0;
    /**
     * Latest and previous cumulative readings. getDataUsage turns them into per-call increases.
     */
    private long mCurrentDataUsage = 0;
    private long mLastTimeDataUsage = 0;
    private long mCurrentWifiUsage = 0;
    private long mLastTimeWifiUsage = 0;
    /**
     * While true, getDataUsage reads cumulative counts from the player itself. player_reset sets
     * it false once it supplies its own counts, and nothing in this class sets it back to true.
     */
    private boolean mResetData = true;
    /**
     * Set when video rendering starts, under this object's lock, and cleared once a first-render
     * report has been built. While it is set, updateCurrentMediaInfo also adds the program URL.
     */
    private boolean mIsFirstRenderEnd = false;

    private MGMediaPlayer mPlayer;
    private ITrackInfo[] mAudioTracks = null;
    private ITrackInfo[] mVideoTracks = null;
    /**
     * Session id from the previous reported first render. It is used to spot a live seek within
     * the same session and is sent as the last-session field.
     */
    private String mLastSessionId;
    /**
     * Set by player_back_complete so that the next player_reset skips its traffic report;
     * player_reset clears it again.
     */
    private boolean mIsCompletion = false;
    private boolean mIsPlayerLiveSeek = false;

    // Listener notified with each SQM event map
    private static IMGSqmListener mSqmNotifyListener = null;
    /**
     * volatile so that the double-checked locking in getSqmInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile MGSqm mSqmInstance = null;
    private CrashLogInitializer mExInit;


    private MGSqm() {
        mAudioTracks = null;
        mVideoTracks = null;
    }

    /**
     *
     * @return the single instance of MGSqm
     */
    public static MGSqm getSqmInstance() {
        // The outer check avoids taking the lock once the instance exists. The inner check stops
        // two threads that both saw null from each creating an instance.
        if (mSqmInstance == null) {
            synchronized (MGSqm.class) {
                if (mSqmInstance == null) {
                    mSqmInstance = new MGSqm();
                }
            }
        }
        return mSqmInstance;
    }

    /**
     * Starts the event handler thread and, if enabled, crash log capture.
     */
    public void initSQM() {
    	MGLog.d(TAG, "initSQM mEventHandlerThread =" + mEventHandlerThread);
        // Because of this guard, repeated calls keep the first thread and handler.
        // createEventHandler has to run after start(), since the handler is bound to the started
        // thread's looper.
        if (mEventHandlerThread == null) {
            mEventHandlerThread = new HandlerThread("SQMHandlerThread");
            mEventHandlerThread.start();
            createEventHandler();
            
            // 初始化异常捕获
            if (MGLog.getCrashLogSwitch()) {
                mExInit = CrashLogInitializer.getInstance();
                MGLog.d(TAG, "mExInit =" + mExInit);
                mExInit.install();
            }
        }
    }

    /**
     * User need call setSqmListener to intercept all events callbacks.
     * Only the first non-null listener is kept.
     * @param listener its type is {@link IMGSqmListener}
     */
    public static void setSqmListener(IMGSqmListener listener) {
        MGLog.d("SQMTEST", "mSqmNotifyListener =" + mSqmNotifyListener);

        // The field is static, so this single listener receives the reports of every use of this
        // class. Events processed before it is set reach no one.
        if (mSqmNotifyListener == null && listener != null) {
            mSqmNotifyListener = listener;
        }
    }

    /**
     *
     * @return the accumulated mobile data usage in bytes
     */
    public static long getMobileBytes() {
        return mDataUsage;
    }

    /**
     *
     * @return the accumulated wifi data usage in bytes
     */
    public static long getWifiBytes() {
        return mWifiDataUsage;
    }

    /**
     * Keeps the prepared player and records the session code on the first render event.
     * @param lastSessionCode The last session code of the program.
     * @param player See {@link MGMediaPlayer}
     */
    public void player_prepared(int lastSessionCode, MGMediaPlayer player){
        this.mPlayer = player;
        // The session code is kept only if player_get_uri has already created the first-render
        // event; otherwise it is dropped.
        if (mFirstVideoRenderEvent != null) {
            mFirstVideoRenderEvent.setLastSessionCode(lastSessionCode);
        }
    }


    /**
     * Creates the first render and traffic statistics events if they are missing.
     */
    public void player_get_uri() {
        // This event is created once and never replaced in this class. As a result, the get-URL
        // start time is stamped only on the first call, and later calls leave it unchanged.
        if (mFirstVideoRenderEvent == null) {
            mFirstVideoRenderEvent = new FirstVideoRenderEvent();
            mFirstVideoRenderEvent.setStartTime(System.currentTimeMillis());
        }
        if (mDataUsageEvent == null) {
            mDataUsageEvent = new TrafficStatisticsEvent();
        }
    }

    /**
     * Play_back completed, updates the data usage.
     */
    public void player_back_complete(int videoId){
        MGLog.i(TAG,"**** player_back_complete ****");
        mIsCompletion = true;
        // Takes a last byte reading so that the totals include traffic up to the end of playback.
        getDataUsage();

    }

    /**
     * When any error happened during playing, give a callback here.
     * @param category Error code.
     * @param error Detailed error code.
     * @see  {@link PlayerErrorEvent}
     */
    public void player_error(int category, int error){
        if (mPlayerErrorEvent == null) {
            mPlayerErrorEvent = new PlayerErrorEvent();
        }

        // The shared error event is overwritten here. Because addEvent posts a copy, error reports
        // that are still queued keep their own values.
        mPlayerErrorEvent.setTime(System.currentTimeMillis());
        mPlayerErrorEvent.setErrorCode(category);
        mPlayerErrorEvent.setFailedDetailCode(error);
        addEvent(mPlayerErrorEvent);
    }

    /**
     * Some important info while playing.
     * @param info The type of info.
     * @param arg1 Extra value of the info.
     * @param obj Other info, Some info are saved here.
     */
    public void player_info(int info, int arg1, Object obj) {
        Bundle ret = null;

        switch (info) {
            // Low bandwidth is reported through the error event, with the info value itself as the
            // error code and arg1 as the detail code.
            case IMGPlayer.MG_MEDIA_INFO_SLOW_BANDWIDTH: //bandwidth not enough
                MGLog.d(TAG, "MG_MEDIA_INFO_SLOW_BANDWIDTH mPlayerErrorEvent" + "==" + mPlayerErrorEvent);
                if (mPlayerErrorEvent == null) {
                    mPlayerErrorEvent = new PlayerErrorEvent();
                }

                mPlayerErrorEvent.setErrorCode(info);
                mPlayerErrorEvent.setFailedDetailCode(arg1);
                mPlayerErrorEvent.setTime(System.currentTimeMillis());
                addEvent(mPlayerErrorEvent);
                break;
            case IMGPlayer.MG_MEDIA_INFO_TS_DOWNLOAD_DONE://one ts downloaded
                MGLog.d(TAG, "MG_MEDIA_INFO_TS_DOWNLOAD_DONE arg2== " + arg1);
                //add data usage statistics
                getDataUsage();

                // A detail value of -1 marks a failed segment download and is reported as a TS
                // download error. Any other value only updates the byte totals.
                if (arg1 == -1) {
                    if (mPlayerErrorEvent == null) {
                        mPlayerErrorEvent = new PlayerErrorEvent();
                    }
                    mPlayerErrorEvent.setErrorCode(IMGPlayer.MG_MEDIA_ERROR_TS_DOWNLOAD);
                    mPlayerErrorEvent.setFailedDetailCode(arg1);
                    mPlayerErrorEvent.setTime(System.currentTimeMillis());
                    addEvent(mPlayerErrorEvent);
                }
                break;
            case IMGPlayer.MEDIA_INFO_TCP_OPEN:
            case IMGPlayer.MEDIA_INFO_TCP_READ:
            case IMGPlayer.MEDIA_INFO_TCP_TIMEOUT://media segment Http request and IP
                MGLog.d(TAG, "Get the subsession uri and IP" + " arg1== " + info);
                // All three TCP notices may carry a Bundle holding the segment request and IP. The
                // most recent values are attached to traffic, error and stuck reports when the
                // handler thread builds them.
                if (obj != null) {
                    ret = (Bundle)obj;
                    mSqmMediaPath = ret.getString(FFP_PROP_HTTP_REQ);
                    mSqmMediaSegmentIp = ret.getString(FFP_PROP_IP_ADDR);
                }
                break;
            case IMGPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                MGLog.d(TAG, "MEDIA_INFO_VIDEO_RENDERING_START");
                // processVideoFirstRenderingEvent clears this flag under the same lock on the
                // handler thread.
                synchronized (this) {
                    mIsFirstRenderEnd = true;
                }
                String sessionId = null, subsessionId = null;
                if (obj != null) {
                    ret = (Bundle)obj;
                    sessionId = ret.getString(String.valueOf(IMGPlayer.MGEVENT_TRAFFIC_SESSIONID));
                    subsessionId = ret.getString(String.valueOf(IMGPlayer.MGEVENT_TRAFFIC_SUD_SESSIONID));

                    // The traffic event takes the session and subsession ids from this render, so
                    // later stuck and error reports carry them.
                    if (mDataUsageEvent != null) {
                        if (sessionId != null) {
                            mDataUsageEvent.setSession(sessionId);
                        } else {
                            mDataUsageEvent.setSession(null);
                        }
                        mDataUsageEvent.setSubsession(subsessionId);
                    }
                    // A render that follows a live seek within the same session is not a new first
                    // render. For example, with last id s1, new id s1 and live seek set, the
                    // method returns before reporting and before updating mLastSessionId.
                    if(null != sessionId && sessionId.equals(mLastSessionId) && mIsPlayerLiveSeek)
                    {
                        MGLog.d(TAG, "This seek is live seeking return");
                        return;
                    }


                    if (mFirstVideoRenderEvent != null) {
                        mFirstVideoRenderEvent.setFirstFrameTime(System.currentTimeMillis());
                        // The previous session id is recorded before mLastSessionId is overwritten
                        // below, which links this play to the one before it.
                        mFirstVideoRenderEvent.setLastSession(mLastSessionId);
                        mFirstVideoRenderEvent.setTime(System.currentTimeMillis());
                        addEvent(mFirstVideoRenderEvent);
                    }
                    mLastSessionId = sessionId;
                }
                break;
            case IMGPlayer.MEDIA_INFO_BUFFERING_START://stuck start arrival
                // Every buffering start replaces the stuck event, so an end always pairs with the
                // most recent start and an unmatched start is simply discarded.
                mStuckEvent = new StuckEvent();
                mStuckEvent.setStartTime(System.currentTimeMillis());
                break;
            case IMGPlayer.MEDIA_INFO_BUFFERING_END://stuck end arrival
                // An end with no earlier start is ignored. A second end without a new start posts
                // the same start time again with a later end time.
                if (mStuckEvent != null) {
                    mStuckEvent.setEndTime(System.currentTimeMillis());
                    mStuckEvent.setTime(System.currentTimeMillis());
                    addEvent(mStuckEvent);
                }
                break;
            case IMGPlayer.MGEVENT_TRAFFIC_STATISTICS:
                MGLog.d(TAG, "MGEVENT_TRAFFIC_STATISTICS ");
                // The Bundle is passed on as is; addDataUsageEvent does nothing when it is null.
                addDataUsageEvent((Bundle)obj);
                break;
            default:
                break;
        }
    }

    /**
     * Drops the reference to the player.
     */
    public void player_release(){
        MGLog.i(TAG,"**** player_release ****");
        // Only the player reference is cleared. Queued messages still run afterwards, and
        // updateMediaInfo then returns null, so those reports carry no media info.
        if (mPlayer != null) {
            mPlayer = null;
        }
    }


    /**
     * Reports the pending data usage event and updates the byte counters.
     * @param error Total bytes used.
     * @param obj Mobile bytes used.
     * @param dataBundle Detailed data hash.
     */
    public void player_reset(long error, long obj, Bundle dataBundle) {
        MGLog.i(TAG,"**** player_reset data usage **** dataBundle="+dataBundle);

        // A play that reached completion sends no traffic report here. The flag is cleared at the
        // end of this method whether or not a report was sent.
        if (!mIsCompletion) {
            addDataUsageEvent(dataBundle);
        }

        // The caller's totals are used directly: obj is taken as mobile bytes and error minus obj
        // as wifi bytes. For example, error 5000 and obj 2000 give mobile 2000 and wifi 3000, and
        // getDataUsage then adds whatever exceeds the previous readings. If both are zero or
        // negative, the stored readings stay as they were.
        if (error > 0 || obj > 0) {
            MGLog.i(TAG,"**** player_reset ****");
            // With the flag false, getDataUsage uses the values set here instead of querying the
            // player.
            mResetData = false;
            mCurrentDataUsage = obj;
            mCurrentWifiUsage = error - obj;

            getDataUsage();
        }
        mIsCompletion = false;
    }

    public void setIsLiveSeek(boolean isPlayerLiveSeek) {
        this.mIsPlayerLiveSeek = isPlayerLiveSeek;
    }

    /**
     * Accumulates the mobile and wifi bytes used since the last call.
     */
    private void getDataUsage() {
        // Readings are cumulative, so only their increase is added to the static totals. For
        // example, a previous mobile reading of 1000 and a current one of 1500 add 500. If the
        // current reading drops to 200, as after a new player, nothing is added and 200 becomes
        // the new baseline.
        if (mResetData && (mPlayer != null)) {
            mCurrentDataUsage = mPlayer.getMobileDataUsage();
            mCurrentWifiUsage = mPlayer.getTotalDataUsage() - mCurrentDataUsage;
        }
        long detaMobileBytes = 0;
        long detaWifiBytes = 0;

        if (mCurrentDataUsage >= mLastTimeDataUsage) {
            detaMobileBytes = mCurrentDataUsage - mLastTimeDataUsage;
        }

        if (mCurrentWifiUsage >= mLastTimeWifiUsage) {
            detaWifiBytes = mCurrentWifiUsage - mLastTimeWifiUsage;
        }

        mDataUsage += detaMobileBytes;
        mWifiDataUsage += detaWifiBytes;

        MGLog.i(TAG, "MGSqm.mDataUsage=" + mDataUsage + "  MGSqm.mWifiDataUsage="+ mWifiDataUsage);

        // The baseline is stored even when the delta was skipped, so the next call measures from
        // this reading.
        mLastTimeDataUsage = mCurrentDataUsage;
        mLastTimeWifiUsage = mCurrentWifiUsage;
    }

    /**
     * Clear the MobileBytes.
     */
    public static void clearMobileBytes() {
        mDataUsage = 0;
    }

    /**
     * Clear the WifiBytes
     */
    public static void clearWifiBytes() {
        mWifiDataUsage = 0;
    }

    private void createEventHandler() {
        // The handler runs on the SQM thread. All process* methods and listener callbacks
        // therefore run there, one message at a time and in the order they were posted. Every
        // message is expected to carry a StatisticsEvent from addEvent.
        mEventHandler = new Handler(mEventHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                StatisticsEvent event = (StatisticsEvent)msg.obj;
                switch (event.getEventType()) {
                    case MGEVENT_VIDEO_FIRST_RENDERING:
                        processVideoFirstRenderingEvent(event);
                        break;
                    case MGEVENT_STUCK:
                        processStuckEvent(event);
                        break;
                    case MGEVENT_PLAYER_ERROR:
                        processPlayerErrorEvent(event);
                        break;
                    case MGEVENT_TRAFFIC_STATISTICS:
                        processDataUsageEvent(event);
                        break;
                    default:
                    	MGLog.w(TAG, "Error Player Event from MGSQM");
                        break;
                }
            }
        };
    }


    private void addEvent(StatisticsEvent event) {
        // Events posted before initSQM has created the handler are dropped without notice.
        if (mEventHandler != null) {
            Message msg = mEventHandler.obtainMessage();
            // The message carries a copy, because the caller keeps reusing the event object while
            // the handler thread may not have read it yet.
            msg.obj = event.copy();
            mEventHandler.sendMessage(msg);
        }
    }


    private void processVideoFirstRenderingEvent(StatisticsEvent event) {
        MGLog.i(TAG, "processVideoFirstRenderingEvent\n");
        Map<String, String> map = new HashMap<String, String>();

        if (!(event instanceof FirstVideoRenderEvent)) {
        	MGLog.w(TAG, "Error Event type from processVideoFirstRenderingEvent");
            return;
        }

        FirstVideoRenderEvent videoRenderEvent = (FirstVideoRenderEvent)event;
        String key = videoRenderEvent.getEventType().getKey();
        int eventCode = videoRenderEvent.getEventType().getCode();
        
        map.put(key, String.valueOf(eventCode));
        // The session is read from the shared traffic event when the report is processed, not when
        // rendering started. The string "InValid Session" is used when no traffic event exists.
        String session = mDataUsageEvent != null ? mDataUsageEvent.getSession() : "InValid Session";
        map.put(TrafficStatisticsField.Session.getKey(),session);
        map.put(FirstRenderField.MG_MSG_GETURL_TIME.getKey(), String.valueOf(videoRenderEvent.getStartTime()));
        map.put(FirstRenderField.MG_MSG_FFRAME_TIME.getKey(), String.valueOf(videoRenderEvent.getLastSessionCode()));
        map.put(FirstRenderField.MG_MSG_START_TIME.getKey(), String.valueOf(videoRenderEvent.getFirstFrameTime()));
        map.put(FirstRenderField.LastSession.getKey(), videoRenderEvent.getLastSession());
        map.put(StatisticsEvent.KEY_TIME, String.valueOf(videoRenderEvent.getTime()));
        
        boolean updated;
        // The media-info merge and the clearing of the flag happen under one lock, so a rendering
        // start that sets the flag cannot fall between the read and the reset.
        synchronized (this) {
            updated = updateCurrentMediaInfo(map);
            if (updated) {
                mIsFirstRenderEnd = false;
            }
        }
        if (updated) {
            if (map != null && map.size() > 0) {
                handleEvent(videoRenderEvent, map);
            }

            printSQMTestLog(eventCode, map);
        }
    }

    private void processDataUsageEvent(StatisticsEvent event) {
        if (!(event instanceof TrafficStatisticsEvent)) {
            MGLog.w(TAG, "Error Event type from processDataUsageEvent");
            return;
        }

        TrafficStatisticsEvent dataEvent = (TrafficStatisticsEvent) event;
        String key = dataEvent.getEventType().getKey();
        int eventcode = dataEvent.getEventType().getCode();
        Map<String, String> map = new HashMap<String, String>();
        map.put(key, String.valueOf(eventcode));
        map.put(TrafficStatisticsField.Session.getKey(),dataEvent.getSession());
        map.put(TrafficStatisticsField.Subsession.getKey(), dataEvent.getSubsession());
        map.put(TrafficStatisticsField.BeginTime.getKey(), String.valueOf(dataEvent.getBeginTime()));
        map.put(TrafficStatisticsField.EndTime.getKey(), String.valueOf(dataEvent.getEndTime()));
        map.put(TrafficStatisticsField.DataUsage.getKey(), dataEvent.getDataUsage());
        map.put(TrafficStatisticsField.PlayDuration.getKey(), dataEvent.getPlayDuration());
        map.put(TrafficStatisticsField.NetType.getKey(), dataEvent.getNetType());
        map.put(TrafficStatisticsField.HostIP.getKey(), dataEvent.getHostIp());

        // Lets the event add its own version entries to the map before the segment URL, IP and
        // time are added.
        dataEvent.addVersion(map);
        map.put(StatisticsEvent.KEY_SUBSESSION_SERVICE_URL, mSqmMediaPath);
        map.put(StatisticsEvent.KEY_SUBSESSION_SERVICE_IP, mSqmMediaSegmentIp);
        map.put(StatisticsEvent.KEY_TIME, String.valueOf(dataEvent.getTime()));

        if (map != null && map.size() > 0) {
            handleEvent(dataEvent, map);
        }

        printSQMTestLog(eventcode, map);
    }

    private void processPlayerErrorEvent(StatisticsEvent event) {
        MGLog.i(TAG, "processPlayerErrorEvent");
        if (!(event instanceof PlayerErrorEvent)) {
            MGLog.w(TAG, "Error Event type from processPlayerErrorEvent");
            return;
        }

        PlayerErrorEvent playerErrorEvent = (PlayerErrorEvent) event;
        String key = playerErrorEvent.getEventType().getKey(), session, subsession;
        int eventCode = playerErrorEvent.getEventType().getCode(), errorCode = playerErrorEvent.getErrorCode(),
                failedCode = playerErrorEvent.getFailedDetailCode();

        Map<String, String> map = new HashMap<String, String>();
        map.put(key, String.valueOf(eventCode));
        map.put(PlayerErrorField.Error_Code.getKey(), String.valueOf(errorCode));
        map.put(PlayerErrorField.Failed_Detail_Code.getKey(), String.valueOf(failedCode));

        // instanceof is also false for null, so the session keys are left out when no traffic
        // event has been created.
        if (mDataUsageEvent instanceof TrafficStatisticsEvent) {
            session = mDataUsageEvent.getSession();
            subsession = mDataUsageEvent.getSubsession();
            map.put(TrafficStatisticsField.Session.getKey(), session);
            map.put(TrafficStatisticsField.Subsession.getKey(), subsession);
        }
        map.put(StatisticsEvent.KEY_SUBSESSION_SERVICE_URL, mSqmMediaPath);
        map.put(StatisticsEvent.KEY_SUBSESSION_SERVICE_IP, mSqmMediaSegmentIp);
        map.put(StatisticsEvent.KEY_TIME, String.valueOf(playerErrorEvent.getTime()));
        
        MGLog.i(TAG, "errorCode ==" + errorCode);
        // When the error code is 10002000, the || short-circuits, so the report is sent without
        // media info. Otherwise updateCurrentMediaInfo merges media info and returns true for this
        // non-null map, so the report is sent as well.
        if ((errorCode == 10002000) || updateCurrentMediaInfo(map)) {
	        if (map != null && map.size() > 0) {
	            handleEvent(playerErrorEvent, map);
	        }
	        printSQMTestLog(eventCode, map);        	
        }
    }

    private void processStuckEvent(StatisticsEvent event) {
        MGLog.i(TAG, "processStuckEvent");

        if (!(event instanceof StuckEvent)) {
            MGLog.w(TAG, "Error Event type from processStuckEvent");
            return;
        }
        StuckEvent stuckEvent = (StuckEvent) event;
        
        // 卡顿缓冲时间小于1s不上报计入统计
        if (stuckEvent.getDuration() > IGNORE_STUCK_TIME) {
	        String key = stuckEvent.getEventType().getKey(),session, subsession;
	        int eventCode = stuckEvent.getEventType().getCode();
	
	        Map<String, String> map = new HashMap<String, String>();
	        map.put(key, String.valueOf(eventCode));
	        map.put(StuckField.MG_MSG_STUCK_START.getKey(), String.valueOf(stuckEvent.getStartTime()));
	        map.put(StuckField.MG_MSG_STUCK_END.getKey(), String.valueOf(stuckEvent.getEndTime()));
	        map.put(StuckField.MG_MSG_STUCK_DURATION.getKey(), String.valueOf(stuckEvent.getDuration()));
	        
	        // The session ids come from the traffic event as it stands at processing time, so they
	        // reflect the latest render or traffic update.
	        if (mDataUsageEvent instanceof TrafficStatisticsEvent) {
	            session = mDataUsageEvent.getSession();
	            subsession = mDataUsageEvent.getSubsession();
	            map.put(TrafficStatisticsField.Session.getKey(), session);
	            map.put(TrafficStatisticsField.Subsession.getKey(), subsession);
	        }

	        map.put(StatisticsEvent.KEY_SUBSESSION_SERVICE_URL, mSqmMediaPath);
	        map.put(StatisticsEvent.KEY_SUBSESSION_SERVICE_IP, mSqmMediaSegmentIp);
	        map.put(StatisticsEvent.KEY_TIME, String.valueOf(stuckEvent.getTime()));
	        
	        if (map != null && map.size() > 0) {
	            handleEvent(stuckEvent, map);
	        }
	
	        printSQMTestLog(eventCode, map);
        }
    }

    private void handleEvent(StatisticsEvent event, Map<String, String> map) {
        // All four known types are forwarded the same way; any other type is dropped. The listener
        // is read without a lock on the handler thread.
        switch (event.getEventType()) {
            case MGEVENT_VIDEO_FIRST_RENDERING:
                if (mSqmNotifyListener != null && map != null) {
                    mSqmNotifyListener.handleSQMEvent(map);
                }
                break;
            case MGEVENT_STUCK:
                if (mSqmNotifyListener != null && map != null) {
                    mSqmNotifyListener.handleSQMEvent(map);
                }
                break;
            case MGEVENT_PLAYER_ERROR:
                if (mSqmNotifyListener != null && map != null) {
                    mSqmNotifyListener.handleSQMEvent(map);
                }
                break;
            case MGEVENT_TRAFFIC_STATISTICS:
                if (mSqmNotifyListener != null && map != null) {
                    mSqmNotifyListener.handleSQMEvent(map);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds the media info of the current program to the map.
     * @param map Playing info infos.
     * @return false only if the map is null
     */
    private boolean updateCurrentMediaInfo(Map<String,String> map) {
        if (map == null) {
            return false;
        }

        // With no player, no media fields are added, but the method still returns true.
        MediaInfo info = updateMediaInfo();
        if (info != null) {
            // The program URL is added only between a rendering start and the end of its
            // first-render report. Error reports built in that window include it as well.
            if (mIsFirstRenderEnd) {
				map.put(MediaInfoField.MG_MSG_PROGRAM_URL.getKey(), info.getProgramUrl());
            } 
			map.put(MediaInfoField.MG_MSG_MEDIA_INFO_TYPE.getKey(), info.getMediaType());
			map.put(MediaInfoField.MG_MSG_MEDIA_INFO_VIDEO_CODEC.getKey(), info.getVideoCodec());
			map.put(MediaInfoField.MG_MSG_MEDIA_INFO_VIDEO_RESOLUTION.getKey(), info.getVideoResolution());
			map.put(MediaInfoField.MG_MSG_MEDIA_INFO_VIDEO_FRAMERATE.getKey(), info.getVideoFramerate());
			map.put(MediaInfoField.MG_MSG_MEDIA_INFO_VIDEO_BITRATE.getKey(), info.getVideoBitrate());
			map.put(MediaInfoField.MG_MSG_MEDIA_INFO_AUDIO_CODEC.getKey(), info.getAudioCodec());
			map.put(MediaInfoField.MG_MSG_MEDIA_INFO_AUDIO_CHANNELS.getKey(), String.valueOf(info.getAudioChannels()));
			map.put(MediaInfoField.MG_MSG_MEDIA_INFO_AUDIO_SAMPLERATE.getKey(), String.valueOf(info.getAudioSampleRate()));
        }
		return true;
    }

    
    /**
     * Reads the media info of the current program from the player.
     *
     * @return MediaInfo The useful info of the current program, or null without a player.
     * @see MediaInfo
     */
    private MediaInfo updateMediaInfo() {
    	MediaInfo mediaInfo = null;
    	// Media type is Audio when only the audio track array exists, Video when only the video
    	// array exists, and AV when both exist. It stays null when neither exists, and a non-null
    	// empty array still counts as present.
    	if(mPlayer != null){
    		mediaInfo = new MediaInfo();
    		mediaInfo.setProgramUrl(mPlayer.getDataSource());
    		mVideoTracks = mPlayer.getVideoTracks();
    		mAudioTracks = mPlayer.getAudioTracks();
    		String mediaType = null;
    		if (mVideoTracks == null && mAudioTracks != null) {
    			mediaType = "Audio";
    		} else if (mVideoTracks != null && mAudioTracks == null) {
    			mediaType = "Video";
    		} else if (mVideoTracks != null && mAudioTracks != null) {
    			mediaType = "AV";
    		}
    		mediaInfo.setMediaType(mediaType);
    		if (mVideoTracks !=  null && mVideoTracks.length > 0) {
    			// Each track overwrites the values from the one before it, so the last video track
    			// in the array determines the reported codec, resolution and frame rate. The
    			// bitrate comes from the player, divided by 1000.
    			for (ITrackInfo info : mVideoTracks) {
    				mediaInfo.setVideoCodec(info.getCodecName());
    				mediaInfo.setVideoResolution(info.getVideoResolution());
    				mediaInfo.setVideoFramerate(info.getVideoFrameRate());
    				mediaInfo.setVideoBitrate(String.valueOf(mPlayer.getVideoBitrate()/1000));
    			}
    		}

    		if (mAudioTracks != null) {
    			// As with video, the last audio track's codec, channels and sample rate are the
    			// ones reported.
    			for (ITrackInfo info : mAudioTracks) {
    				mediaInfo.setAudioCodec(info.getCodecName());
    				mediaInfo.setAudioChannels(info.getAudioChannels());
    				mediaInfo.setAudioSampleRate(info.getAudioSampleRate());
    			}
    		}	
    	}
        return mediaInfo;
    }
    
    private void addDataUsageEvent(Bundle dataBundle) {
        // instanceof also rules out a null event. Nothing is sent until player_get_uri has created
        // the traffic event. Missing Bundle keys read as 0 for the int fields and null for the
        // strings.
        if (mDataUsageEvent instanceof TrafficStatisticsEvent && dataBundle != null) {
            //get data from bundle
            String subsession, sessionId;
            int dataUsage, beginTime, endTime, netType, playDuration;
            String hostIp;

            sessionId = dataBundle.getString(String.valueOf(IMGPlayer.MGEVENT_TRAFFIC_SESSIONID));
            subsession = dataBundle.getString(String.valueOf(IMGPlayer.MGEVENT_TRAFFIC_SUD_SESSIONID));
            dataUsage = dataBundle.getInt(String.valueOf(IMGPlayer.MGEVENT_TRAFFIC_DATAUSUAGE));
            beginTime = dataBundle.getInt(String.valueOf(IMGPlayer.MGEVENT_TRAFFIC_BEGINTIME));
            endTime = dataBundle.getInt(String.valueOf(IMGPlayer.MGEVENT_TRAFFIC_ENDTIME));
            netType = dataBundle.getInt(String.valueOf(IMGPlayer.MGEVENT_TRAFFIC_NETTYPE));
            playDuration = dataBundle.getInt(String.valueOf(IMGPlayer.MGEVENT_TRAFFIC_PLAYDUR));
            hostIp = dataBundle.getString(String.valueOf(IMGPlayer.MGEVENT_TRAFFIC_HOSTIP));

            //set data to TrafficStatisticsEvent
            mDataUsageEvent.setSession(sessionId);
            mDataUsageEvent.setSubsession(subsession);
            mDataUsageEvent.setDataUsage(String.valueOf(dataUsage));
            // The int is widened to long before multiplying, so a value such as 3,000,000 gives
            // 3,000,000,000 without int overflow.
            mDataUsageEvent.setBeginTime(beginTime * 1000l);
            mDataUsageEvent.setEndTime(endTime * 1000l);
            mDataUsageEvent.setNetType(String.valueOf(netType));
            mDataUsageEvent.setPlayDuration(String.valueOf(playDuration));
            mDataUsageEvent.setHostIp(hostIp);

            mDataUsageEvent.setTime(System.currentTimeMillis());

            // addEvent posts a copy, so the next bundle can overwrite the shared event while this
            // report waits in the queue.
            addEvent(mDataUsageEvent);
        }
    }

    /**
     * This function print test events log.
     * @param eventCode the eventcode.
     * @param map events infos.
     */
    private void printSQMTestLog(int eventCode, Map<String,String> map) {
        Set<Map.Entry<String, String>> info = map.entrySet();
        Iterator<Map.Entry<String, String>> iter = info.iterator();

        MGLog.d(SQMTAG, "Event Code==" + eventCode + "\n==============Start==================");
        while ( iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey();
            String value = entry.getValue();

            MGLog.d(SQMTAG, "key= " + key + " and value= " + value);
            // Keys that name a time, start or end are also printed as dates. MG_MSG_FFRAME_TIME is
            // excluded from this because it is not holding a timestamp in this class.
            if((key.contains("TIME") || key.contains("Time") || key.contains("_START") ||key.contains("_END")) && !(key.equals("MG_MSG_FFRAME_TIME"))){
                MGLog.d(SQMTAG, "date==" + changUTCToDate(Long.valueOf(value)) + " values==" + value);
            }

        }
        MGLog.d(SQMTAG, "==============End==================");
    }

    private String changUTCToDate(long utcTime) {
		MGLog.d(TAG, "changUTCToDate utcTime=" + utcTime);
        String ret = "";
        // Zero or negative values print as "00" rather than the epoch date. Positive values are
        // formatted in the device's default time zone, with milliseconds and the zone name.
        if(utcTime > 0){
            Date data = new Date(utcTime);
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS z");
            ret = sf.format(data);
        } else {
            ret = "00";
        }
        return ret;
	}

}
