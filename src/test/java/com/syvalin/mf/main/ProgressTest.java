/*
 * Each test boots a fresh game, whose preferences are cleared, so scores and unlocked levels never
 * carry over between tests. The play screen is driven through GameRig: start opens a level,
 * soldiers are killed directly, and finish walks the player onto the finish sign.
 */
package com.syvalin.mf.main;

import static com.syvalin.mf.ui.GameRig.*;
import static org.junit.Assert.*;
import static org.mockito.Mockito.mock;

import com.syvalin.mf.callback.Callbacks;
import com.syvalin.mf.main.object.character.Army;
import com.syvalin.mf.pref.Pref;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

/** Scores, best scores and the unlocked run of levels. */
public class ProgressTest {

    @Before
    public void fresh() {
        boot(mock(Callbacks.class));
    }

    @Test
    public void scoreIsTheShareOfSoldiersKilledAndThreeOnlyWhenNoneIsLeft() {
        start(99); // a test level with seven soldiers
        List<Army> s = soldiers();
        assertEquals(7, s.size());
        // The table matches rounding the killed share times three: for example, 2 of 7 gives 0.86,
        // so 1 star, and 4 of 7 gives 1.71, so 2.
        int[] stars = {0, 0, 1, 1, 2, 2, 2, 3}; // 6 of 7 rounds to 3 but one is left
        for (int killed = 0; killed <= 7; killed++) {
            if (killed > 0)
                s.get(killed - 1).die();
            assertEquals(killed + " killed", stars[killed], play().getScore());
        }
    }

    @Test
    public void bestScoreStaysAndOnlyFinishingTheLastUnlockedLevelUnlocksAnother() {
        Pref.putScore(3, 2);
        // A lower score does not replace the stored 2.
        Pref.putScore(3, 1);
        assertEquals(2, Pref.getScore(3));
        Pref.unlockLevel(2);
        Pref.unlockLevel(3);
        Pref.unlockLevel(5);

        start(1);
        // Level 1 is already unlocked, so finishing it leaves level 4 locked.
        finish();
        assertFalse("a replay unlocks nothing", Pref.isLevelAvailable(4));
        Pref.setCurrentLevel(3);
        play().restartGame();
        // One kill before finishing; the stored best of 2 must outlast this finish.
        soldiers().get(0).die();
        finish();
        assertTrue(Pref.isLevelAvailable(4));
        assertEquals(5, Pref.getLevelProgress());
        assertEquals("best kept", 2, Pref.getScore(3));
    }
}
