package com.solritor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.selrevan.sdk.SdkManager;
import com.solritor.plugin.AndroidPlugin;
import com.velvolor.sdk_gdt.GdtSdkApi;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The start example, run only when named: does Unity's part. It sends each message of the file
 * given by -Dmessages (one a line: id, command, params JSON, separated by spaces) to
 * AndroidPlugin.sendMessage, with the server stand-in answering the strategy file given by
 * -Dstrategy, then moves the clock past 30 s so the banner and interstitial timers fire.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityStart {

    @Test
    public void run() throws Exception {
        AtomicInteger replies = new AtomicInteger();
        PrintStream out = System.out;
        System.setOut(new PrintStream(out, true) {
            @Override
            public void println(String line) {
                super.println(line);
                if (line.startsWith("UnitySendMessage")) {
                    replies.incrementAndGet();
                }
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AndroidPlugin.mActivity = activity;
        SdkManager.getInstance().initSdk(activity.getApplication());
        GdtSdkApi.getInstance().initSdk(activity);
        GameServer server = new GameServer(Path.of(System.getProperty("strategy")));
        server.useAsProxy();
        try {
            for (String line : Files.readAllLines(Path.of(System.getProperty("messages")))) {
                String[] message = line.trim().split("\\s+", 3);
                if (message[0].isEmpty()) {
                    continue;
                }
                int before = replies.get();
                AndroidPlugin.sendMessage(message[0], message[1], message.length > 2 ? message[2] : null);
                // Waits up to a second for the reply; some messages have none.
                for (int i = 0; i < 100 && replies.get() == before; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(10);
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            server.stop();
            System.setOut(out);
        }
    }
}
