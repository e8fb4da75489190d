/*
 * Describes a channel in one of three shapes, picked by the constructor: an id with a single
 * HomeProgramItem, an id with a name, or an id with a list of banners. Fields that a constructor
 * doesn't take stay null and hasMore starts false; setters can fill them in later.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

public class LiveShwoChannel {
    @Override
    public String toString() {
        return "LiveShwoChannel{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", item=" + item +
                ", banners=" + banners +
                '}';
    }

    private String id,name;
    private HomeProgramItem item;
    private List<HomeProgramItem>banners;
    private boolean hasMore=false;

    /**
     * Declaring these constructors removes the implicit no-arg one. new LiveShwoChannel("1", null)
     * matches all three constructors and won't compile without a cast on null.
     */
    public LiveShwoChannel(String id, HomeProgramItem item) {
        this.id = id;
        this.item = item;
    }
    public LiveShwoChannel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public LiveShwoChannel(String id, List<HomeProgramItem> banners) {
        this.id = id;
        this.banners = banners;
    }

    public List<HomeProgramItem> getBanners() {
        return banners;
    }

    public String getId() {
        return id;
    }

    public HomeProgramItem getItem() {
        return item;
    }

    public String getName() {
        return name;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setBanners(List<HomeProgramItem> banners) {
        this.banners = banners;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItem(HomeProgramItem item) {
        this.item = item;
    }

    public void setName(String name) {
        this.name = name;
    }
}
