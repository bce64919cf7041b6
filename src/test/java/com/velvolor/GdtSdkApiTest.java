/*
 * Robolectric tests that drive the GdtSdkApi singleton through banner, rewarded video and
 * interstitial calls on a freshly built Activity. Each success or fail callback is recorded as a
 * string in answers, in arrival order. After each call, the main looper is idled so that posted
 * work and callbacks have run before anything is asserted. The three manager singletons are
 * cleared before every test, and the gdt.nofill property is cleared after every test, so one test
 * cannot shape the next.
 */
package com.velvolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.velvolor.ads_gdt.AdsError;
import com.velvolor.ads_gdt.AdsListen;
import com.velvolor.ads_gdt.AdsPlayListen;
import com.velvolor.ads_gdt.BaseAds;
import com.velvolor.manager_gdt.BannerManager;
import com.velvolor.manager_gdt.InterManager;
import com.velvolor.manager_gdt.VideoManager;
import com.velvolor.sdk_gdt.GdtSdkApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import testsupport.Singletons;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GdtSdkApiTest {
    private Activity activity;
    /**
     * Entries are "success" or "fail " + code + message, with no space between code and message; a
     * message that starts with a space, as in " show fail", yields "fail <code> show fail".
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
        // Clears the static self-typed field of each manager, so state left in them by an earlier
        // test does not carry over.
        Singletons.reset(BannerManager.class, VideoManager.class, InterManager.class);
        // setup() runs the activity through create, start and resume, so its window and decor view
        // exist before any banner is added.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Only the no-fill test sets this property, and it lives for the whole JVM, so it is
        // cleared after every test.
        System.clearProperty("gdt.nofill");
    }

    private static void idle() {
        // Runs every task already due on the main looper without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playBannerShowsAVisibleBannerInTheDecorView() {
        GdtSdkApi.getInstance().playBanner(activity, listen);
        idle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The banner is expected to be the last child of the decor view, that is, the view added
        // on top.
        View banner = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(banner instanceof UnifiedBannerView);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void playVideoAnswersOnlySuccessForAFilledAd() {
        GdtSdkApi.getInstance().playVideo(activity, listen);
        idle();
        // A list of exactly one "success" also proves that no fail callback followed it.
        assertEquals(List.of("success"), answers);
    }

    @Test
    public void playVideoOfAnExpiredVideoFailsWithPlayError() {
        // hasVideo loads the video first, and its "success" becomes answers.get(0).
        GdtSdkApi.getInstance().hasVideo(activity, listen);
        idle();
        // Moves the clock 30 minutes ahead, which this test expects to put the loaded video past
        // its validity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        GdtSdkApi.getInstance().playVideo(activity, listen);
        idle();
        // Index 1 holds the playVideo result, because index 0 is the earlier hasVideo answer.
        assertEquals("fail " + AdsError.PlayError + "激励视频广告已过期/此条广告已经展示过", answers.get(1));
    }

    @Test
    public void playBannerOnARecreatedActivityShowsTheBannerInTheNewOne() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        GdtSdkApi.getInstance().playBanner(first.get(), listen);
        idle();
        // Destroys the first activity, so the second playBanner must place the banner in the new
        // activity's decor view and not the dead one.
        first.pause().stop().destroy();
        GdtSdkApi.getInstance().playBanner(activity, listen);
        idle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        assertTrue(decor.getChildAt(decor.getChildCount() - 1) instanceof UnifiedBannerView);
    }

    @Test
    public void playVideoFailsWithPlayErrorUnderNoFill() {
        // With this property set, the expected answer is a single fail whose message " show fail"
        // starts with a space.
        System.setProperty("gdt.nofill", "true");
        GdtSdkApi.getInstance().playVideo(activity, listen);
        idle();
        assertEquals(List.of("fail " + AdsError.PlayError + " show fail"), answers);
    }

    @Test
    public void playInterAnswersSuccess() {
        GdtSdkApi.getInstance().playInter(activity, listen);
        idle();
        assertEquals(List.of("success"), answers);
    }

    @Test
    public void playInterAfterHasInterAnswersSuccess() {
        GdtSdkApi.getInstance().hasInter(activity, listen);
        idle();
        GdtSdkApi.getInstance().playInter(activity, listen);
        idle();
        // One "success" each is expected, first from hasInter and then from playInter.
        assertEquals(List.of("success", "success"), answers);
    }

    @Test
    public void hasVideoAndHasInterAnswerSuccessAfterALoad() {
        GdtSdkApi.getInstance().hasVideo(activity, listen);
        GdtSdkApi.getInstance().hasInter(activity, listen);
        idle();
        assertEquals(List.of("success", "success"), answers);
        assertTrue(VideoManager.getInstance(activity).hasAd());
        assertTrue(InterManager.getInstance(activity).hasAd());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showingAVideoThatIsNotReadyReportsPlayErrorAndPrunesIt() throws Exception {
        VideoManager manager = VideoManager.getInstance(activity);
        List<String> loadAnswers = new ArrayList<>();
        manager.load(new AdsListen() {
            @Override
            public void onAdReady() {
                loadAnswers.add("ready");
            }

            @Override
            public void onAdFail(String msg, int code, String errMessage) {
                loadAnswers.add("fail " + code);
            }
        });
        // Reads the private adsList by reflection; renaming that field makes getDeclaredField
        // throw and fails the test.
        Field field = VideoManager.class.getDeclaredField("adsList");
        field.setAccessible(true);
        List<BaseAds> adsList = (List<BaseAds>) field.get(manager);
        // The entry is taken right after load(), before the looper is idled, so it has not become
        // ready yet.
        BaseAds notReady = adsList.get(0);

        notReady.show(null);

        // The failure reaches the listener given to load(), as onAdFail with PlayError.
        assertEquals(List.of("fail " + AdsError.PlayError), loadAnswers);
        // A failed show must also remove that ad from the manager's list.
        assertFalse(adsList.contains(notReady));
    }
}
