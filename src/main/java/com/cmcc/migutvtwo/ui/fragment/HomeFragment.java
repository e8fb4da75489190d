/*
 * Builds the home screen. loadData requests the home page, success passes the reply to
 * onHomeSuccess, and that checks the error code before showHomePage flattens the page into one
 * ordered list of typed HomeChannelItem rows ("banner", "title", "channel", "program", "hot",
 * "tv") for HomeAdapter. The "channel" rows mix local favorites, then history, then server items,
 * up to four entries. A separate program-set request started in onViewCreated fills contsList,
 * which showHomePage uses only if that request has already answered. A HomeEventHandler message is
 * scheduled in onResume and removed in onPause.
 */
package com.cmcc.migutvtwo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import de.greenrobot.event.EventBus;
import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.dao.Favorite;
import com.cmcc.migutvtwo.dao.History;
import com.cmcc.migutvtwo.model.HomeChannelItem;
import com.cmcc.migutvtwo.model.HomeConts;
import com.cmcc.migutvtwo.model.HomePage;
import com.cmcc.migutvtwo.bean.HomeProgramItem;
import com.cmcc.migutvtwo.ui.handler.HomeEventHandler;
import com.cmcc.migutvtwo.ui.adapter.HomeAdapter;
import com.cmcc.migutvtwo.ui.adapter.HomeAdapterListener;
import com.cmcc.migutvtwo.ui.base.BaseLoadFragment;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.FavoriteUtils;
import com.cmcc.migutvtwo.util.HistoryUtils;
import com.cmcc.migutvtwo.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Serves as the Retrofit callback for its own home page request through success and failure, and
 * as the HomeAdapter listener set in onViewCreated.
 */
public class HomeFragment extends BaseLoadFragment implements HomeAdapterListener {

    @Bind(R.id.rv)
    RecyclerView mRecyclerView;

    private HomeAdapter adapter;
    private HashMap<String, List<HomeChannelItem>> channelItemsByKey = new HashMap<>();
    private HashMap<String, List> rawListsByKey = new HashMap<>();
    private static int pageIndex = 0;
    private static int itemIndex = 0;
    private static int scrollIndex = 0;
    private HomeEventHandler eventHandler;
    /**
     * Static, so it holds the title from the most recent showHomePage call across all HomeFragment
     * instances.
     */
    private static String bannerTitle = "";
    /**
     * Filled only by the getProgramSets callback in onViewCreated; it stays null until that
     * request succeeds, and while null showHomePage adds no program-set rows.
     */
    List<HomeConts> contsList = null;


    /**
     * Stops the banner in the adapter; the adapter is created in onViewCreated, so a caller must
     * come after that.
     */
    public void refreshAdapter() {
        adapter.stopBanner();
    }

    /**
     * Does nothing before onViewCreated has created the adapter.
     */
    public void scrollBanner() {
        if (adapter != null) {
            adapter.scrollBanner();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void loadData() {
        // The loading state stays visible until success or failure replaces it.
        showLoading();
        // The base URL is jsonUrlBackup plus "/tv/json", the same one onViewCreated uses for
        // program sets; passing this as the callback sends the reply to success or failure below.
        ApiService apiService = ApiClient.create(UrlConfig.jsonUrlBackup + "/tv/json", ApiService.class, getActivity());
        apiService.getHomePage(this);
    }

    @Override
    protected void onDataLoaded(Object data) {
        // Goes straight to showHomePage without the error code check that onHomeSuccess applies.
        showHomePage((HomePage)data);
    }


    /**
     * A failed request hides the empty view, shows the retry view and ends the refresh as
     * unsuccessful.
     */
    @Override
    public void failure(RetrofitError error) {
        hideEmptyView();
        showRetry();
        finishRefresh(false);
    }

    @Override
    public void success(Object result, Response response) {
        onHomeSuccess((HomePage)result, response);
    }

    /**
     * Rows are appended in a fixed order: banner, channel list, program sets, migu list, new list,
     * recreation, sport, variety live, documentary, program list, program list 2, and last the tv
     * block. A section counts only when isvisible is "1"; a "title" row comes first when its type
     * is "title", then its content row. The finished list replaces the adapter's items in one
     * setItems call, while a null page or null banner list returns before anything changes.
     */
    protected void showHomePage(HomePage homePage) {
        stopRefreshing();
        if (homePage == null || homePage.getBannerlist() == null) {
            return;
        }

        // Posts the title of the first select-list entry as a plain String event; a missing or
        // empty select list posts nothing and leaves the previous static title in place.
        if (homePage.getSelectlist() != null && homePage.getSelectlist().size() > 0) {
            bannerTitle = homePage.getSelectlist().get(0).getTitle();
            EventBus.getDefault().post(bannerTitle);
        }
        List<HomeChannelItem> firstChannels = new ArrayList<>();
        // The banner row is always the first item, even for an empty banner list, because only
        // null was rejected above.
        HomeChannelItem channels = new HomeChannelItem("banner", homePage.getBannerlist());
        firstChannels.add(channels);

        List<HomeConts> channelList = homePage.getChannellist();
        if(channelList!=null&&channelList.size()>0){
            for(int i=0;i<channelList.size();i++){
                HomeConts conts = channelList.get(i);
                //getIsvisible为1代表展示
                if(!TextUtils.isEmpty(conts.getIsvisible())&&conts.getIsvisible().equals("1"))
                {
                    // A section with no conts is dropped whole, title included.
                    if (conts.getConts()!=null&&conts.getConts().size()>0) {
                        if(!TextUtils.isEmpty(conts.getType())&&conts.getType().equals("title")){
                            HomeChannelItem channelTitle = new HomeChannelItem("title",conts.getIcon(),conts.getTitle(),conts.getTypename(),conts.getOthername(),conts.getOthertype());
                            firstChannels.add(channelTitle);
                        }
                        // This list is rebuilt for each visible channel-list section, so every
                        // such section starts from the same favorites and history and differs only
                        // in its server fill.
                        List<HomeProgramItem> programItemsC = new ArrayList<>();
                        List<Favorite> favouriteList = FavoriteUtils.getFavorites(getActivity());
                        // Reverses the order FavoriteUtils returns before the first four are taken.
                        // Favorites are added without a duplicate check.
                        Collections.reverse(favouriteList);
                        if(favouriteList!=null&&favouriteList.size()>0){
                            for(int f=0;f<favouriteList.size();f++){
                                Favorite favourite = favouriteList.get(f);
                                HomeProgramItem homeProgramItem=new HomeProgramItem();
                                String liveName = favourite.getLiveName();
                                if(!TextUtils.isEmpty(liveName)) {

                                    // liveName is read as a comma list: segment 0 becomes the
                                    // title when there are at least two segments, and segment 2 is
                                    // the flag compared with "0". "Name,x,0" gets the title "Name"
                                    // and is added, and "Name,x,1" is skipped. A favorite with
                                    // fewer than three segments keeps the default "0" and is
                                    // added, so "Name" alone is added without any title.
                                    String[] liveNamearr = liveName.split(",");
                                    String isTvPlayBack=  "0";
                                    if(liveNamearr!=null && liveNamearr.length >= 3){
                                        isTvPlayBack=  liveNamearr[2];
                                    }

                                    if(liveNamearr!=null&&liveNamearr.length>1)
                                    {
                                        homeProgramItem.setTitle(liveNamearr[0]);
                                    }
                                    //只添加第三段为"0"的收藏
                                    if (!TextUtils.isEmpty(isTvPlayBack)&&"0".equals(isTvPlayBack)) {
                                        homeProgramItem.setExtend1(isTvPlayBack);
                                        homeProgramItem.setImg(favourite.getContentPic());
                                        homeProgramItem.setContid(favourite.getId());
                                        programItemsC.add(homeProgramItem);
                                        LogUtil.debug("首页  收藏添加的 tv  "+homeProgramItem.toString());
                                    }
                                }
                                // The check runs after every favorite, skipped ones included, so
                                // the loop stops as soon as four items are collected.
                                if(programItemsC.size()>=4){
                                    break;
                                }
                            }
                        }
                        //收藏数据不够四个  则拉去历史数据
                        List<History> hisTotyList = HistoryUtils.getHistories(getActivity());
                        Collections.reverse(hisTotyList);
                        // History entries are walked only when fewer than four favorites
                        // qualified.
                        if(programItemsC.size()<4&&hisTotyList!=null&&hisTotyList.size()>0){
                            for(int h=0;h<hisTotyList.size();h++){
                                History history = hisTotyList.get(h);
                                HomeProgramItem homeProgramItem=new HomeProgramItem();
                                String liveName = history.getLiveName();
                                if(!TextUtils.isEmpty(liveName)) {

                                    String[] liveNamearr = liveName.split(",");
                                    // Unlike favorites the default here is null, so a history
                                    // entry is added only when it has a third segment equal to
                                    // "0"; "Name,x" is skipped.
                                    String isTvPlayBack=  null;
                                    if(liveNamearr!=null && liveNamearr.length >= 3){
                                        isTvPlayBack=  liveNamearr[2];
                                    }
                                    if(liveNamearr!=null&&liveNamearr.length>1)
                                    {
                                        homeProgramItem.setTitle(liveNamearr[0]);
                                    }
                                    //只添加第三段为"0"的历史
                                    if (!TextUtils.isEmpty(isTvPlayBack)&&"0".equals(isTvPlayBack)) {
                                        homeProgramItem.setExtend1(isTvPlayBack);
                                        homeProgramItem.setImg(history.getContentPic());
                                        homeProgramItem.setContid(history.getId());
                                        LogUtil.debug("首页  历史添加的 tv  "+homeProgramItem.toString());
                                        //需要去重
                                        if(!programItemsC.contains(homeProgramItem)){
                                            programItemsC.add(homeProgramItem);
                                        }
                                    }
                                }
                                if(programItemsC.size()>=4){
                                    break;
                                }
                            }
                        }
                        // 历史和 收藏都不满4个 此条件下  则拉去列表数据
                        List tvContsList = conts.getConts();
                        if(programItemsC.size()<4 && tvContsList!=null&&tvContsList.size()>0){
                            for(int tv=0;tv<tvContsList.size();tv++){
                               boolean  isContain=false;
                                for(int pc=0;pc<programItemsC.size();pc++){
                                    // Each server item is cast to HomeProgramItem, so the conts of
                                    // a channel-list section must hold that type; isContain stays
                                    // true once any collected item has the same contid.
                                    if(programItemsC.get(pc).getContid().equals(((HomeProgramItem) tvContsList.get(tv)).getContid())){
                                        isContain=true;
                                    }
                                }
                                if(!isContain){
                                    programItemsC.add((HomeProgramItem) tvContsList.get(tv));
                                }

                                if(programItemsC.size()>=4){
                                    break;
                                }
                            }
                        }

                        if(programItemsC!=null&&programItemsC.size()>0){
                            firstChannels.add(new HomeChannelItem("channel",programItemsC));
                        }

                    }
                }
            }
        }

        // For program sets, a live set (islive "1") uses the constructor with two true flags,
        // while the later sections pass a single true flag for live content.
        if(contsList!=null &&contsList.size()>0){
            for(int set=0;set<contsList.size();set++){
                HomeConts conts = contsList.get(set);
                if(!TextUtils.isEmpty(conts.getIsvisible())&&conts.getIsvisible().equals("1"))
                {
                    if (conts.getConts()!=null&&conts.getConts().size()>0) {
                        if(!TextUtils.isEmpty(conts.getType())&&conts.getType().equals("title")){
                            HomeChannelItem channelTitle = new HomeChannelItem("title",conts.getIcon(),conts.getTitle(),conts.getTypename(),conts.getOthername(),conts.getOthertype());
                            firstChannels.add(channelTitle);
                        }
                        HomeChannelItem bannerItem ;
                        if(!TextUtils.isEmpty(conts.getIslive())&&conts.getIslive().equals("1")){
                            bannerItem = new HomeChannelItem("program",conts.getConts(),true,true);
                        }else{
                            bannerItem = new HomeChannelItem("program",conts.getConts());
                        }
                        firstChannels.add(bannerItem);
                    }
                }
            }
        }
        // The migu, new, recreation, sport, variety live, documentary and both program lists
        // repeat the same visibility, title and islive handling with the single-flag constructor.
        List<HomeConts> miguList = homePage.getMiguList();
        if(miguList!=null&&miguList.size()>0){
            for(int p=0;p<miguList.size();p++){
                HomeConts conts = miguList.get(p);
                if(!TextUtils.isEmpty(conts.getIsvisible())&&conts.getIsvisible().equals("1"))
                {
                    if (conts.getConts()!=null&&conts.getConts().size()>0) {
                        if(!TextUtils.isEmpty(conts.getType())&&conts.getType().equals("title")){
                            HomeChannelItem channelTitle = new HomeChannelItem("title",conts.getIcon(),conts.getTitle(),conts.getTypename(),conts.getOthername(),conts.getOthertype());
                            firstChannels.add(channelTitle);
                        }
                        HomeChannelItem bannerItem;
                        if(!TextUtils.isEmpty(conts.getIslive())&&conts.getIslive().equals("1")){
                            bannerItem = new HomeChannelItem("program",conts.getConts(),true);
                        }else{
                            bannerItem = new HomeChannelItem("program",conts.getConts());
                        }
                        firstChannels.add(bannerItem);
                    }
                }
            }
        }

        List<HomeConts> programList = homePage.getNewList();
        if(programList!=null&&programList.size()>0){
            for(int p=0;p<programList.size();p++){
                HomeConts conts = programList.get(p);
                if(!TextUtils.isEmpty(conts.getIsvisible())&&conts.getIsvisible().equals("1"))
                {
                    if (conts.getConts()!=null&&conts.getConts().size()>0) {
                        if(!TextUtils.isEmpty(conts.getType())&&conts.getType().equals("title")){
                            HomeChannelItem channelTitle = new HomeChannelItem("title",conts.getIcon(),conts.getTitle(),conts.getTypename(),conts.getOthername(),conts.getOthertype());
                            firstChannels.add(channelTitle);
                        }
                        //最火 Hots的集合
                        if (conts.getHots()!=null&&conts.getHots().size()>0) {
                            HomeChannelItem bannerItem = new HomeChannelItem("hot",conts.getHots());
                            firstChannels.add(bannerItem);
                        }
                        HomeChannelItem bannerItem;
                        if(!TextUtils.isEmpty(conts.getIslive())&&conts.getIslive().equals("1")){
                            bannerItem = new HomeChannelItem("program",conts.getConts(),true);
                        }else{
                            bannerItem = new HomeChannelItem("program",conts.getConts());
                        }
                        firstChannels.add(bannerItem);
                    }
                }
            }
        }
        //recreationList   娱乐

        //sportList    体育

        //varietyliveList    综艺直播

        //documentaryList   纪录片
        List<HomeConts> recreationList = homePage.getRecreationList();
        if(recreationList!=null&&recreationList.size()>0){
            for(int p=0;p<recreationList.size();p++){
                HomeConts conts = recreationList.get(p);
                if(!TextUtils.isEmpty(conts.getIsvisible())&&conts.getIsvisible().equals("1"))
                {
                    if (conts.getConts()!=null&&conts.getConts().size()>0) {
                        if(!TextUtils.isEmpty(conts.getType())&&conts.getType().equals("title")){
                            HomeChannelItem channelTitle = new HomeChannelItem("title",conts.getIcon(),conts.getTitle(),conts.getTypename(),conts.getOthername(),conts.getOthertype());
                            firstChannels.add(channelTitle);
                        }
                        HomeChannelItem bannerItem;
                        if(!TextUtils.isEmpty(conts.getIslive())&&conts.getIslive().equals("1")){
                            bannerItem = new HomeChannelItem("program",conts.getConts(),true);
                        }else{
                            bannerItem = new HomeChannelItem("program",conts.getConts());
                        }
                        firstChannels.add(bannerItem);
                    }
                }
            }
        }


        List<HomeConts> sportList = homePage.getSportList();
        if(sportList!=null&&sportList.size()>0){
            for(int p=0;p<sportList.size();p++){
                HomeConts conts = sportList.get(p);
                if(!TextUtils.isEmpty(conts.getIsvisible())&&conts.getIsvisible().equals("1"))
                {

                    if (conts.getConts()!=null&&conts.getConts().size()>0) {
                        if(!TextUtils.isEmpty(conts.getType())&&conts.getType().equals("title")){
                            HomeChannelItem channelTitle = new HomeChannelItem("title",conts.getIcon(),conts.getTitle(),conts.getTypename(),conts.getOthername(),conts.getOthertype());
                            firstChannels.add(channelTitle);
                        }
                        HomeChannelItem bannerItem;
                        if(!TextUtils.isEmpty(conts.getIslive())&&conts.getIslive().equals("1")){
                            bannerItem = new HomeChannelItem("program",conts.getConts(),true);
                        }else{
                            bannerItem = new HomeChannelItem("program",conts.getConts());
                        }
                        firstChannels.add(bannerItem);
                    }
                }
            }
        }

        List<HomeConts> varietyliveList = homePage.getVarietyliveList();
        if(varietyliveList!=null&&varietyliveList.size()>0){
            for(int p=0;p<varietyliveList.size();p++){
                HomeConts conts = varietyliveList.get(p);
                if(!TextUtils.isEmpty(conts.getIsvisible())&&conts.getIsvisible().equals("1"))
                {
                    if (conts.getConts()!=null&&conts.getConts().size()>0) {
                        if(!TextUtils.isEmpty(conts.getType())&&conts.getType().equals("title")){
                            HomeChannelItem channelTitle = new HomeChannelItem("title",conts.getIcon(),conts.getTitle(),conts.getTypename(),conts.getOthername(),conts.getOthertype());
                            firstChannels.add(channelTitle);
                        }
                        HomeChannelItem bannerItem;
                        if(!TextUtils.isEmpty(conts.getIslive())&&conts.getIslive().equals("1")){
                            bannerItem = new HomeChannelItem("program",conts.getConts(),true);
                        }else{
                            bannerItem = new HomeChannelItem("program",conts.getConts());
                        }
                        firstChannels.add(bannerItem);
                    }
                }
            }
        }


        List<HomeConts> documentaryList = homePage.getDocumentaryList();
        if(documentaryList!=null&&documentaryList.size()>0){
            for(int p=0;p<documentaryList.size();p++){
                HomeConts conts = documentaryList.get(p);
                if(!TextUtils.isEmpty(conts.getIsvisible())&&conts.getIsvisible().equals("1"))
                {
                    if (conts.getConts()!=null&&conts.getConts().size()>0) {
                        if(!TextUtils.isEmpty(conts.getType())&&conts.getType().equals("title")){
                            HomeChannelItem channelTitle = new HomeChannelItem("title",conts.getIcon(),conts.getTitle(),conts.getTypename(),conts.getOthername(),conts.getOthertype());
                            firstChannels.add(channelTitle);
                        }
                        HomeChannelItem bannerItem ;
                        if(!TextUtils.isEmpty(conts.getIslive())&&conts.getIslive().equals("1")){
                            bannerItem = new HomeChannelItem("program",conts.getConts(),true);
                        }else{
                            bannerItem = new HomeChannelItem("program",conts.getConts());
                        }
                        firstChannels.add(bannerItem);
                    }
                }
            }
        }
        List<HomeConts> programList1 = homePage.getProgramList();
        if(programList1!=null&&programList1.size()>0){
            for(int p=0;p<programList1.size();p++){
                HomeConts conts = programList1.get(p);
                if(!TextUtils.isEmpty(conts.getIsvisible())&&conts.getIsvisible().equals("1"))
                {
                    if (conts.getConts()!=null&&conts.getConts().size()>0) {
                        if(!TextUtils.isEmpty(conts.getType())&&conts.getType().equals("title")){
                            HomeChannelItem channelTitle = new HomeChannelItem("title",conts.getIcon(),conts.getTitle(),conts.getTypename(),conts.getOthername(),conts.getOthertype());
                            firstChannels.add(channelTitle);
                        }
                        HomeChannelItem bannerItem;
                        if(!TextUtils.isEmpty(conts.getIslive())&&conts.getIslive().equals("1")){
                            bannerItem = new HomeChannelItem("program",conts.getConts(),true);
                        }else{
                            bannerItem = new HomeChannelItem("program",conts.getConts());
                        }
                        firstChannels.add(bannerItem);
                    }
                }
            }
        }

        List<HomeConts> programList2 = homePage.getProgramList2();
        if(programList2!=null&&programList2.size()>0){
            for(int p=0;p<programList2.size();p++){
                HomeConts conts = programList2.get(p);
                if(!TextUtils.isEmpty(conts.getIsvisible())&&conts.getIsvisible().equals("1"))
                {
                    if (conts.getConts()!=null&&conts.getConts().size()>0) {
                        if(!TextUtils.isEmpty(conts.getType())&&conts.getType().equals("title")){
                            HomeChannelItem channelTitle = new HomeChannelItem("title",conts.getIcon(),conts.getTitle(),conts.getTypename(),conts.getOthername(),conts.getOthertype());
                            firstChannels.add(channelTitle);
                        }
                        HomeChannelItem bannerItem;
                        if(!TextUtils.isEmpty(conts.getIslive())&&conts.getIslive().equals("1")){
                            bannerItem = new HomeChannelItem("program",conts.getConts(),true);
                        }else{
                            bannerItem = new HomeChannelItem("program",conts.getConts());
                        }
                        firstChannels.add(bannerItem);
                    }
                }
            }
        }
        // Only the first tv block entry is read. Its title row is added even when its conts is
        // empty, unlike the other sections, and the "tv" row follows only for non-empty conts.
        List<HomeConts> tvBlockList = homePage.getTvblock();
        if(tvBlockList!=null&&tvBlockList.size()>0){
                HomeConts conts = tvBlockList.get(0);
                if(!TextUtils.isEmpty(conts.getIsvisible())&&conts.getIsvisible().equals("1"))
                {
                    if(!TextUtils.isEmpty(conts.getType())&&conts.getType().equals("title")){
                        HomeChannelItem channelTitle = new HomeChannelItem("title",conts.getIcon(),conts.getTitle(),conts.getTypename(),conts.getOthername(),conts.getOthertype());
                        firstChannels.add(channelTitle);
                    }
                    if (conts.getConts()!=null&&conts.getConts().size()>0) {
                        HomeChannelItem bannerItem = new HomeChannelItem("tv",conts.getConts());
                        firstChannels.add(bannerItem);
                    }
                }

        }

        // Before onViewCreated has created the adapter, the built list is discarded.
        if (adapter != null) {
            adapter.setItems(firstChannels);
        }

    }

    /**
     * Needs error code "0"; a null page or any other code shows retry and ends the refresh as
     * failed. stopRefreshing and hideEmptyView run in both cases.
     */
    public void onHomeSuccess(HomePage homePage, Response response) {
        stopRefreshing();
        hideEmptyView();
        if (homePage == null || !"0".equals(homePage.getErrorCode())) {
            showRetry();
            finishRefresh(false);
            return;
        }

        showHomePage(homePage);
        // The refresh is reported as successful only after showHomePage has run.
        finishRefresh(true);

    }



    @Override
    public void onPause() {
        super.onPause();
        // Cancels the pending message 0 so the handler does not fire while paused; onResume posts
        // it again.
        eventHandler.removeMessages(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts message 0 to HomeEventHandler 5 * 1000 = 5000 ms after each resume.
        eventHandler.sendEmptyMessageDelayed(0, 5 * 1000);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handler is created here, before onResume can post to it.
        eventHandler = new HomeEventHandler(this);
        ApiService apiService = ApiClient.create(UrlConfig.jsonUrlBackup + "/tv/json", ApiService.class, getActivity());
        // This request is asynchronous and its failure is ignored, so contsList may still be null
        // when the home page arrives, and showHomePage does not run again when it lands later.
        apiService.getProgramSets(new Callback<List<HomeConts>>(){
            @Override
            public void success(List<HomeConts> conts, Response response) {
                contsList = conts;
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
        // 初始化 LinearLayoutManager
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);


        if(mRecyclerView != null){
            mRecyclerView.setLayoutManager(lm);
            mRecyclerView.setHasFixedSize(true);
            // An adapter kept from an earlier view is reused, so its items survive the view being
            // recreated; a new one is made only the first time.
            mRecyclerView.setAdapter(adapter == null ? adapter = new HomeAdapter(getActivity()) : adapter);
            // Registers this fragment for HomeAdapter callbacks each time the view is created.
            adapter.setListener(this);

        }
    }

}
