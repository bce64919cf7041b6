/*
 * Exercises SdkManager's ad calls against a Robolectric activity. One shared AdsPlayListen records
 * each callback as a string in answers, so tests can compare the exact sequence. The banner, video
 * and interstitial managers are singletons, so setUp resets them before each test. tearDown clears
 * the "csj.nofill" property, which some tests set to make loads fail. Ad work runs on the main
 * looper, so every call is followed by idle() before the assertions.
 */
package com.selrevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.example.sdk_csj.R;
import com.selrevan.ads.AdsError;
import com.selrevan.ads.AdsPlayListen;
import com.selrevan.manager.BannerManager;
import com.selrevan.manager.InterstitialManager;
import com.selrevan.manager.VideoManager;
import com.selrevan.sdk.SdkManager;
import com.selrevan.utils.ScreenInfoUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import testsupport.Printed;
import testsupport.Singletons;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {
    private Activity activity;
    /**
     * Records each callback in order as "success" or "fail " plus the error code and message; a
     * play error with message " show fail" gives "fail " + PlayError + " show fail".
     */
    private final List<String> answers = new ArrayList<>();
    private final AdsPlayListen listen = new AdsPlayListen() {
        @Override
        public void success() {
            answers.add("success");
        }

        @Override
        public void fail(AdsError error) {
            answers.add("fail " + error.code + error.errMsg);
        }
    };

    @Before
    public void setUp() throws Exception {
        // Without this reset, a manager cached by an earlier test would keep its old activity and
        // ad list.
        Singletons.reset(BannerManager.class, VideoManager.class, InterstitialManager.class);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("csj.nofill");
    }

    private static void idle() {
        // Runs every task already queued on the main looper without moving its clock; this is when
        // banner views get attached and the listener answers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup decor() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    @Test
    public void initSdkReachesTheSdkWithTheAppNameFromR() {
        String name = activity.getApplication().getString(R.string.game_name);
        String printed = Printed.during(() -> SdkManager.getInstance().initSdk(activity.getApplication()));
        assertFalse(name.isEmpty());
        assertTrue(printed.contains("appName=" + name));
    }

    @Test
    public void playBannerAddsABannerAtTheRealWidthAndAFourteenthOfTheHeight() {
        // The decor's children are counted first, so the banner can be identified as the one child
        // that playBanner adds.
        int children = decor().getChildCount();
        SdkManager.getInstance().playBanner(activity, listen);
        idle();
        assertEquals(children + 1, decor().getChildCount());
        View banner = decor().getChildAt(children);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(ScreenInfoUtils.getRealWidth(activity), banner.getLayoutParams().width);
        // The expected height uses integer division: a real height of 1920 pixels gives 1920 / 14
        // = 137.
        assertEquals(ScreenInfoUtils.getRealHeight(activity) / 14, banner.getLayoutParams().height);
        assertEquals(List.of("success"), answers);
    }

    @Test
    public void playBannerOnARecreatedActivityShowsTheBannerInTheNewOne() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        SdkManager.getInstance().playBanner(first.get(), listen);
        idle();
        first.pause().stop().destroy();
        int children = decor().getChildCount();
        SdkManager.getInstance().playBanner(activity, listen);
        idle();
        assertEquals(children + 1, decor().getChildCount());
        assertEquals(List.of("success", "success"), answers);
    }

    @Test
    public void aSecondPlayBannerClosesTheShownBannerAndShowsANewOne() {
        SdkManager.getInstance().playBanner(activity, listen);
        idle();
        View first = decor().getChildAt(decor().getChildCount() - 1);
        SdkManager.getInstance().playBanner(activity, listen);
        idle();
        View second = decor().getChildAt(decor().getChildCount() - 1);
        // A null parent proves the first banner view was removed from the window, not just hidden.
        assertNull(first.getParent());
        assertNotSame(first, second);
        // hasAd stays true, so a banner is still available after the replacement.
        assertTrue(BannerManager.getInstance(activity).hasAd());
    }

    @Test
    public void playVideoWatchedToTheEndAnswersOnlySuccess() {
        SdkManager.getInstance().playVideo(activity, listen);
        idle();
        assertEquals(List.of("success"), answers);
    }

    @Test
    public void playVideoFailsWithPlayErrorUnderNoFill() {
        // With the property set, the video load fails, and the listener must get one failure with
        // code PlayError and message " show fail", and no success.
        System.setProperty("csj.nofill", "true");
        SdkManager.getInstance().playVideo(activity, listen);
        idle();
        assertEquals(List.of("fail " + AdsError.PlayError + " show fail"), answers);
    }

    @Test
    public void playInterstialAnswersSuccess() {
        SdkManager.getInstance().playInterstial(activity, listen);
        idle();
        assertEquals(List.of("success"), answers);
    }

    @Test
    public void playInterstialAfterHasInterstialAnswersSuccess() {
        // hasInterstial answers through the same listener, so the expected list holds one success
        // for the check and one for the play.
        SdkManager.getInstance().hasInterstial(activity, listen);
        idle();
        SdkManager.getInstance().playInterstial(activity, listen);
        idle();
        assertEquals(List.of("success", "success"), answers);
    }

    @Test
    public void hasVideoAnswersSuccessAfterALoad() {
        SdkManager.getInstance().hasVideo(activity, listen);
        idle();
        assertEquals(List.of("success"), answers);
        assertTrue(VideoManager.getInstance(activity).hasAd());
    }

    @Test
    public void aFailedLoadIsPrunedSoHasAdStaysFalse() throws Exception {
        // Makes the interstitial load fail. The test then reads the private adsList by reflection
        // to confirm the failed ad was removed rather than kept.
        System.setProperty("csj.nofill", "true");
        SdkManager.getInstance().hasInterstial(activity, listen);
        idle();
        InterstitialManager manager = InterstitialManager.getInstance(activity);
        Field adsList = InterstitialManager.class.getDeclaredField("adsList");
        adsList.setAccessible(true);
        // One answer arrives for the failed check, but the list must be empty and hasAd must be
        // false.
        assertEquals(1, answers.size());
        assertTrue(((List<?>) adsList.get(manager)).isEmpty());
        assertFalse(manager.hasAd());
    }
}
