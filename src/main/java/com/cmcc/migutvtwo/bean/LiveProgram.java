/*
 * Holds one program entry as three strings (a title, a date string and a today marker) with
 * getters, setters and a toString that prints the title first.
 */
package com.cmcc.migutvtwo.bean;

public class LiveProgram  {

                  /**
                   * istoday is a String rather than a boolean, so a check on it must compare text
                   * with equals and treat null as unset.
                   */
                  private  String datestr,
                                  istoday, 
                                  title;


        public String getDatestr() {
                              return datestr;
        }

        public String getIstoday() {
                              return istoday;
        }
        public String getTitle() {
                              return title;
        }


        public void setDatestr(String datestr) {
                              this.datestr = datestr;
        }
        public void setIstoday(String istoday) {
                              this.istoday = istoday;
        }
        public void setTitle(String title) {
                              this.title = title;
        }

        @Override
        public String toString() {
            return "LiveProgram{" +
                    "title='" + title + '\'' +
                    ", datestr='" + datestr + '\'' +
                    ", istoday='" + istoday + '\'' +
                    '}';
        }
}
