/*
 * Adds to PageMessage a liveId, a praise value and a list of LiveContentEntity. Each entry pairs a
 * ContentEntity (id, picture, praise, text, time) with a HostEntity (id, name, picture). Every
 * value is a String, so counts and times are kept unparsed, and nothing here validates or formats
 * them.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

/**
 * 直播间内容实体类
 */
public class LiveContent extends PageMessage
{

	private String                 liveId;
	/**
	 * A String rather than a number, so arithmetic needs parsing first, e.g.
	 * Integer.parseInt("12") + 1 gives 13, and non-numeric text makes parseInt throw
	 * NumberFormatException.
	 */
	private String                 praise;
	/**
	 * Null until setLiveContent runs; the list is stored by reference, not copied.
	 */
	private List<LiveContentEntity> liveContent;

	public String getLiveId()
	{
		return liveId;
	}

	public void setLiveId(String liveId)
	{
		this.liveId = liveId;
	}

	public String getPraise()
	{
		return praise;
	}

	public void setPraise(String praise)
	{
		this.praise = praise;
	}

	public List<LiveContentEntity> getLiveContent()
	{
		return liveContent;
	}

	public void setLiveContent(List<LiveContentEntity> liveContent)
	{
		this.liveContent = liveContent;
	}

	/**
	 * One list entry whose content and host objects are set independently, so an entry can carry
	 * content with a null host or the reverse.
	 */
	public static class LiveContentEntity
	{

		private ContentEntity content;
		private HostEntity    host;

		public ContentEntity getContent()
		{
			return content;
		}

		public void setContent(ContentEntity content)
		{
			this.content = content;
		}

		public HostEntity getHost()
		{
			return host;
		}

		public void setHost(HostEntity host)
		{
			this.host = host;
		}

		public static class ContentEntity
		{

			private String contentId;
			private String contentPic;
			private String contentPraise;
			private String contentText;
			/**
			 * Kept as text with no format enforced; it must be parsed before being compared or
			 * formatted as a time.
			 */
			private String contentTime;

			public String getContentId()
			{
				return contentId;
			}

			public void setContentId(String contentId)
			{
				this.contentId = contentId;
			}

			public String getContentPic()
			{
				return contentPic;
			}

			public void setContentPic(String contentPic)
			{
				this.contentPic = contentPic;
			}

			public String getContentPraise()
			{
				return contentPraise;
			}

			public void setContentPraise(String contentPraise)
			{
				this.contentPraise = contentPraise;
			}

			public String getContentText()
			{
				return contentText;
			}

			public void setContentText(String contentText)
			{
				this.contentText = contentText;
			}

			public String getContentTime()
			{
				return contentTime;
			}

			public void setContentTime(String contentTime)
			{
				this.contentTime = contentTime;
			}
		}

		/**
		 * Id, display name and picture of a content item's host, all Strings and null until set.
		 */
		public static class HostEntity
		{

			private String hostId;
			private String hostName;
			private String hostPic;

			public String getHostId()
			{
				return hostId;
			}

			public void setHostId(String hostId)
			{
				this.hostId = hostId;
			}

			public String getHostName()
			{
				return hostName;
			}

			public void setHostName(String hostName)
			{
				this.hostName = hostName;
			}

			public String getHostPic()
			{
				return hostPic;
			}

			public void setHostPic(String hostPic)
			{
				this.hostPic = hostPic;
			}
		}
	}


}
