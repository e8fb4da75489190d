package com.cmcc.migutvtwo.model;

//频道分组
public class ChannelBlock {
}
