/*
 * Checks, under Robolectric, the agreement dialog that UserAgreeActivity shows at launch. The
 * positive button must start the activity action named in the application's "game_action"
 * meta-data and finish the screen. The negative button and Back must leave the dialog up and start
 * nothing. setUp prepares the meta-data and the SDK before building the activity, so each test
 * gets a fresh screen and its latest dialog.
 */
package com.prisara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;

import com.bg.sdk.BGSDK;
import com.prisara.union.ui.UserAgreeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserAgreeActivityTest {
    private UserAgreeActivity screen;
    private AlertDialog agreement;

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        // The Bundle is filled before BGSDK.appInit and before the activity is built, so both can
        // read "game_action". The first test expects exactly this value as the started intent's
        // action.
        application.getApplicationInfo().metaData = new Bundle();
        application.getApplicationInfo().metaData.putString("game_action", "com.example.game.START");
        BGSDK.appInit(application);
        screen = Robolectric.buildActivity(UserAgreeActivity.class).setup().get();
        // Takes the most recent dialog Robolectric recorded, which assumes the activity showed its
        // agreement dialog during setup().
        agreement = (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void agreeStartsTheGameActionAndFinishes() {
        agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("com.example.game.START", shadowOf(screen).getNextStartedActivity().getAction());
        assertTrue(screen.isFinishing());
        assertFalse(agreement.isShowing());
    }

    @Test
    public void disagreeAndBackLeaveTheAgreementShowing() {
        // After a refusal and Back, getNextStartedActivity returns null, which shows that no
        // intent was fired at all.
        agreement.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        screen.onBackPressed();
        assertTrue(agreement.isShowing());
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
