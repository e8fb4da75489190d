/*
 * Holds the legacy home response. The banner and selected lists are single programme items, while
 * every other list is a set of HomeConts blocks. Each getter returns its field as deserialized,
 * which is null when the response leaves it out.
 */
package com.cmcc.migutvtwo.model;

import com.cmcc.migutvtwo.bean.ErrorMessage;
import com.cmcc.migutvtwo.bean.HomeProgramItem;
import java.util.List;

/**
 * The legacy home page: banners, channels and the programme blocks.
 */
public class HomePage extends ErrorMessage {
    /**
     * Unlike the block lists below, these entries are HomeProgramItem rather than HomeConts.
     */
    private List<HomeProgramItem> bannerlist;
    private List<HomeProgramItem> selectlist;
    /**
     * Each entry is a whole block with its own title, type and programme lists.
     */
    private List<HomeConts> channellist;
    private List<HomeConts> miguList;
    private List<HomeConts> newList;
    private List<HomeConts> recreationList;
    private List<HomeConts> sportList;
    private List<HomeConts> varietyliveList;
    private List<HomeConts> documentaryList;
    private List<HomeConts> programList;
    private List<HomeConts> programList2;
    private List<HomeConts> tvblock;

    public List<HomeProgramItem> getBannerlist() {
        return bannerlist;
    }

    public List<HomeProgramItem> getSelectlist() {
        return selectlist;
    }

    public List<HomeConts> getChannellist() {
        return channellist;
    }

    public List<HomeConts> getMiguList() {
        return miguList;
    }

    public List<HomeConts> getNewList() {
        return newList;
    }

    public List<HomeConts> getRecreationList() {
        return recreationList;
    }

    public List<HomeConts> getSportList() {
        return sportList;
    }

    public List<HomeConts> getVarietyliveList() {
        return varietyliveList;
    }

    public List<HomeConts> getDocumentaryList() {
        return documentaryList;
    }

    public List<HomeConts> getProgramList() {
        return programList;
    }

    public List<HomeConts> getProgramList2() {
        return programList2;
    }

    public List<HomeConts> getTvblock() {
        return tvblock;
    }
}
