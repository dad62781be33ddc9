package com.obmemex.librarywidget.model;

/**
 * Basic data card information
 */
public interface ICard {

    /**
     * set the rail type
     */
    void setRailType(RailType cardType);

    /**
     * Implementations may ignore setRailType and return a fixed value, as InstalledApp does.
     */
    RailType getRailType();

}
