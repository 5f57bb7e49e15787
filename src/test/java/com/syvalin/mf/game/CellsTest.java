/*
 * Checks that Cells derives each cell's size from the grid size and counts, or the grid size from
 * the cell size and counts, and places cells relative to its absolute position. It also checks
 * that its edge cache marks only the top row, with corners at both ends.
 */
package com.syvalin.mf.game;

import static com.syvalin.mf.game.Cells.Edges.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import org.junit.Test;

public class CellsTest {

    @Test
    public void gridIsSplitOrBuiltFromCellsAndPlacedAtItsPosition() {
        // 3200 wide over 50 columns and 640 high over 10 rows gives cells 64 by 64.
        Cells c = new Cells(3200, 640, 50, 10);
        assertEquals(64, c.getCellWidth(), 0);
        assertEquals(64, c.getCellHeight(), 0);
        c.setAbsolutePosition(10, 20);
        assertEquals(new Vector2(10, 20), c.getCellPosition(0, 0));
        // Column 2, row 1 lies at 10 + 2 * 64 = 138 and 20 + 64 = 84.
        assertEquals(new Vector2(138, 84), c.getCellPosition(2, 1));
        // Column 50 is one past the last index, so its x is the grid's right edge: 10 + 50 * 64.
        assertEquals("right edge", 3210, c.getCellPosition(50, 0).x, 0);
        assertEquals(new Rectangle(74, 84, 64, 64), new Rectangle(c.getCellEntity(1, 1)));

        // The size becomes cell size times count: 100 * 4 = 400 and 50 * 3 = 150.
        c.setByCellSize(100, 50, 4, 3);
        assertEquals(400, c.getWidth(), 0);
        assertEquals(150, c.getHeight(), 0);
        assertEquals("position kept", new Vector2(110, 70), c.getCellPosition(1, 1));
    }

    @Test
    public void onlyTheTopRowHasEdges() {
        Cells c = new Cells();
        c.setByCellSize(1, 1, 3, 2);
        c.initEdgeStatusCache();
        assertEquals(TOP_LEFT, c.edgeStatusCache(0, 1));
        assertEquals(TOP, c.edgeStatusCache(1, 1));
        assertEquals(TOP_RIGHT, c.edgeStatusCache(2, 1));
        for (int col = 0; col < 3; col++)
            assertEquals(NONE, c.edgeStatusCache(col, 0));
        c.setByCellSize(1, 1, 3, 1);
        c.initEdgeStatusCache();
        assertEquals("a single row is the top", TOP, c.edgeStatusCache(1, 0));
        c.setByCellSize(1, 1, 1, 2);
        c.initEdgeStatusCache();
        // With a single column, the one top cell is both corners, so only some edge status is
        // required.
        assertNotEquals(NONE, c.edgeStatusCache(0, 1));
    }
}
