/*
 * A type with no fields or methods of its own.
 */
package com.mimelio.supermarche.model;

public class FinalDatum {
}
