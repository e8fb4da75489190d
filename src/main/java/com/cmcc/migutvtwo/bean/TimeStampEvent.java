/*
 * Carries one long id for a runnable, set at construction and changeable through its setter.
 */
package com.cmcc.migutvtwo.bean;

public class TimeStampEvent {

  private long runnableId;

  public long getRunnableId() {
    return runnableId;
  }

  public TimeStampEvent(long runnableId) {
    this.runnableId = runnableId;
  }

  public void setRunnableId(long runnableId) {
    this.runnableId = runnableId;
  }
}
