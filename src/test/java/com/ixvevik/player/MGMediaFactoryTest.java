/*
 * Tests the player MGMediaFactory hands out on Robolectric's media player, its licence check and
 * MGSqm error reporting. Each test starts StubServer and makes the host look like a signed app on
 * typed networks. Players open temporary files registered with ShadowMediaPlayer and log their
 * events as strings. A local relay holds the licence request until a latch opens, so the player is
 * seen running before the refusal. slowLicenceChecks offers other tests a relay that delays only
 * licence requests.
 */
package com.ixvevik.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.cmcc.migutvtwo.SignIn;
import com.ixvevik.player.sqm.IMGSqmListener;
import com.ixvevik.player.sqm.MGSqm;
import com.ixvevik.player.view.PlayerListenerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MGMediaFactoryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Player callbacks append here in order, and tests compare its toString.
     */
    private final List<String> events = new ArrayList<String>();

    /**
     * The host's part: the app is signed (with the certificate the sign-in stand-in registers) and
     * the networks carry their type names, as on a device.
     */
    @Before
    public void startServerOnADeviceLikeHost() throws Exception {
        StubServer.start();
        signedAppOnTypedNetworks(context);
    }

    /** The host's part of the player's licence check, for every test that makes a player. */
    public static void signedAppOnTypedNetworks(Context context) throws Exception {
        SignIn.signPackage(context);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each NetworkInfo's private mTypeName is set by reflection: WIFI for wifi networks and
        // MOBILE for every other type.
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    /** A file the host player can play for two seconds, whose first bytes are the given ones. */
    private String mediaFile(byte[] head) throws Exception {
        // The file is the given head followed by 1000 zero bytes; ShadowMediaPlayer is told this
        // path lasts 2000 ms with no preparation delay.
        File file = File.createTempFile("clip", ".mp4");
        FileOutputStream out = new FileOutputStream(file);
        out.write(head);
        out.write(new byte[1000]);
        out.close();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        return file.getPath();
    }

    private IMGPlayer open(String path) throws Exception {
        IMGPlayer player = MGMediaFactory.getPlayer(context);
        // The listener logs prepared with the duration, seek with the position and error with its
        // what code; onError returns true to mark the error handled.
        player.setPlayerEventLisenter(new PlayerListenerAdapter() {
            @Override
            public void onPrepared(IMGPlayer mp) {
                events.add("prepared " + mp.getDuration());
            }

            @Override
            public void onSeekComplete(IMGPlayer mp) {
                events.add("seek " + mp.getCurrentPosition());
            }

            @Override
            public boolean onError(IMGPlayer mp, int what, int extra) {
                events.add("error " + what);
                return true;
            }
        });
        // With seek-at-start 500, a prepared player then seeks to 500 ms, which is why a good file
        // logs "prepared 2000, seek 500".
        player.setSeekAtStart(500);
        player.setDataSource(path);
        player.prepareAsync();
        // Idling the main looper delivers the prepare outcome before open returns.
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    /**
     * The licence check's connection goes through a relay that holds it until the test lets it on
     * to the stand-in, as a slow network would: the player is then seen playing before the refusal.
     */
    private CountDownLatch holdLicenceCheck() throws Exception {
        // The real host:port is kept before the property is pointed at the relay, so the relay can
        // forward to it.
        final String server = System.getProperty(StubServer.HOST_PROPERTY);
        // Port 0 picks a free port, and the thread accepts only once, so only the first connection
        // to the relay is served.
        final ServerSocket relay = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        final CountDownLatch release = new CountDownLatch(1);
        System.setProperty(StubServer.HOST_PROPERTY, "127.0.0.1:" + relay.getLocalPort());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Socket client = relay.accept();
                    // The accepted connection waits here until the test counts down the latch;
                    // only then is the upstream socket opened and both directions piped.
                    release.await();
                    Socket upstream = new Socket("127.0.0.1", Integer.parseInt(server.split(":")[1]));
                    pipe(client.getInputStream(), upstream.getOutputStream(), null);
                    pipe(upstream.getInputStream(), client.getOutputStream(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return release;
    }

    /**
     * Zero until the first call starts the shared relay; later calls reuse it because the field is
     * static and the method synchronized.
     */
    private static int slowRelayPort;

    /**
     * Screens' licence checks reach the stand-in through a relay that holds each of them for a
     * second, as a slow network would, so that a screen's player has prepared when the refusal
     * comes; other requests pass at once. Until StubServer.start() points the host back.
     */
    public static synchronized void slowLicenceChecks() throws Exception {
        // start returns the real host:port, whose port the relay forwards to; the host property is
        // redirected only after that call.
        final int server = Integer.parseInt(StubServer.start().split(":")[1]);
        if (slowRelayPort == 0) {
            // Backlog 50, and the accept loop serves one connection after another for the rest of
            // the process.
            final ServerSocket relay = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            slowRelayPort = relay.getLocalPort();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        while (true) {
                            Socket client = relay.accept();
                            Socket upstream = new Socket("127.0.0.1", server);
                            // Only the client-to-server direction looks for the licence path;
                            // replies are copied straight back.
                            pipe(client.getInputStream(), upstream.getOutputStream(), "/accessRight/check");
                            pipe(upstream.getInputStream(), client.getOutputStream(), null);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
        System.setProperty(StubServer.HOST_PROPERTY, "127.0.0.1:" + slowRelayPort);
    }

    /** Copies in to out; a chunk that holds the given text waits a second first. */
    private static void pipe(final InputStream in, final OutputStream out, final String held) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buf = new byte[4096];
                try {
                    // Copies until read returns -1 at the end of the stream, flushing each chunk
                    // so the other side sees it at once.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        // ISO-8859-1 maps each byte to one char, so the ASCII path can be
                        // searched; a path split across two reads is not matched.
                        if (held != null && new String(buf, 0, n, "ISO-8859-1").contains(held)) {
                            Thread.sleep(1000);
                        }
                        out.write(buf, 0, n);
                        out.flush();
                    }
                } catch (IOException ignored) {
                } catch (InterruptedException ignored) {
                }
            }
        }).start();
    }

    @Test
    public void playsAFileUntilTheLicenceServerRefuses() throws Exception {
        // A head that the player accepts, so preparing succeeds.
        byte[] mp4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'};
        String server = System.getProperty(StubServer.HOST_PROPERTY);
        // Only the player opened while the property points at the held relay sends its licence
        // request through it; the real host is restored right after.
        CountDownLatch release = holdLicenceCheck();
        IMGPlayer player = open(mediaFile(mp4));
        System.setProperty(StubServer.HOST_PROPERTY, server);
        player.start();
        // Before the release the player already plays, and its events show the registered 2000 ms
        // duration and the start seek to 500.
        assertTrue(player.isPlaying());
        assertEquals("[prepared 2000, seek 500]", events.toString());
        // Releasing the latch lets the licence request reach the server, and its refusal is then
        // awaited.
        release.countDown();

        // Polls up to 100 times, 50 ms apart, idling the looper, until the player stops.
        for (int i = 0; i < 100 && player.isPlaying(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse("the refusal stops the player", player.isPlaying());
        // Calling start after the refusal must not resume playback.
        player.start();
        assertFalse("a refused player stays stopped", player.isPlaying());
    }

    /** Two errors that come before the statistics thread has read the first are each reported with their own codes. */
    @Test
    public void errorsInQuickSuccessionAreEachReportedWithTheirOwnCodes() throws Exception {
        // The MGSqm instance is made through its constructor by reflection, and initSQM runs
        // before the handler field is read below.
        MGSqm sqm = ReflectionHelpers.callConstructor(MGSqm.class);
        sqm.initSQM();
        final List<String> reports = new ArrayList<String>();
        final CountDownLatch busy = new CountDownLatch(1), reported = new CountDownLatch(2);
        // The existing static listener is saved here and put back in finally, so later tests keep
        // it.
        IMGSqmListener host = ReflectionHelpers.getStaticField(MGSqm.class, "mSqmNotifyListener");
        ReflectionHelpers.setStaticField(MGSqm.class, "mSqmNotifyListener", new IMGSqmListener() {
            @Override
            public void handleSQMEvent(Map<String, String> data) {
                reports.add(data.get("Error_Code") + "/" + data.get("Failed_Detail_Code"));
                reported.countDown();
            }
        });
        try {
            // A task blocking on busy occupies the event handler, so both errors are raised before
            // either one is read.
            ReflectionHelpers.<Handler>getField(sqm, "mEventHandler").post(new Runnable() {
                @Override
                public void run() {
                    try {
                        busy.await();
                    } catch (InterruptedException ignored) {
                    }
                }
            });
            // Two errors with different codes queue behind the blocked task; releasing busy lets
            // them run, and reported needs both within five seconds.
            sqm.player_error(1, 11);
            sqm.player_error(2, 22);
            busy.countDown();
            assertTrue(reported.await(5, TimeUnit.SECONDS));
        } finally {
            ReflectionHelpers.setStaticField(MGSqm.class, "mSqmNotifyListener", host);
        }
        // Each report keeps its own pair in Error_Code/Failed_Detail_Code, in the order the errors
        // were raised.
        assertEquals("[1/11, 2/22]", reports.toString());
    }

    @Test
    public void aFileOfNoKnownContainerFailsToPrepare() throws Exception {
        // With text bytes as the head the file has no known container, so preparing logs only the
        // demuxer error and no prepared or seek event.
        IMGPlayer player = open(mediaFile("plain text".getBytes("UTF-8")));
        assertEquals("[error " + IMGPlayer.MG_MEDIA_ERROR_DEMUXER + "]", events.toString());
        // After the failed prepare the player is not playable.
        assertFalse(player.isPlayable());
    }
}
