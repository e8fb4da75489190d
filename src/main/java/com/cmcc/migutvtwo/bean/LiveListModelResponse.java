/*
 * Wraps a page of LiveListModel entries and a total page count, on top of whatever NewNetWorkMsg
 * provides.
 */
package com.cmcc.migutvtwo.bean;

import java.util.List;

public class LiveListModelResponse  extends NewNetWorkMsg {

                  /**
                   * totalpage stays 0 and data null until set, so callers must null-check data
                   * before iterating.
                   */
                  private  int totalpage;
                  private List<LiveListModel> data;

        public List<LiveListModel> getData() {
                              return data;
        }
        public int getTotalpage() {
                              return totalpage;
        }

        public void setData(List<LiveListModel> data) {
                              this.data = data;
        }
        public void setTotalpage(int totalpage) {
                              this.totalpage = totalpage;
        }
}
