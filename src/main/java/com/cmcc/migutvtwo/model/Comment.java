/*
 * Models one comment with its author, text, date and parent id, plus lists of replies and praises.
 * getPraiseString turns the praise list into one comma-joined line of author names for display.
 */
package com.cmcc.migutvtwo.model;

import com.cmcc.migutvtwo.bean.CommentReplyInfo;
import com.cmcc.migutvtwo.bean.CommentPraiseInfo;
import java.util.ArrayList;
import java.util.List;

public class Comment {
	/**
	 * Both lists start empty rather than null, but the setters can replace them with null, which
	 * getPraiseString treats like an empty list.
	 */
	private List<CommentReplyInfo> replys = new ArrayList<CommentReplyInfo>();
	private String authorId;
	private String authorImageUrl;
	private String authorName;
	private String content;
	private String createDate;
	private String id;
	private String parentId;
	private List<CommentPraiseInfo> praises = new ArrayList<CommentPraiseInfo>();
	private String type;

	public String getAuthorId() {
		return this.authorId;
	}

	public String getAuthorImageUrl() {
		return this.authorImageUrl;
	}

	public String getAuthorName() {
		return this.authorName;
	}

	public String getContent() {
		return this.content;
	}

	public String getCreateDate() {
		return this.createDate;
	}

	public String getId() {
		return this.id;
	}

	public String getParentId() {
		return this.parentId;
	}

	/**
	 * Joins each praise author's name followed by a comma, then drops the last comma. Example:
	 * authors "A" and "B" build "A,B," and return "A,B". A null or empty list returns "", and a
	 * null author name appears as "null".
	 */
	public String getPraiseString() {
		String praiseString = "";
		if (this.praises == null || this.praises.size() <= 0) {
			praiseString = "";
		} else {
			StringBuilder sb = new StringBuilder();
			for (CommentPraiseInfo praises : this.praises) {
				sb.append(praises.getAuthorName()).append(",");
			}
			// In this branch every item appended a comma, so the builder is never empty and the
			// last character cut is always that trailing comma.
			praiseString = sb.substring(0, sb.length() > 0 ? sb.length() - 1 : sb.length());
		}
		return praiseString;
	}
	
	/**
	 * 获取该评论的点赞信息
	 * @return
	 */
	public List<CommentPraiseInfo> getPraises() {
		return this.praises;
	}

	public List<CommentReplyInfo> getReplys() {
		return this.replys;
	}

	public String getType() {
		return this.type;
	}

	public void setAuthorId(String authorId) {
		this.authorId = authorId;
	}

	public void setAuthorImageUrl(String authorImageUrl) {
		this.authorImageUrl = authorImageUrl;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	/**
	 * 设置该评论的点赞信息
	 * @param praises
	 */
	public void setPraises(List<CommentPraiseInfo> praises) {
		this.praises = praises;
	}

	public void setReplys(List<CommentReplyInfo> replys) {
		this.replys = replys;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Lists id, author fields, content, date, replies and praises; parentId and type are not
	 * printed.
	 */
	@Override
	public String toString() {
		return "Comment{" +
				"id='" + id + '\'' +
				", authorId='" + authorId + '\'' +
				", authorName='" + authorName + '\'' +
				", authorImageUrl='" + authorImageUrl + '\'' +
				", content='" + content + '\'' +
				", createDate='" + createDate + '\'' +
				", replys=" + replys +
				", praises=" + praises +
				'}';
	}
}
