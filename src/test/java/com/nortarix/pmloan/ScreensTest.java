/*
 * Follows the app's navigation: the start button opens the menu, tiles open a detail screen filled
 * from string resources, and back icons return, with each step checked on the activity RunApp puts
 * on top.
 */
package com.nortarix.pmloan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.nortarix.pmloan.MinActvt.Fst_Act;
import com.nortarix.pmloan.MinActvt.Sec_Act;
import com.nortarix.pmloan.MinActvt.Welcom_Act;

import org.junit.Test;

public class ScreensTest extends AppCase {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theStartButtonOpensTheMenuAndItsBackIconLeavesIt() throws Exception {
        launch("timer", "45");
        // The config's timer is in seconds, so 45 gives 45000 ms.
        assertEquals(45000, Welcom_Act.adShowTime);
        Activity menu = app.tap("strt_btn");
        assertTrue(menu instanceof Fst_Act);
        // A marquee TextView only scrolls while it is selected, so the screen must select it.
        assertTrue(menu.findViewById(R.id.marque_scrolling_text).isSelected());
        assertTrue(app.tap("bcksec") instanceof Welcom_Act);
    }

    @Test
    public void tilesOpenTheirDetailsAndTheBackIconReturns() throws Exception {
        launch();
        app.tap("strt_btn");
        Activity detail = app.tap("crd_ti_4");
        assertTrue(detail instanceof Sec_Act);
        assertEquals(detail.getString(R.string.titl_4), text(detail, R.id.marque_scrolling_titl));
        assertTrue(detail.findViewById(R.id.marque_scrolling_titl).isSelected());
        assertEquals(detail.getString(R.string.txt4), text(detail, R.id.fst_inf));
        assertEquals(detail.getString(R.string.txt_4), text(detail, R.id.sec_inf));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.sec_inf).getVisibility());
        assertTrue(app.tap("bckinf") instanceof Fst_Act);

        detail = app.tap("crd_ti_9");
        assertEquals(detail.getString(R.string.txt9), text(detail, R.id.fst_inf));
        // Tile 9 has just one text, so the second text view is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.sec_inf).getVisibility());
        assertTrue(app.tap("bckinf") instanceof Fst_Act);
        // Finished details are dropped from the stack, leaving Welcom_Act and Fst_Act; Strt_Act
        // already finished at launch.
        assertEquals(2, app.stack.size());
    }
}
