/*
 * Serializable wrapper around one list of HomeProgramItem entries, with a getter, a setter and a
 * toString that prints the list.
 */
package com.cmcc.migutvtwo.model;

import com.cmcc.migutvtwo.bean.HomeProgramItem;
import java.io.Serializable;
import java.util.List;

public class LiveShow implements Serializable {
    private List<HomeProgramItem> liveshowlist;

    public List<HomeProgramItem> getLiveshowlist() {
        return liveshowlist;
    }

    public void setLiveshowlist(List<HomeProgramItem> liveshowlist) {
        this.liveshowlist = liveshowlist;
    }

    @Override
    public String toString() {
        // Prints the list through its own toString, so the output shows null when the list is
        // unset.
        return "LiveShow{" +
                "liveshowlist=" + liveshowlist +
                '}';
    }
}
