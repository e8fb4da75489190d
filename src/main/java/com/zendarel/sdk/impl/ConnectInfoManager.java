package com.zendarel.sdk.impl;

/**
 * 连接信息：地址、端口和房间号
 */
public class ConnectInfoManager
{
	private int port = 8080;
	private String addr = "127.0.0.1";
	private String roomNo = null;

	public String getAddr()
	{
		return addr;
	}

	public int getPort()
	{
		return port;
	}

	public String getRoomNo() 
	{
		return roomNo;
	}

	public void setAddr(String addr) 
	{
		this.addr = addr;
	}

	public void setPort(int port) 
	{
		this.port = port;
	}

	public void setRoomNo(String roomNo)
	{
		this.roomNo = roomNo;
	}

}
