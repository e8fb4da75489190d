/*
 * Keeps a process-wide pool of WebSocketClientInstance connections in a concurrent map keyed by
 * integer handles, used through static methods that delegate to one shared instance.
 * createClientInstance opens a connection and returns its handle, or -1. getClientInstance,
 * reconnect and removeClientInstance look up that handle. A reconnect replaces a closed entry with
 * a new instance under the same handle, reusing its URI, draft and callback.
 */
package cn.valrerex.migulive.client;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.SocketException;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;

public class WebSocketClientPool
{
	private static WebSocketClientPool self               = new WebSocketClientPool();

	/**
	 * Creation is refused once the map holds this many entries, so removing a handle frees room
	 * for another.
	 */
	private static int                 MAX_INSTANCE_NUM   = 50;

	/**
	 * Read timeout in milliseconds (30000), applied to each socket created afterwards;
	 * setSoTimeout changes it only for later sockets.
	 */
	private static int                 so_timeout         = 3000 * 10;

	private AtomicInteger              g_Index            = new AtomicInteger(0);

	private Map<Integer, WebSocketClientInstance> instanceMap        = new ConcurrentHashMap<Integer, WebSocketClientInstance>();

	public static int createClientInstance(URI uri, Draft d, WebSocketClientCallback webSocketCb)
	{
		return self.createInstance(uri, d, webSocketCb);
	}

	private int createInstance(URI uri, Draft d, WebSocketClientCallback webSocketCb)
	{
		int index = -1;
		if (MAX_INSTANCE_NUM > instanceMap.size())
		{
			try
			{
				// Handles start at 1 and come from a counter that only increments, so a handle is
				// not handed out again after a removal or a failed create.
				index = g_Index.incrementAndGet();
				WebSocketClientInstance instance = new WebSocketClientInstance(uri, d, index);
				instance.setWebSocketCallback(webSocketCb);
				instanceMap.put(index, instance);
				Socket socket = new Socket(Proxy.NO_PROXY);
				socket.setSoTimeout(so_timeout);
				instance.setSocket(socket);
				instance.connect();
			}
			catch (Exception e)
			{
				index = -1;
			}

		}
		return index;
	}

	public static WebSocketClientInstance getClientInstance(int index)
	{
		return self.getInstance(index);
	}

	private WebSocketClientInstance getInstance(int index)
	{
		return instanceMap.get(index);
	}

	/**
	 * 重连指定连接，仅当连接已被close时生效
	 */
	public static boolean reconnect(int index)
	{
		return self.reconnectInstance(index);
	}

	/**
	 * 重连指定实例，若该实例已被关闭
	 */
	private boolean reconnectInstance(int index)
	{
		WebSocketClientInstance instance = this.instanceMap.get(index);
		if (null != instance)
		{
			if (instance.getReadyState() == WebSocket.READYSTATE.CLOSED)
			{
				try
				{
					URI uri = instance.getURI();
					Socket sock = new Socket(Proxy.NO_PROXY);
					sock.setSoTimeout(so_timeout);
					int port = uri.getPort();
					if (port == -1)
					{
						port = "wss".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
					}
					// The TCP connect is made here with a 2000 ms timeout, so an unreachable host
					// returns false before the old map entry is replaced.
					sock.connect(new InetSocketAddress(uri.getHost(), port), 2000);
					WebSocketClientInstance nextIns = new WebSocketClientInstance(
							instance.getServerUri(), instance.getDraft(), index);
					nextIns.setWebSocketCallback(instance.getWebSocketCb());
					instanceMap.put(index, nextIns);
					nextIns.setSocket(sock);
					nextIns.connect();
				}
				catch (SocketException e)
				{
					return false;
				}
				catch (IOException e)
				{
					return false;
				}
				return true;
			}
		}
		return false;
	}

	public static boolean removeAllClientInstance()
	{
		return self.removeAllInstance();
	}

	private boolean removeAllInstance()
	{
		for (int index : instanceMap.keySet())
		{
			removeInstance(index);
		}
		return true;
	}

	public static boolean removeClientInstance(int index)
	{
		return self.removeInstance(index);
	}

	private boolean removeInstance(int index)
	{
		WebSocketClientInstance instance = this.instanceMap.get(index);
		if (null != instance)
		{
			instance.close();
			instanceMap.remove(index);
		}
		return true;
	}

	public void setSoTimeout(int time)
	{
		WebSocketClientPool.so_timeout = time;
	}
}
