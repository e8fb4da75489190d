/*
 * Collects traffic figures for one subsession within a session: the session and subsession
 * identifiers, data used, begin and end times, network type, play duration and host IP, reported
 * under the fixed event type MGEVENT_TRAFFIC_STATISTICS. Every value except the two timestamps is
 * held as a string, and TrafficStatisticsField maps each of the eight values to a key and numeric
 * code.
 */
package com.ixvevik.player.sqm;

public class TrafficStatisticsEvent extends StatisticsEvent{
    private String session;//会话标识
    private String subsession;//子会话标识
    /**
     * Kept as a string, so no unit or numeric range is enforced here; the text the caller passes
     * is stored as is.
     */
    private String dataUsage;//整个subsession内使用的流量

    /**
     * Unlike StuckEvent, no duration is derived from beginTime and endTime; playDuration is set
     * separately, and nothing ties it to their difference.
     */
    private long beginTime;//subsession的开始时间
    private long endTime;//subsession的结束时间
    private String netType;//网络类型

    private String playDuration;//播放时长
    private String hostIp;//IP地址

    @Override
    public EventType2 getEventType() {
        return EventType2.MGEVENT_TRAFFIC_STATISTICS;
    }

    public String getSession() {
        return session;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getSubsession() {
        return subsession;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setSubsession(String subsession) {
        this.subsession = subsession;
    }

    public String getDataUsage() {
        return dataUsage;
    }

    public void setDataUsage(String dataUsage) {
        this.dataUsage = dataUsage;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setPlayDuration(String playDuration) {
        this.playDuration = playDuration;
    }

    public String getNetType() {
        return netType;
    }

    public void setHostIp(String hostIp) {
        this.hostIp = hostIp;
    }

    public String getPlayDuration() {
        return playDuration;
    }

    public String getHostIp() {
        return hostIp;
    }

    /**
     * Keys are the constant names themselves, without the prefix used by the other field enums,
     * and the codes run consecutively from 27000010 to 27000017 in the order of the fields above.
     */
    protected enum TrafficStatisticsField {
        Session("Session", 27000010),//会话标识
        Subsession("Subsession", 27000011 ),//子会话标识
        DataUsage("DataUsage", 27000012 ),//整个subsession内使用的流量
        BeginTime("BeginTime", 27000013),//subsession的开始时间
        EndTime("EndTime", 27000014),//subsession的结束时间
        NetType("NetType", 27000015 ),//网络类型
        PlayDuration("PlayDuration", 27000016),//播放时长
        HostIP("HostIP", 27000017);//IP地址
        private String name;
        private int code;

        TrafficStatisticsField(String name, int code){
            this.name = name;
            this.code = code;
        }

        public String getKey() {
            return  this.name;
        }

        public int getCode() {
            return code;
        }
    }
}
