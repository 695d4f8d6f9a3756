/*
 * Declares the handbook store: bulk insert, read all, clear all, and a single-entry timestamp
 * lookup.
 */
package com.brirovo.dps.Native.HandBook;

import java.util.List;

public interface HandbookDao {

    void insertHandbookData(List<HandbookEntity> handbook);

    List<HandbookEntity> getHandBook();

    void deleteHandbook();

    HandbookEntity getTimestamp();
}
