/*
 * Bundles a category list and a recommend list so the pair can travel through an Android Parcel.
 * writeToParcel writes the two lists in a fixed order. CREATOR reads them back in that same order
 * into a fresh instance. Both sides depend on that shared order.
 */
package com.cmcc.migutvtwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class T_LiveShow implements Parcelable{

    /**
     * Null until set; writeToParcel passes the current reference, null or not, to
     * Parcel.writeList.
     */
    private List<T_LiveShowTitle> category;
    private List<T_LiveshowCont> recommend;

    public List<T_LiveShowTitle> getCategory() {
        return category;
    }

    public List<T_LiveshowCont> getRecommend() {
        return recommend;
    }

    public void setCategory(List<T_LiveShowTitle> category) {
        this.category = category;
    }

    public void setRecommend(List<T_LiveshowCont> recommend) {
        this.recommend = recommend;
    }

    /**
     * Returns 0, meaning the parcel content is declared to hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Category must be written first because createFromParcel reads category first; reordering
        // either side would load each list into the other field.
        dest.writeList(category);
        dest.writeList(recommend);
    }
    public static final Parcelable.Creator<T_LiveShow> CREATOR = new Creator<T_LiveShow>() {
        @Override
        public T_LiveShow createFromParcel(Parcel source) {
            T_LiveShow show = new T_LiveShow();
            // The element class loader is passed so Parcel can resolve T_LiveShowTitle entries
            // when rebuilding them; recommend does the same with T_LiveshowCont.
            show.category = source.readArrayList(T_LiveShowTitle.class.getClassLoader());
            show.recommend = source.readArrayList(T_LiveshowCont.class.getClassLoader());
            return show;
        }

        @Override
        public T_LiveShow[] newArray(int size) {
            return new T_LiveShow[size];
        }
    };

    @Override
    public String toString() {
        // Includes the static CREATOR, so the output also shows that object's default identity
        // string.
        return "T_LiveShow{" +
                "category=" + category +
                ", recommend=" + recommend +
                ", CREATOR=" + CREATOR +
                '}';
    }
}
