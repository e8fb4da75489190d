/*
 * A status plus a list of items. getData returns null, not an empty list, when no list was set.
 * Item is a static nested class, so items can be created without an outer bean.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

/**
 * The user's favourites or reservations as the server keeps them.
 */
public class CollectionAppointmentBean {
    private String status;
    private List<Item> data;

    public String getStatus() {
        return status;
    }

    public List<Item> getData() {
        return data;
    }

    public static class Item {
        private String id;
        private String type;
        private String title;
        private String imageUrl;
        private String publisherName;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getPublisherName() {
            return publisherName;
        }
    }
}
