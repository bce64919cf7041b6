/*
 * Unit tests, without Robolectric, for the list rules of AdsLoadListUtil and for AdsError's choice
 * whether to play a next ad. The ad helper builds BaseAds objects with a chosen loadState whose
 * load and show do nothing. The tests treat state 1 as ready, 2 as failed and 0 as still loading.
 */
package com.velvolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.velvolor.ads_gdt.AdsError;
import com.velvolor.ads_gdt.AdsListen;
import com.velvolor.ads_gdt.AdsShowListen;
import com.velvolor.ads_gdt.BaseAds;
import com.velvolor.utils_gdt.AdsLoadListUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AdsRulesTest {

    private static BaseAds ad(int loadState) {
        BaseAds ads = new BaseAds(null) {
            @Override
            public BaseAds load(AdsListen adsListen) {
                return this;
            }

            @Override
            public void show(AdsShowListen adsShowListen) {
            }
        };
        ads.loadState = loadState;
        // isReady is set together with loadState so the two fields agree; only state 1 counts as
        // ready.
        ads.isReady = loadState == 1;
        return ads;
    }

    @Test
    public void popAdsTakesTheFirstReadyAdAndLeavesTheRest() {
        BaseAds loading = ad(0), first = ad(1), second = ad(1);
        List<BaseAds> list = new ArrayList<>(List.of(loading, first, second));
        // popAds returns the first ready ad and removes only that one, keeping the rest in order.
        // With none ready, it returns null and leaves the list unchanged.
        assertSame(first, AdsLoadListUtil.popAds(list));
        assertEquals(List.of(loading, second), list);

        List<BaseAds> noneReady = new ArrayList<>(List.of(loading));
        assertNull(AdsLoadListUtil.popAds(noneReady));
        assertEquals(List.of(loading), noneReady);
    }

    @Test
    public void removeFailAdsPrunesOnlyFailedAds() {
        BaseAds loading = ad(0), failed = ad(2), ready = ad(1), failedToo = ad(2);
        List<BaseAds> list = new ArrayList<>(List.of(loading, failed, ready, failedToo));
        AdsLoadListUtil.removeFailAds(list);
        // Failed ads are removed wherever they sit, and the others keep their order.
        assertEquals(List.of(loading, ready), list);
    }

    @Test
    public void onlyAUserCancelStopsTheNextPlay() {
        // A user cancel is the one error that stops the next play; a play error still asks for it.
        assertFalse(new AdsError(AdsError.PlayCancel, "cancel").isNeedPlayNext());
        assertTrue(new AdsError(AdsError.PlayError, "error").isNeedPlayNext());
    }
}
