/*
 * Holds one comment with author details, content, type, parent id, and lists of replies and
 * praises. getPraiseString turns the praise list into one comma-separated line of author names.
 */
package com.cmcc.migutvtwo.bean;

import java.util.ArrayList;
import java.util.List;

public class Comment {
	
	private String id;
	
	private String authorId;
	
	private String authorName;
	
	private String authorImageUrl;
	
	private String content;
	
	private String createDate;
	
	private String type;
	 
	private String parentId;
	
	/**
	 * Both lists start empty rather than null, but the setters can replace them with null, which
	 * getPraiseString checks for.
	 */
	private List<CommentReplyInfo> replys = new ArrayList<>();
	
	private List<CommentPraiseInfo> praises = new ArrayList<>();

	public String getId() {
		return id;
	}

	public String getAuthorId() {
		return authorId;
	}

	public String getAuthorName() {
		return authorName;
	}

	public String getAuthorImageUrl() {
		return authorImageUrl;
	}

	public String getContent() {
		return content;
	}

	public String getCreateDate() {
		return createDate;
	}

	public List<CommentReplyInfo> getReplys() {
		return replys;
	}

	public List<CommentPraiseInfo> getPraises() {
		return praises;
	}

	public String getType() {
		return type;
	}

	public String getParentId() {
		return parentId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setAuthorId(String authorId) {
		this.authorId = authorId;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public void setAuthorImageUrl(String authorImageUrl) {
		this.authorImageUrl = authorImageUrl;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setReplys(List<CommentReplyInfo> replys) {
		this.replys = replys;
	}

	public void setPraises(List<CommentPraiseInfo> praises) {
		this.praises = praises;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	/**
	 * Joins each praise's author name with commas and drops the last comma. Example: authors A and
	 * B build "A,B," and return "A,B". An empty list and a null list both return an empty string.
	 */
	public String getPraiseString(){
		if (praises == null){
			return "";
		}else{
			StringBuilder names = new StringBuilder();
			for (CommentPraiseInfo praise:praises){
				names.append(praise.getAuthorName()).append(",");
			}
			// The length check keeps substring from being called with -1 when nothing was
			// appended.
			String names_ = names.substring(0, names.length()>0 ? names.length()-1 :names.length());
			return names_;
		}
	}

	@Override
	public String toString() {
		// type and parentId are not included in this output.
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
