/*
 * Wraps one list of LiveShowCollectionItem objects. The field has no initializer, so
 * getCompilationList returns null until the setter runs.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

public class LiveshowCollection {
    /**
     * Package-private, so code in the same package can read or replace the list without going
     * through the accessors.
     */
    List<LiveShowCollectionItem> compilationList;

    public List<LiveShowCollectionItem> getCompilationList() {
        return this.compilationList;
    }

    public void setCompilationList(List<LiveShowCollectionItem> compilationList2) {
        this.compilationList = compilationList2;
    }
}
