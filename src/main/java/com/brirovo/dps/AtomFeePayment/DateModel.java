package com.brirovo.dps.AtomFeePayment;

/**
 * Type of the adapters' unused clickedDataItem fields; no members are used.
 */
public class DateModel {
}
