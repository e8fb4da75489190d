/*
 * Serializable wrapper around one list of HomeProgramItem entries.
 */
package com.cmcc.migutvtwo.bean;

import java.io.Serializable;
import java.util.List;

public class LiveShow  implements Serializable{

    /**
     * Serializing a LiveShow succeeds only if the list implementation and each HomeProgramItem in
     * it are serializable at runtime.
     */
    private List<HomeProgramItem> liveshowlist;

    @Override
    public String toString() {
        return "LiveShow{" +
                "liveshowlist=" + liveshowlist +
                '}';
    }

    public List<HomeProgramItem> getLiveshowlist() {
        return liveshowlist;
    }

    public void setLiveshowlist(List<HomeProgramItem> liveshowlist) {
        this.liveshowlist = liveshowlist;
    }
}
