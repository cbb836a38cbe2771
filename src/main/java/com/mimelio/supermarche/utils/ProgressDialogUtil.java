/*
 * Declares an empty class with no fields or methods.
 */
package com.mimelio.supermarche.utils;

public class ProgressDialogUtil {
}
