package com.mimelio.supermarche.model;

/**
 * A bill as the bill list shows it: the same fields as the bill's details.
 */
public class Bill extends BillData {
}
