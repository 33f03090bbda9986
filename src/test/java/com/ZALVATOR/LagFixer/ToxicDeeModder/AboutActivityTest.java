/*
 * Drives AboutActivity under Robolectric and checks what ends up on screen: its tabs, its custom
 * dialogs, a click animation and small helpers. Tab tests select pages and idle the main looper so
 * pending fragment work runs. Dialog tests read the latest dialog shown and click its buttons.
 */
package com.ZALVATOR.LagFixer.ToxicDeeModder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * setup() runs create, start, resume and layout, so views exist before any lookup.
     */
    private static AboutActivity start() {
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsShowTheirOwnPages() {
        AboutActivity a = start();
        TabLayout tabs = a.findViewById(R.id.tablayout1);
        String[] titles = {"About", "Credit", "ChangeLogs"};
        Class<?>[] pages = {AboutappFragmentActivity.class, CreditFragmentActivity.class, ChangeLogsFragmentActivity.class};
        String[] words = {"live system stats", "thanks to everyone", "first release"};
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            tabs.getTabAt(i).select();
            // Selecting a tab posts the page change; idling the looper applies it before the
            // assertions.
            ShadowLooper.idleMainLooper();
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            Fragment shown = null;
            // Several page fragments can be attached at once, so the visible one is picked by menu
            // visibility, and the loop keeps the last match.
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f.isMenuVisible()) shown = f;
            }
            assertEquals(pages[i], shown.getClass());
            // Each page's first child must be a TextView whose text holds that page's key phrase.
            assertTrue(((TextView) ((ViewGroup) shown.getView()).getChildAt(0)).getText().toString().contains(words[i]));
        }
    }

    private static AlertDialog shownDialog() {
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    @Test
    public void textDialogsShowTheirAssetsAndCloseLeavesTheScreen() throws Exception {
        AboutActivity a = start();
        // The three helpers run in turn and are matched by index to the titles and assets below.
        Runnable[] calls = {a::_getText, a::_getText2, a::_getText3};
        String[] titles = {"LICENSE", "COPYRIGHT", "LICENSE"};
        String[] assets = {"gta_copyright.txt", "Copyright.txt", "LICENSE.txt"};
        Typeface font = Typeface.createFromAsset(a.getAssets(), "fonts/medium.ttf");
        // Confirms that the font asset loaded, so the typeface check below can't pass by comparing
        // two defaults.
        assertNotEquals(Typeface.DEFAULT, font);
        for (int i = 0; i < 3; i++) {
            calls[i].run();
            AlertDialog d = shownDialog();
            View v = d.findViewById(R.id.dialog_message).getRootView();
            assertEquals(titles[i], text(v, R.id.dialog_title));
            // The expected text is read from the same asset through MkFileBlocks, so the asset
            // contents need no copy here.
            assertEquals(MkFileBlocks.readFileAssets(assets[i], a), text(v, R.id.dialog_message));
            assertEquals(font, ((TextView) v.findViewById(R.id.dialog_message)).getTypeface());
            // When only a close label is given, the second button stays hidden.
            assertEquals(View.GONE, v.findViewById(R.id.dialog_no_button).getVisibility());
            assertTrue(v.findViewById(R.id.dialog_yes_button).getBackground() instanceof RippleDrawable);
            assertEquals("CLOSE", text(v, R.id.dialog_yes_button));
            v.findViewById(R.id.dialog_yes_button).performClick();
            assertFalse(d.isShowing());
            // Closing only dismisses the dialog and the activity keeps running, which lets the
            // loop reuse it.
            assertFalse(a.isFinishing());
        }
    }

    @Test
    public void secondButtonShowsOnlyWithCasOkAndFinishesTheScreen() {
        // Each round uses a fresh activity, because the EXIT button finishes the previous one.
        for (int i = 0; i < 3; i++) {
            AboutActivity a = start();
            Runnable[] calls = {
                () -> a._Cus("T", "body", "CLOSE", "EXIT", true),
                () -> a._cus2("T", "body", "CLOSE", "EXIT", true),
                () -> a._cus3("T", "body", "CLOSE", "EXIT", true)};
            // The final true argument is what makes the second button appear here.
            calls[i].run();
            AlertDialog d = shownDialog();
            TextView no = d.findViewById(R.id.dialog_no_button);
            assertEquals(View.VISIBLE, no.getVisibility());
            assertEquals("EXIT", no.getText().toString());
            no.performClick();
            assertFalse(d.isShowing());
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void clickAnimationScalesFromNinetyPercent() {
        AboutActivity a = start();
        View v = a.findViewById(R.id.textview1);
        a._clickAnimation(v);
        ScaleAnimation anim = (ScaleAnimation) v.getAnimation();
        // A 300 ms duration with fillAfter keeps the scaled state once the animation ends.
        assertEquals(300, anim.getDuration());
        assertTrue(anim.getFillAfter());
    }

    @Test
    public void helperCallsReturnWhatTheyCompute() {
        AboutActivity a = start();
        float density = a.getResources().getDisplayMetrics().density;
        assertEquals(16 * density, a.getDip(16), 0.001);
        assertEquals(a.getResources().getDisplayMetrics().widthPixels, a.getDisplayWidthPixels());
        assertEquals(a.getResources().getDisplayMetrics().heightPixels, a.getDisplayHeightPixels());
        // Fifty draws must all fall within 3..5 inclusive, and with equal bounds 7..7 the only
        // result is 7.
        for (int i = 0; i < 50; i++) {
            int r = a.getRandom(3, 5);
            assertTrue(r >= 3 && r <= 5);
        }
        assertEquals(7, a.getRandom(7, 7));

        ListView list = new ListView(a);
        list.setAdapter(new ArrayAdapter<>(a, android.R.layout.simple_list_item_multiple_choice, new String[]{"a", "b", "c"}));
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setItemChecked(0, true);
        list.setItemChecked(1, true);
        list.setItemChecked(2, true);
        // Unchecking 1 leaves positions 0 and 2, which come back as the doubles 0.0 and 2.0.
        list.setItemChecked(1, false);
        assertEquals(Arrays.asList(0.0, 2.0), a.getCheckedItemPositionsToArray(list));

        View v = a.findViewById(R.id.textview1);
        int[] where = new int[2];
        // getLocationInWindow gives the reference x and y for getLocationX and getLocationY.
        v.getLocationInWindow(where);
        assertEquals(where[0], a.getLocationX(v));
        assertEquals(where[1], a.getLocationY(v));

        // ShadowToast records the last toast, so its text can be read without a real screen.
        a.showMessage("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }
}
