package stubserver;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the RTMP ingest server that live publishing sends to. A TCP server on 127.0.0.1 and
 * a free port; it reads the framing of the native stand-in stubs/native/rtmp.c (1 byte kind,
 * 4 bytes length, 4 bytes pts, payload) and counts and keeps what arrives.
 */
public class IngestServer {

    /** One received frame: kind 'C' connect, 'V'/'A' video/audio metadata, 'v'/'a' packets, 'E' end. */
    public static class Packet {
        public final char kind;
        public final int pts;
        public final byte[] payload;

        Packet(char kind, int pts, byte[] payload) {
            this.kind = kind;
            this.pts = pts;
            this.payload = payload;
        }
    }

    private final ServerSocket server;
    private final List<Packet> packets = new ArrayList<Packet>();
    private final List<Socket> clients = new ArrayList<Socket>();

    public IngestServer() throws IOException {
        server = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        final Socket socket = server.accept();
                        synchronized (clients) {
                            clients.add(socket);
                        }
                        Thread reader = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                read(socket);
                            }
                        }, "ingest-reader");
                        reader.setDaemon(true);
                        reader.start();
                    }
                } catch (IOException e) {
                    // closed
                }
            }
        }, "ingest-accept");
        accept.setDaemon(true);
        accept.start();
    }

    private void read(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                char kind = (char) in.readUnsignedByte();
                byte[] payload = new byte[in.readInt()];
                int pts = in.readInt();
                in.readFully(payload);
                synchronized (packets) {
                    packets.add(new Packet(kind, pts, payload));
                    packets.notifyAll();
                }
            }
        } catch (EOFException e) {
            // the streamer closed
        } catch (IOException e) {
            // dropped
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    /** A publish URL naming this server: rtmp://127.0.0.1:PORT/live/NAME. */
    public String url(String name) {
        return "rtmp://127.0.0.1:" + server.getLocalPort() + "/live/" + name;
    }

    public List<Packet> packets() {
        synchronized (packets) {
            return new ArrayList<Packet>(packets);
        }
    }

    public int count(char kind) {
        int n = 0;
        for (Packet p : packets()) {
            if (p.kind == kind) {
                n++;
            }
        }
        return n;
    }

    /** Waits up to timeoutMs until count(kind) reaches n; returns whether it did. */
    public boolean await(char kind, int n, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (packets) {
            while (count(kind) < n) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                packets.wait(left);
            }
        }
        return true;
    }

    /** Stops listening and drops the streamers' connections. */
    public void close() throws IOException {
        server.close();
        synchronized (clients) {
            for (Socket socket : clients) {
                socket.close();
            }
        }
    }
}
