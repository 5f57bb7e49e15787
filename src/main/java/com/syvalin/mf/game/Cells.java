package com.syvalin.mf.game;

import com.badlogic.gdx.math.Vector2;
import com.syvalin.mf.world.Entity;

/**
 * A grid of cols by rows equal cells placed at an absolute position. Column 0 is the left and
 * row 0 the bottom. Used to lay out the UI and the world and to tile platforms.
 */
public class Cells {

    /**
     * Where a cell lies in the grid. The top row is always TOP_LEFT, TOP or TOP_RIGHT, also when
     * the grid has only one row; every other cell is NONE.
     */
    public enum Edges {
        TOP_LEFT, TOP, TOP_RIGHT, NONE
    }

    private float absoluteX, absoluteY;
    private float width, height;
    private float cellWidth, cellHeight;
    private int cols, rows;

    private Edges[][] edgeStatus;

    // Returned by getCellPosition and getCellEntity and overwritten on the next call.
    private final Vector2 cellPosition = new Vector2();
    private final Entity cellEntity = new Entity();

    /**
     * An empty grid at (0, 0); set or setByCellSize sizes it.
     */
    public Cells() {
    }

    public Cells(float width, float height, int cols, int rows) {
        set(width, height, cols, rows);
    }

    /**
     * Splits width by height into cols by rows cells, so 3200 wide in 50 columns gives cells 64
     * wide. The absolute position is kept.
     */
    public void set(float width, float height, int cols, int rows) {
        this.width = width;
        this.height = height;
        this.cols = cols;
        this.rows = rows;
        cellWidth = width / cols;
        cellHeight = height / rows;
    }

    /**
     * Builds the grid from the cell size, so 100 by 100 cells in 50 by 50 give 5000 by 5000. The
     * absolute position is kept.
     */
    public void setByCellSize(float cellWidth, float cellHeight, int cols, int rows) {
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.cols = cols;
        this.rows = rows;
        width = cellWidth * cols;
        height = cellHeight * rows;
    }

    /**
     * Moves the whole grid; every cell follows.
     */
    public void setAbsolutePosition(float x, float y) {
        absoluteX = x;
        absoluteY = y;
    }

    /**
     * Bottom-left corner of a cell, computed, so indexes outside the grid work too: col ==
     * getColsAmount() gives the grid's right edge. The vector is reused by the next call, so copy
     * it to keep it.
     */
    public Vector2 getCellPosition(int col, int row) {
        return cellPosition.set(absoluteX + col * cellWidth, absoluteY + row * cellHeight);
    }

    /**
     * Bounds of a cell. The entity is reused by the next call, so copy it to keep it.
     */
    public Entity getCellEntity(int col, int row) {
        cellEntity.set(absoluteX + col * cellWidth, absoluteY + row * cellHeight, cellWidth, cellHeight);
        return cellEntity;
    }

    /**
     * Works out every cell's Edges value once, for the current size. Call again after a resize.
     */
    public void initEdgeStatusCache() {
        edgeStatus = new Edges[cols][rows];
        for (int col = 0; col < cols; col++) {
            for (int row = 0; row < rows; row++) {
                edgeStatus[col][row] = edgeOf(col, row);
            }
        }
    }

    /**
     * The cell's Edges value from initEdgeStatusCache.
     */
    public Edges edgeStatusCache(int col, int row) {
        return edgeStatus[col][row];
    }

    private Edges edgeOf(int col, int row) {
        if (row != rows - 1)
            return Edges.NONE;
        return col == 0 ? Edges.TOP_LEFT : col == cols - 1 ? Edges.TOP_RIGHT : Edges.TOP;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getCellWidth() {
        return cellWidth;
    }

    public float getCellHeight() {
        return cellHeight;
    }

    public int getColsAmount() {
        return cols;
    }

    public int getRowsAmount() {
        return rows;
    }
}
