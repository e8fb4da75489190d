package com.cmcc.migutvtwo.api;

import com.cmcc.migutvtwo.bean.SearchAnchorInfo;
import com.cmcc.migutvtwo.bean.SearchHotKey;
import com.cmcc.migutvtwo.bean.SearchKey;
import com.cmcc.migutvtwo.bean.SearchVideoInfo;
import com.cmcc.migutvtwo.bean.SearchVideoInfo2;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface SearchApi {
	/**
	 * 搜索接口
	 * @param callback
	 */
	@GET("/service/totalsearchmore.html")
	void searchMore(@Query("keyword")String keyword, @Query("type") String type,
					@Query("kind") String kind, @Query("pageSize") String pageSize,
					@Query("pageIndex") String pageindex, @Query("plat") String plat,
					Callback<SearchVideoInfo> callback);

	/**
	 * 搜索热词
	 * @param callback
	 */
	@GET("/hotword.json")
	void getHotWords(@Query("plat")String plat,
					 @Query("version")String version,
					 @Query("appid")String appid,
					 Callback<SearchHotKey> callback);

	@GET("/service/totalsearchnew.html")
	void searchTotal(@Query("keyword") String keyword,
					 @Query("plat") String plat,
					 Callback<SearchVideoInfo> searchVideoInfo);

	/**
	 * 联想搜索
	 * @param keyword
	 * @param searchKey
	 */
	@GET("/service/contentassociationnew.html")
	void getSearchKeys(@Query("keyword") String keyword,
					   Callback<SearchKey> searchKey);


	/**
	 * 搜索更多，结果为SearchVideoInfo2
	 * @param keyword
	 * @param type
	 * @param kind
	 * @param pageSize
	 * @param pageindex
	 * @param plat
	 * @param callback
	 */
	@GET("/service/totalsearchmore.html")
	void searchMoreV2(@Query("keyword")String keyword, @Query("type") String type,
					@Query("kind") String kind, @Query("pageSize") String pageSize,
					@Query("pageIndex") String pageindex, @Query("plat") String plat,
					Callback<SearchVideoInfo2> callback);

	/**
	 * 搜索主播
	 * @param keyword
	 * @param type
	 * @param kind
	 * @param pageSize
	 * @param pageindex
	 * @param plat
	 * @param callback
	 */
	@GET("/service/totalsearchmore.html")
	void searchAnchors(@Query("keyword")String keyword, @Query("type") String type,
					@Query("kind") String kind, @Query("pageSize") String pageSize,
					@Query("pageIndex") String pageindex, @Query("plat") String plat,
					Callback<SearchAnchorInfo> callback);
}
