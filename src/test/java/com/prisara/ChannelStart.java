package com.prisara;

import android.app.Activity;

import com.google.gson.Gson;
import com.prisara.union.common.ITXChannelManager;
import com.prisara.union.common.ITXSession;
import com.prisara.union.entity.ITXLoginEntity;
import com.prisara.union.entity.ITXOrderEntity;
import com.prisara.union.listener.ITXLoginListener;
import com.prisara.union.listener.ITXLoginOutListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The union channel's start example, run only when named: does the game's part. On a started
 * activity it calls appInit, sets the login-out listener, then mainInit, login twice, pay with the
 * order in the JSON file given by -Dorder, loginOut and exit on the channel that
 * ITXChannelManager holds. Each of the game's listeners prints one line with what it heard.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelStart {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ITXChannelManager.getInstance().Channel().appInit(activity.getApplication());
        ITXSession.setLoginOutListener(new ITXLoginOutListener() {
            @Override
            public void loginOutSuccess(Object o) {
                System.out.println("game: logged out " + o);
            }

            @Override
            public void loginOutFail(String msg) {
                System.out.println("game: login out failed " + msg);
            }
        });
        ITXChannelManager.getInstance().Channel().mainInit(activity, 0, o -> System.out.println("game: init finished " + o));
        ITXLoginListener loginListener = new ITXLoginListener() {
            @Override
            public void loginSuccess(ITXLoginEntity loginEntity) {
                System.out.println("game: logged in " + new Gson().toJson(loginEntity));
            }

            @Override
            public void loginFail(String msg) {
                System.out.println("game: login failed " + msg);
            }
        };
        ITXChannelManager.getInstance().Channel().login(loginListener);
        ITXChannelManager.getInstance().Channel().login(loginListener);
        try (Reader order = Files.newBufferedReader(Path.of(System.getProperty("order")))) {
            ITXChannelManager.getInstance().Channel().pay(new Gson().fromJson(order, ITXOrderEntity.class));
        }
        ITXChannelManager.getInstance().Channel().loginOut();
        ITXChannelManager.getInstance().Channel().exit(o -> System.out.println("game: exit finished " + o));
    }
}
