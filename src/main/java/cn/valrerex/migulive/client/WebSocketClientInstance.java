/*
 * Wraps a Java-WebSocket client so that each connection carries an integer index, and passes open,
 * message, error and close events to one WebSocketClientCallback along with that index. Events
 * that arrive before setWebSocketCallback is called are dropped. sendMsg sends text only while the
 * socket is OPEN and reports the result as an ErrCode value.
 */
package cn.valrerex.migulive.client;

import cn.valrerex.migulive.util.ErrCode;

import java.net.URI;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketClientInstance extends WebSocketClient
{
	/**
	 * Only the three-argument constructor sets this and draft; the two-argument constructor leaves
	 * both null, so getServerUri and getDraft then return null.
	 */
	private URI             serverUri;

	private Draft           draft;

	private int             index        = 0;

	private WebSocketClientCallback webSocketCb = null;

	public WebSocketClientInstance(URI serverURI, Draft draft, int index)
	{
		super(serverURI, draft);
		this.index = index;
		this.serverUri = serverURI;
		this.draft = draft;
	}

	public WebSocketClientInstance(URI serverURI, int index)
	{
		super(serverURI);
		this.index = index;
	}

	@Override
	public Draft getDraft()
	{
		return draft;
	}

	public URI getServerUri()
	{
		return serverUri;
	}

	public WebSocketClientCallback getWebSocketCb()
	{
		return webSocketCb;
	}

	@Override
	public void onClose(int code, String reason, boolean remote)
	{
		if (null != webSocketCb)
		{
			webSocketCb.onClose(this.index, code, reason, remote);
		}

	}

	@Override
	public void onError(Exception ex)
	{
		if (null != webSocketCb)
		{
			webSocketCb.onError(this.index, ex);
		}
	}

	@Override
	public void onMessage(String content)
	{
		if (null != webSocketCb)
		{
			webSocketCb.onMessage(this.index, content);
		}

	}

	@Override
	public void onOpen(ServerHandshake handShakeData)
	{
		if (null != webSocketCb)
		{
			webSocketCb.onOpen(this.index, handShakeData);
		}

	}

	/***
	 * 发送业务消息，若连接断开则发送失败
	 */
	public int sendMsg(String msg)
	{
		int retCode = ErrCode.NOT_CONNECTED.getCode();
		// Any other ready state, such as CONNECTING or CLOSED, returns NOT_CONNECTED without
		// sending anything.
		if (this.getReadyState() == WebSocket.READYSTATE.OPEN)
		{
			this.send(msg);
			retCode = ErrCode.SUCC.getCode();
		}
		return retCode;
	}

	public void setWebSocketCallback(WebSocketClientCallback webSocketCb)
	{
		this.webSocketCb = webSocketCb;
	}

}
