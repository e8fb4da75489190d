package com.cmcc.migutvtwo.ui.widget.video;

import java.io.Serializable;

/** The video of an event's detail content (model.EventDetailCont); no field is read. */
public class VideoItem implements Serializable {
}
