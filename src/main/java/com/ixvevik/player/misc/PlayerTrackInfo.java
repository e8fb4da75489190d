/*
 * Wraps a StreamTrack and exposes it through ITrackInfo, with the track type set separately by
 * setTrackType. The audio getters return data only when the type is 1, and the video getters only
 * when it is 0. When the stream is null or the type does not match, they fall back to 0, an empty
 * string, "und" or -1. getInfoInline builds a one-line summary from these getters, and toString
 * wraps that summary in the class name.
 */
package com.ixvevik.player.misc;

import android.text.TextUtils;

import com.ixvevik.player.PlayerStream.StreamTrack;

/*PlayerTrackInfo是播放器的track info类，用来完成获取track信息的方法*/
public class PlayerTrackInfo implements ITrackInfo {
  /**
   * The track type
   */
  private int trackType = -1;
  private StreamTrack stream;
  public  PlayerTrackInfo(StreamTrack st) {
      this.stream = st;
  }

  public TrackInfoSource createInfo() {
    return new TrackInfoImpl(stream);
  }
  public void setTrackType(int type){
    trackType =type;
  }

  public  void setStream(StreamTrack st){
    stream = st;
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public int getAudioChannels(){
     // Zero unless a stream is set and the type is audio (1).
     return stream!=null&& 1 ==getTrackType()?stream.channels:0;
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public int getAudioSampleRate(){
      return  stream!=null&& 1 ==getTrackType()?stream.sampleRate:0;
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public int getAudioType(){
      return  stream!=null&& 1 ==getTrackType()?stream.audioType:0;
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public String getCodecName(){
    String tmp =new String("");
      // Unlike the audio and video getters, the codec name is returned for any track type once a
      // stream is set.
      return stream!=null?stream.getCodecName():tmp;
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public String getInfoInline(){
    StringBuilder out = new StringBuilder(128);

    // Example: an audio track at index 2 yields "AUDIO index: 2, codecName: aac, sampleRate: …,
    // lan: eng, channels: 2, type: 0"; the sample rate comes from the stream's text form, not from
    // getAudioSampleRate.
    switch (trackType) {
      case 0:
        out.append("VIDEO");
        out.append(" index: ");
        out.append(getTrackIndex());
        out.append(", codecName: ");
        out.append(getCodecName());
        out.append(", resolution: ");
        out.append(getVideoResolution());
        out.append(", fps: ");
        out.append(getVideoFrameRate());
        break;
      case 1:
        out.append("AUDIO");
        out.append(" index: ");
        out.append(getTrackIndex());
        out.append(", codecName: ");
        out.append(getCodecName());
        out.append(", sampleRate: ");
        out.append(stream != null ? stream.getSampleRateText() : "");
        out.append(", lan: ");
        out.append(getLanguage());
        out.append(", channels: ");
        out.append(getAudioChannels());
        out.append(", type: ");
        out.append(getAudioType());
        break;
      case 2:
        // Timed text and subtitle tracks print only their type name, with no index or codec.
        out.append("TIMEDTEXT");
        break;
      case 3:
        out.append("SUBTITLE");
        break;
      default:
        out.append("UNKNOWN");
        break;
    }

    return out.toString();
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public String getLanguage(){
      // Falls back to "und" when there is no stream or its language is null or empty.
      return stream != null && !TextUtils.isEmpty(stream.language)?stream.language:"und";
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public int getTrackIndex() {
      // -1 marks "no stream set".
      return stream != null ? stream.index : -1;
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public int getTrackType() {
      return trackType;
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public String getVideoFrameRate() {
      String tmp= new String("");
      return stream != null&& 0 ==getTrackType() ? stream.getFrameRate(): tmp;
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public String getVideoResolution() {
    String tmp= new String("");
      return stream != null && getTrackType() == 0 ? stream.getResolution(): tmp;
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    return getClass().getSimpleName() + "{" + getInfoInline() + "}";
  }
}
