package com.obmemex.common.mvvm.models;

/**
 * Where an item sits in a rows adapter: the row index and the index within that row.
 */
public class Position {
    public final int row;
    public final int column;

    public Position(int row, int column) {
        this.row = row;
        this.column = column;
    }
}
