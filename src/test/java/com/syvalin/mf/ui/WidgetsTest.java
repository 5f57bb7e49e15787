/*
 * Builds widgets directly after booting the game once, since text views need the loaded fonts. The
 * tests check that a text view's bounds follow the height it is asked for, that an amount icon
 * sized after construction scales its hidden amount text, and that a toggle flips with no listener
 * set.
 */
package com.syvalin.mf.ui;

import static com.syvalin.mf.ui.GameRig.*;
import static org.junit.Assert.*;
import static org.mockito.Mockito.mock;

import com.syvalin.mf.callback.Callbacks;
import com.syvalin.mf.ui.widget.ImageAmountView;
import com.syvalin.mf.ui.widget.TextView;
import com.syvalin.mf.ui.widget.Toggle;
import java.lang.reflect.Field;
import org.junit.BeforeClass;
import org.junit.Test;

/** The text and toggle widgets that the menus, dialogs and HUD are built from. */
public class WidgetsTest {

    @BeforeClass
    public static void assets() {
        boot(mock(Callbacks.class));
    }

    @Test(timeout = 20000)
    public void textTakesTheAskedHeightEveryTimeAndNeverATurnedScale() throws Exception {
        TextView t = new TextView("x88");
        // The height at the font's initial scale.
        float natural = t.height;
        t.setFontHeight(natural / 2);
        assertEquals("bounds follow the new scale", natural / 2, t.height, 1);
        // Asking again must not compound the scale already set.
        t.setFontHeight(natural / 2);
        assertEquals("asked again", natural / 2, t.height, 1);

        // Built before it has a size, so refreshAmountView runs after setSize.
        ImageAmountView icon = new ImageAmountView(); // sized only afterwards
        icon.setSize(50, 50);
        icon.refreshAmountView();
        // The amount text is private, so it is read through reflection.
        Field f = ImageAmountView.class.getDeclaredField("amountView");
        f.setAccessible(true);
        TextView amount = (TextView) f.get(icon);
        // A positive scale and a height of 40 for the 50-high icon.
        assertTrue(amount.getFont().getScaleY() > 0);
        assertEquals(40, amount.height, 1);
    }

    @Test
    public void aToggleWithoutAListenerStillFlips() {
        Toggle t = new Toggle();
        // A down-up pair with no listener set.
        t.touchDown();
        t.touchUp();
        assertTrue(t.isActive());
    }
}
