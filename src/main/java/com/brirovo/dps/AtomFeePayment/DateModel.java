package com.brirovo.dps.AtomFeePayment;

/**
 * Element type of the adapter's multi-product list; no member of it is used.
 */
public class DateModel {
}
